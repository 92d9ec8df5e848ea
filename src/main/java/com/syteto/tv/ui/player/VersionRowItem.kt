/*
 * Draws the version option at an index as a settings row titled with buildSourceSubtitle of its
 * source. The row is marked selected exactly when version.isSelected is true.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.VersionOption
import com.syteto.tv.data.buildSourceSubtitle

class VersionRowItem(
    private val items: List<VersionOption>,
    private val switchingVersion: Boolean,
    private val onSelectVersion: (VersionOption) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val firstTarget: FocusTarget,
    private val firstFocus: FocusRequester,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val version = items[index]
        // The modifier is PlayerSettingsPanel$focusIf for the VERSION target at this index. A
        // click does nothing while switchingVersion is true, and otherwise passes this version to
        // onSelectVersion.
        SettingsRow(
            buildSourceSubtitle(version.source),
            version.isSelected,
            `PlayerSettingsPanel$focusIf`(
                firstTarget,
                firstFocus,
                com.syteto.tv.ui.player.FocusTarget.VERSION,
                index,
            ),
            { if (!switchingVersion) onSelectVersion(version) },
            onFocusChanged,
            composer,
            0,
        )
    }
}
