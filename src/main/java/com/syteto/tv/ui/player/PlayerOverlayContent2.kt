package com.syteto.tv.ui.player

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.s as graphicsS
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.p_2
import androidx.tv.material3.Z_2
import androidx.work.impl.s

/**
 * Composable content lambdas for the player's overlay texts and settings header.
 */
internal class PlayerOverlayContent2(private val kind: Int) : Function3<Any, n_2, Int, Unit> {
    /**
     * The mask test treats bits 0x11 equal to 16 as no changed input; with C() also true, S() runs
     * and the text is not emitted.
     */
    override fun invoke(scope: Any, composer: n_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // Cases 0 and 5 pass an explicit color and text size, so their trailing flag
                    // values differ from cases 1–3; change the flags together with the arguments.
                    Z_2.b(
                        "Try another channel",
                        b_2.n(p_2.a, 16f, 10f),
                        graphicsS.b,
                        s.w(15),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3510, 0, 131056)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    Z_2.b(
                        "Waiting for the broadcast. Try another channel?",
                        b_2.m(p_2.a, 16f),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 54, 0, 131068)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    Z_2.b(
                        "Back to Live TV",
                        b_2.m(p_2.a, 16f),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 54, 0, 131068)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    Z_2.b(
                        "Next live game",
                        b_2.m(p_2.a, 16f),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 54, 0, 131068)
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // The header receives only the label; its look comes from
                    // SettingsSectionHeader.
                    SettingsSectionHeader("Subtitles", composer, 6)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // Same layout as case 0 but with wider horizontal padding (18 against 16), a
                    // fixed color and a smaller size (13 against 15).
                    Z_2.b(
                        "No thanks",
                        b_2.n(p_2.a, 18f, 10f),
                        z_2.d(4288453788L),
                        s.w(13),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3510, 0, 131056)
                }
            }
            else -> {
                // Any kind outside 0–5 falls back to this content and ignores scope and changed,
                // passing 0 instead.
                PlayerComposableLambdas.animatedVisibilityContent.invoke(composer, 0)
            }
        }
    }

    /**
     * Only kinds 0–5 are exposed, so the fallback branch is reached only by constructing the class
     * directly.
     */
    companion object {
        val TRY_ANOTHER_CHANNEL = PlayerOverlayContent2(0)
        val WAITING_FOR_BROADCAST = PlayerOverlayContent2(1)
        val BACK_TO_LIVE = PlayerOverlayContent2(2)
        val NEXT_LIVE_GAME = PlayerOverlayContent2(3)
        val SUBTITLES_HEADER = PlayerOverlayContent2(4)
        val NO_THANKS = PlayerOverlayContent2(5)
    }
}
