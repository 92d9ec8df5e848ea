/*
 * Supplies the content of a Coil SubcomposeAsyncImage in one of two modes chosen by variant.
 * Variant 0 treats payload as a GuideChannel and shows a CategoryTag of the channel name that
 * fills the available size. Any other variant treats payload as a request string. It keeps one
 * RecentUrlTracker per string, runs its track() from a LaunchedEffect, then draws the loaded
 * image. A payload of the wrong type for the variant throws ClassCastException.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImageContent
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.components.CategoryTag
import com.syteto.tv.ui.livetv.RecentUrlTracker
import composebridge.ComposeBridge

class ChannelLogoContent(
    private val payload: Any?,
    private val variant: Int,
) : (coil.compose.SubcomposeAsyncImageScope, Any, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: coil.compose.SubcomposeAsyncImageScope, state: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // This branch never looks at the scope. It skips only when the 0x81 bits read
                // exactly 128 and the composer is skipping.
                if ((changed and 0x81) == 128 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val channel = payload as GuideChannel
                    ComposeBridge.run(composer, 48) { CategoryTag(channel.name, Modifier.fillMaxSize(), false) }
                }
            }
            else -> {
                var dirty = changed
                // If neither bit of mask 6 is set, the scope is compared: 4 is added when
                // changed(scope) is true, 2 otherwise.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as Composer).changed(scope)) 4 else 2
                }
                if ((dirty and 0x83) == 130 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1273290007)
                    val request = payload as String
                    val requestChanged = composerImpl.changed(request)
                    var registry = composerImpl.rememberedValue()
                    // A new tracker is created when the request string changes or nothing is
                    // remembered yet, so an unchanged string keeps the same tracker instance.
                    if (requestChanged || registry == androidx.compose.runtime.Composer.Empty) {
                        registry = RecentUrlTracker(request)
                        composerImpl.updateRememberedValue(registry)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effect = registry as RecentUrlTracker
                    composerImpl.endReplaceGroup()
                    // Keying on request cancels a running track() and starts a new one whenever
                    // the string changes.
                    ComposeBridge.run(composerImpl, 0) { LaunchedEffect(request) { effect.track() } }
                    ComposeBridge.run(
                        composerImpl, dirty and 0xe
                    ) { scope.SubcomposeAsyncImageContent() }
                }
            }
        }
    }
}
