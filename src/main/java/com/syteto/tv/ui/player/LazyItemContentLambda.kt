/*
 * Composes one lazy list row. It reads the Row at the given index, remembers a click action built
 * from that row, the four callbacks and the mode state, and draws an OverlayButton labelled with
 * the row text. Dirty bits record whether the scope and index changed, so the body can be skipped
 * on recomposition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composer

internal class LazyItemContentLambda(
    private val items: List<Any?>,
    private val onGame: kotlin.Function1<Any?, Any?>,
    private val alongside: Verdict,
    private val onWatchAlongside: kotlin.Function1<Any?, Any?>,
    private val onChannel: kotlin.Function1<Any?, Any?>,
    private val alongsideModeDelegate: androidx.compose.runtime.MutableState<*>,
) : kotlin.Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(
        `$this$item1`: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        var `$dirty` = changed
        // Mask 6 holds the scope's change state; when the caller left it at 0, the composer is
        // asked and sets 4 for changed or 2 for same.
        if ((`$dirty` and 6) == 0) {
            `$dirty` = `$dirty` or if ((composer as Composer).changed(`$this$item1`)) {
                4
            } else {
                2
            }
        }
        // Mask 0x30 does the same for the index, with 0x20 for changed and 0x10 for same.
        if ((`$dirty` and 0x0030)
            == 0
        ) {
            `$dirty` = `$dirty` or if ((composer as Composer).changed(index)) {
                0x0020
            } else {
                0x0010
            }
        }
        val composerImpl = composer as Composer
        // Skip the body when neither the scope nor the index changed.
        if (composerImpl.shouldExecute((`$dirty` and 0x0093) != 0x0092, `$dirty` and 1)) {
            // The index must lie within items and the item must be a Row, or this throws.
            val row = items[index] as Row
            composerImpl.startReplaceGroup(-256346727)
            val label = row.text
            composerImpl.startReplaceGroup(-701005316)
            // The non-short-circuit or runs every changed call, so each input's slot is checked on
            // every pass.
            val invalid = composerImpl.changedInstance(row) or composerImpl.changed(onGame) or composerImpl.changed(alongside) or
                composerImpl.changed(onWatchAlongside) or composerImpl.changed(onChannel)
            // Reuse the remembered click action unless one of its inputs changed.
            var onOnlineAction = composerImpl.rememberedValue()
            if (invalid || onOnlineAction == androidx.compose.runtime.Composer.Empty) {
                onOnlineAction = com.syteto.tv.ui.online.OnlineActionLambda(row, onGame, alongside, onWatchAlongside, onChannel, alongsideModeDelegate)
                composerImpl.updateRememberedValue(onOnlineAction)
            }
            composerImpl.endReplaceGroup()
            PlayerOverlays.OverlayButton(
                384,
                24,
                onOnlineAction as kotlin.Function0<kotlin.Unit>,
                composerImpl,
                androidx.compose.foundation.layout.r0_2.d(androidx.compose.ui.Modifier, 1.0f),
                label,
                false,
                false
            )
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
