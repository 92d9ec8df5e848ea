package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.ui.components.GraphicsAndRowBuilder
import app.theme.AppColors
import widgets.Widgets

/** List item holding a horizontal rail whose content comes from [GraphicsAndRowBuilder]. */
class SearchHeaderItem(
    private val colors: AppColors,
    private val state: SearchUiState,
    private val onPlayLive: (Any?) -> Unit,
    private val cardWidth: Float,
    private val railFocus: C_2,
) : (c_2, n_2, Int) -> Unit {
    override fun invoke(scope: c_2, composer: n_2, changed: Int) {
        // Skip the body when nothing changed and the composer allows skipping.
        if ((changed and 17) == 16 && (composer as Composer).C()) {
            (composer as Composer).S()
            return
        }
        val spacing = k_2.g(colors.railSpacing)
        val impl = composer as Composer
        impl.startReplaceGroup(-1427145161)
        // Row content is rebuilt when the state, the callback or the card width changes, and
        // reused otherwise.
        val invalid = impl.changedInstance(state) or impl.changed(onPlayLive) or impl.changed(cardWidth)
        var rowContent = impl.rememberedValue()
        if (invalid || rowContent == m_2.a) {
            rowContent = GraphicsAndRowBuilder(state, onPlayLive, cardWidth, railFocus)
            impl.updateRememberedValue(rowContent)
        }
        impl.endReplaceGroup()
        // The rail row gets the theme rail spacing and the cached row content; the remaining slots
        // are left empty.
        Widgets.RailRow(
            null,
            null,
            null,
            false,
            spacing,
            null,
            null,
            false,
            null,
            rowContent as (Any?) -> Unit,
            impl,
            0,
            495,
        )
    }
}
