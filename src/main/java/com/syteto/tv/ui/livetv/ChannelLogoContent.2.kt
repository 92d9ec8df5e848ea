/*
 * Renders the error slot of a subcomposed async image for one channel. It remembers an effect
 * object built from url and logoState, launches it keyed on url, and then draws the channel tile
 * from a copy of the channel whose logoUrl is null. The url, state and channel all come from the
 * constructor, so one instance serves every recomposition of this slot.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.data.ChannelEntry
import kotlinx.coroutines.CoroutineScope

internal class ChannelLogoContent(
    val url: String?,
    val logoState: MutableState<Boolean>,
    val channel: ChannelEntry,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(p1: SubcomposeAsyncImageScope, p2: AsyncImagePainter.State.Error, p3: Composer, p4: Int) {
        // If the caller's flags allow skipping and the composer is skipping, the whole group is
        // left as it was and nothing below runs.
        if ((p4 and 129) == 128 && p3.skipping) { p3.skipToGroupEnd(); return }
            p3.startReplaceGroup(-1273295234)
            // The effect is rebuilt only when url or logoState changed or nothing has been
            // remembered yet; otherwise the same instance is reused, so LaunchedEffect sees a
            // stable block.
            val invalid = p3.changed(url) or p3.changed(logoState)
            var effect = p3.rememberedValue()
            if (invalid || effect === Composer.Empty) {
                effect = LogoLoadEffect(url, logoState, null)
                p3.updateRememberedValue(effect)
            }
            p3.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(url, effect as suspend CoroutineScope.() -> Unit, p3, 0)
            // Falls back to the channel tile without its logo.
            LiveTvUi.TeamLogo(channel.channel.copy(logoUrl = null), Modifier.fillMaxSize(), p3, 48)
    }
}
