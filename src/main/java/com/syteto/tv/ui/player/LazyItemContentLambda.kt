package com.syteto.tv.ui.player

import androidx.compose.runtime.u_2

class LazyItemContentLambda(
    private val items: List<Any?>,
    private val onGame: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val alongside: Verdict,
    private val onWatchAlongside: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val onChannel: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val alongsideModeDelegate: androidx.compose.runtime.p0_2<*>,
) : kotlin.jvm.functions.Function4<androidx.compose.foundation.lazy.c_2, Int, androidx.compose.runtime.n_2, Int, kotlin.Unit> {
    override fun invoke(
        `$this$item1`: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        var `$dirty` = changed
        // Bits under mask 6 describe the scope argument, and are filled with 4 or 2 only when the
        // caller left them 0.
        if ((`$dirty` and 6) == 0) {
            `$dirty` = `$dirty` or if ((composer as u_2).g(`$this$item1`)) {
                4
            } else {
                2
            }
        }
        // Bits under mask 0x30 do the same for index, using 0x20 or 0x10.
        if ((`$dirty` and 0x0030)
            == 0
        ) {
            `$dirty` = `$dirty` or if ((composer as u_2).e(index)) {
                0x0020
            } else {
                0x0010
            }
        }
        val composerImpl = composer as u_2
        // Skip the body when neither the scope nor the index changed.
        if (composerImpl.P(`$dirty` and 1, (`$dirty` and 0x0093) != 0x0092)) {
            // A non-Row item throws ClassCastException, and an out-of-range index throws.
            val row = items[index] as Row
            composerImpl.Y(-256346727)
            val label = row.text
            composerImpl.Y(-701005316)
            // Boolean or does not short-circuit, so every check runs even after one returns true.
            val invalid = composerImpl.i(row) or composerImpl.g(onGame) or composerImpl.g(alongside) or
                composerImpl.g(onWatchAlongside) or composerImpl.g(onChannel)
            // Reuse the remembered click action unless one of its inputs changed.
            var onOnlineAction = composerImpl.M()
            if (invalid || onOnlineAction == androidx.compose.runtime.m_2.a) {
                // A new action is built and stored only when an input changed or nothing was
                // stored yet.
                onOnlineAction = com.syteto.tv.ui.online.OnlineActionLambda(row, onGame, alongside, onWatchAlongside, onChannel, alongsideModeDelegate)
                composerImpl.j0(onOnlineAction)
            }
            composerImpl.p(false)
            PlayerOverlays.OverlayButton(
                384,
                24,
                onOnlineAction as kotlin.jvm.functions.Function0<kotlin.Unit>,
                composerImpl,
                androidx.compose.foundation.layout.r0_2.d(androidx.compose.ui.p_2.a, 1.0f),
                label,
                false,
                false
            )
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
    }
}
