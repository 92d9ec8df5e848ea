/*
 * Draws the subtitle option at an index as a settings row labelled with item.label. The row shows
 * as selected only when subtitlesEnabled is true and that option's isSelected is true, so
 * disabling subtitles unmarks every row.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SubtitleRowItem(
    private val items: List<SubtitleOption>,
    private val subtitlesEnabled: Boolean,
    private val onSelectSubtitle: (SubtitleOption) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        // A click passes this row's option to onSelectSubtitle, and focus changes go straight to
        // onFocusChanged.
        SettingsRow(
            item.label,
            subtitlesEnabled && item.isSelected,
            Modifier,
            { onSelectSubtitle(item) },
            onFocusChanged,
            composer,
            384,
        )
    }
}
