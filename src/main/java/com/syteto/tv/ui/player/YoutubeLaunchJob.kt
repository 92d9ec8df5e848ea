/*
 * Hands a YouTube video off to an external app after a short pause. It tries the TV YouTube app
 * first, then any handler for the watch URL. If either starts, onBack is called; if both fail, the
 * shared launch state becomes NotInstalled.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun launchYoutube(
    context: Context,
    videoId: String,
    onBack: () -> Unit,
    embedStateDelegate: MutableState<ExternalAppLaunchState>,
) {
    // This suspends for 600 ms before launching, so cancelling the coroutine during the wait stops
    // the handoff.
    delay(600L)

    val uri = Uri.parse("https://www.youtube.com/watch?v=$videoId")

    // TV YouTube first.
    val launchedYoutube = runCatching {
        // NEW_TASK allows starting from a non-Activity context; any thrown exception, such as no
        // matching activity, turns into false.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri)
                .setPackage("com.google.android.youtube.tv")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        true
    }.getOrDefault(false)
    val handoff = if (launchedYoutube) {
        EmbedYoutubeHandoffResult.Launched
    } else {
        // TV YouTube missing or broken: fall back to the generic handler before declaring failure.
        val launchedBrowser = runCatching {
            // Without a package filter, Android resolves the URL to whatever app handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }.getOrDefault(false)
        if (launchedBrowser) EmbedYoutubeHandoffResult.Launched else EmbedYoutubeHandoffResult.Failed
    }
    when (handoff) {
        EmbedYoutubeHandoffResult.Launched -> onBack()
        EmbedYoutubeHandoffResult.Failed -> embedStateDelegate.value = ExternalAppLaunchState.NotInstalled
    }
}
