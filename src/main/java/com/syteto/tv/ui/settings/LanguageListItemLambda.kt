/*
 * Builds the content lambda that a lazy list calls with a row index to draw that row from the
 * languages list, so the index must lie within the list's bounds. Each row keeps its own
 * remembered focus flag, set by onFocusChanged. The border and text styling come from that flag
 * and from whether the row's code equals selectedCode. selectedCode is only read here. A click
 * launches syncLanguage in the given scope, so saving and syncing run outside composition and the
 * click handler returns at once.
 */
package com.syteto.tv.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.components.premiumFocusMotion
import com.syteto.tv.ui.components.tvFocusFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.theme.CardShape

/** Item content for one row of the language list. */
internal fun languageListItem(
    languages: List<LangOption>,
    colors: AppColors,
    scope: CoroutineScope,
    parentalStore: PreferenceStore,
    api: ApiClient,
    selectedCode: MutableState<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val lang = languages[index]
    val isSelected = selectedCode.value == lang.code
    var focused by remember { mutableStateOf(false) }
    val premiumShadow = Modifier
        .tvFocusFeedback()
        .height(56.dp)
        .onFocusChanged { focused = it.isFocused }
        .premiumFocusMotion(focused, 1.05f, 2.dp, CardShape)
    // Border is thicker while focused; a selected but unfocused row keeps a faded accent.
    val borderWidth = if (focused) 2.dp else 1.dp
    val borderColor = if (focused) {
        // Focus is checked first, so a row that is both focused and selected still gets the full
        // accent border.
        colors.accent
    } else if (isSelected) {
        // A selected row without focus keeps the accent at 45% alpha, so the current choice stays
        // visible while focus is on another row.
        colors.accent.copy(alpha = 0.45f)
    } else {
        // A row with neither focus nor selection falls back to the outline colour.
        colors.outline
    }
    Surface(
        modifier = premiumShadow,
        shape = ClickableSurfaceDefaults.shape(CardShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) colors.surfaceHighlight else colors.surface,
            focusedContainerColor = colors.surfaceHighlight,
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(borderWidth, borderColor),
                shape = CardShape,
            ),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = colors.glow, elevation = 8.dp)),
        onClick = { scope.launch { lang.syncLanguage(parentalStore, api) } },
    ) {
        // The text colour follows focus only and the weight follows selection only, so a selected
        // but unfocused row shows semibold text in the outline colour.
        Text(
            text = lang.label,
            color = if (focused) colors.accent else colors.outline,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
