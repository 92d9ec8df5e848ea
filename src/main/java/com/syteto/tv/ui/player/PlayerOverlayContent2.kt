/*
 * Supplies the composable content for the player overlay, chosen by an integer kind: fixed
 * captions about channels and live TV, a subtitles section header, and a "No thanks" label. Every
 * branch for kinds 0 to 5 follows the same skip check before emitting. When the changed bits show
 * no new input and the composer is skipping, it skips to the group end instead of emitting again.
 * The companion holds one shared instance for each of kinds 0 to 5, and any other kind hands off
 * to a shared animated-visibility lambda.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color as graphicsS
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.Modifier
import androidx.work.impl.s

/**
 * Composable content lambdas for the player's overlay texts and settings header.
 */
internal class PlayerOverlayContent2(private val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The mask keeps bits 0 and 4, and only the result 16 skips: changed 0x10 skips if
                // the composer is skipping, while 0x11 or 0x01 always emits.
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Only this text and the one for kind 5 set their own colour and font size;
                    // the other captions keep the Text defaults and set only padding.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Try another channel", modifier = b_2.n(Modifier, 16f, 10f), color = graphicsS.Black, fontSize = s.w(15)) }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Waiting for the broadcast. Try another channel?", modifier = b_2.m(Modifier, 16f)) }
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Back to Live TV", modifier = b_2.m(Modifier, 16f)) }
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Next live game", modifier = b_2.m(Modifier, 16f)) }
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The header is given a fixed changed mask of 6 rather than the incoming
                    // changed value.
                    SettingsSectionHeader("Subtitles", composer, 6)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The colour is built from a long constant passed through z_2.d and then
                    // turned into an unsigned value for the Color constructor.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "No thanks", modifier = b_2.n(Modifier, 18f, 10f), color = androidx.compose.ui.graphics.Color((z_2.d(4288453788L)).toULong()), fontSize = s.w(13)) }
                }
            }
            else -> {
                // This branch ignores scope and changed, does no skip check, and passes 0 as the
                // changed value.
                PlayerComposableLambdas.animatedVisibilityContent.invoke(composer, 0)
            }
        }
    }

    /**
     * There is one preset per kind from 0 to 5; the fallback branch has no preset of its own.
     */
    companion object {
        @JvmField val TRY_ANOTHER_CHANNEL = PlayerOverlayContent2(0)
        @JvmField val WAITING_FOR_BROADCAST = PlayerOverlayContent2(1)
        @JvmField val BACK_TO_LIVE = PlayerOverlayContent2(2)
        @JvmField val NEXT_LIVE_GAME = PlayerOverlayContent2(3)
        @JvmField val SUBTITLES_HEADER = PlayerOverlayContent2(4)
        @JvmField val NO_THANKS = PlayerOverlayContent2(5)
    }
}
