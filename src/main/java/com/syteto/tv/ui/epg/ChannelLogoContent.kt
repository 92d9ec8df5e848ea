package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.components.CategoryTag
import com.syteto.tv.ui.livetv.RecentUrlTracker

class ChannelLogoContent(
    private val payload: Any?,
    private val variant: Int,
) : (coil.compose.B_2, Any, n_2, Int) -> Unit {
    override fun invoke(scope: coil.compose.B_2, state: Any, composer: n_2, changed: Int) {
        when (variant) {
            0 -> {
                // 0x81 masks bits 128 and 1. The value 128 means bit 128 is set and bit 1 is
                // clear.
                if ((changed and 0x81) == 128 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    // Variant 0 requires a GuideChannel payload; any other variant requires a
                    // String. A mismatch fails the cast.
                    val channel = payload as GuideChannel
                    CategoryTag(channel.name, r0_2.c, false, composer, 48, 4)
                }
            }
            else -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as u_2).g(scope)) 4 else 2
                }
                if ((dirty and 0x83) == 130 && (composer as u_2).C()) {
                    composer.S()
                } else {
                    val composerImpl = composer as u_2
                    // This Y call and the p(false) call below must stay paired around the
                    // remembered tracker.
                    composerImpl.Y(-1273290007)
                    val request = payload as String
                    val requestChanged = composerImpl.g(request)
                    var registry = composerImpl.M()
                    // A new RecentUrlTracker is built only when the request string changes or the
                    // slot still holds m_2.a. Otherwise the stored one is reused.
                    if (requestChanged || registry == androidx.compose.runtime.m_2.a) {
                        registry = RecentUrlTracker(request, null)
                        composerImpl.j0(registry)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effect = registry as Function2<Any?, Any?, Any?>
                    composerImpl.p(false)
                    androidx.compose.runtime.b_2.g(effect, composerImpl, request)
                    // dirty and 0xe forwards only the scope bits.
                    coil.compose.r_2.f(
                        scope, null, null, null, null, null, 0f, false,
                        composerImpl, dirty and 0xe, 255
                    )
                }
            }
        }
    }
}
