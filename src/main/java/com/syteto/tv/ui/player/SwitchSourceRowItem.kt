/*
 * Draws the source option at an index as a switch-source row. The row gets a one-based number, a
 * flag for whether it is playing, its ranked label and the result of PlayerSettingsPanel$focusIf
 * for the SOURCE target at that index.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.SourceOption

class SwitchSourceRowItem(
    private val items: List<SourceOption>,
    private val playingIndex: Int,
    private val switchingSource: Boolean,
    private val onSelectSource: (SourceOption) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val ranked: RankedTracks,
    private val firstTarget: FocusTarget,
    private val firstFocus: FocusRequester,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val source = items[index]
        // The row is marked as playing when playingIndex equals index, so playingIndex 2 marks the
        // row numbered 3. Clicks are ignored while switchingSource is true, and getOrNull yields a
        // null label for sources beyond ranked.labels.
        SwitchSourceRow(
            source,
            // Rows are numbered from one.
            index + 1,
            playingIndex == index,
            switchingSource,
            `PlayerSettingsPanel$focusIf`(
                firstTarget,
                firstFocus,
                com.syteto.tv.ui.player.FocusTarget.SOURCE,
                index,
            ),
            { if (!switchingSource) onSelectSource(source) },
            onFocusChanged,
            ranked.labels.getOrNull(index),
            composer,
            0,
            0,
        )
    }
}
