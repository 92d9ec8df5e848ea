/*
 * Returns a lazy-list item that shows one muted search status line, tagged live_search_status for
 * tests.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.theme.AppColors
import java.text.NumberFormat
import java.util.Locale

internal fun searchStatusItem(
    textStyle: AppColors,
    unavailable: Boolean,
    resultCount: Int,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        when {
            // This case is checked first, so its message wins even when a count is known.
            unavailable -> "Search temporarily unavailable. Try again."
            // The count uses US grouping, so 12345 shows as 12,345; a zero or negative count falls
            // to the generic line.
            resultCount > 0 -> "Searching all ${NumberFormat.getIntegerInstance(Locale.US).format(resultCount)} channels…"
            else -> "Searching all channels…"
        },
        Modifier.padding(12.dp).testTag("live_search_status"),
        color = textStyle.mutedText,
    )
}
