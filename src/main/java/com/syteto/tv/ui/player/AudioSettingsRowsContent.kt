/*
 * Renders one audio option row per call, given a lazy item scope, an index, the composer and a
 * changed-flags mask; the option list, the callbacks and the first-focus target are fields shared
 * by every call. Each call decides whether it may skip, then opens a replaceable group, builds the
 * row's modifier and remembered click action, emits a SettingsRow and closes the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

internal class AudioSettingsRowsContent(
    private val items: List<AudioOption>,
    private val onSelectAudio: (AudioOption) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val firstTarget: TrackKind,
    private val firstFocus: FocusRequester,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
            var bitmask = changed
            // Bits 0x6 record whether scope changed (0x4) or not (0x2), and the composer is asked
            // only when the caller left both clear; bits 0x30 do the same for index.
            if (bitmask and 0x6 == 0) {
                bitmask = bitmask or if (composer.changed(scope)) 0x4 else 0x2
            }
            if (bitmask and 0x30 == 0) {
                bitmask = bitmask or if (composer.changed(index)) 0x20 else 0x10
            }
            // Skipping is possible only when the masked flags equal 0x92; with changed 0 and both
            // inputs unchanged the mask gives 0x12, so the row still runs.
            if (!composer.shouldExecute(bitmask and 0x93 != 0x92, bitmask and 0x1)) {
                composer.skipToGroupEnd()
                return
            }
            val option = items[index]
            composer.startReplaceableGroup(41352464)
            val rowModifier = playerSettingsPanelFocusIf(
                firstTarget,
                firstFocus,
                TrackKind.AUDIO,
                index,
            )
            composer.startReplaceableGroup(694076809)
            val audioAction = composer.changed(onSelectAudio) or composer.changedInstance(option)
            val rememberedAudioAction = composer.rememberedValue()
            val audioAction1: () -> Unit
            // A new click lambda is stored when onSelectAudio or the option changed, or when
            // nothing is remembered yet; otherwise the stored one is reused.
            if (audioAction || rememberedAudioAction === androidx.compose.runtime.Composer.Empty) {
                val newAudioAction: () -> Unit = { onSelectAudio(option) }
                composer.updateRememberedValue(newAudioAction)
                audioAction1 = newAudioAction
            } else audioAction1 = rememberedAudioAction as () -> Unit
            composer.endReplaceableGroup()
            SettingsRow(
                option.label,
                option.isSelected,
                rowModifier,
                audioAction1,
                onFocusChanged,
                composer,
                0,
            )
            composer.endReplaceableGroup()
    }
}
