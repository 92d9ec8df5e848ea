package com.syteto.tv.ui.player

/** How the hand-off to YouTube went (launchYoutube): an app took the video, or none could. */
enum class EmbedYoutubeHandoffResult {
    Launched,
    Failed,
}
