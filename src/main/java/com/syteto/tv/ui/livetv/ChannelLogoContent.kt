/*
 * Supplies the content of a channel logo image slot as a function of image scope, image state,
 * composer and flags, choosing on each call by whether channelId is in the shared recentChannels
 * set.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.data.ChannelEntry

/** Content slot of a channel logo image: a fixed placeholder for URLs in the shared set, otherwise the channel's own logo. */
internal class ChannelLogoContent(
    private val channelId: String,
    private val channel: ChannelEntry,
) : (SubcomposeAsyncImageScope, coil.compose.g_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        imageState: coil.compose.g_2,
        composer: Composer,
        flags: Int,
    ) {
        // The composer is only checked when bit 0x80 is set and bit 0x01 is clear; for example,
        // flags 0x80 qualifies, while 0x81 or 0 go straight to the else branch.
        if ((flags and 0x81) == 0x80 && (composer as u_2).C()) {
            composer.S()
        } else {
            if (channelId in SharedChannelSets.recentChannels) {
                (composer as u_2).Y(-1273298965)
                AppSettings.c(composer, 6)
            } else {
                (composer as u_2).Y(-1273298494)
                // The copy with null initials means TeamLogo gets no initials; 6 shl 3 passes 48.
                TeamLogo(channel.channel.copy(initials = null), r0_2.c, composer, 6 shl 3)
            }
            (composer as u_2).p(false)
        }
    }

}
