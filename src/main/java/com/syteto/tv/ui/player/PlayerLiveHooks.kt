/*
 * Groups the live guide's channel and game lists with callbacks for picking a guide channel or
 * game, watching alongside, leaving or returning from a placeholder, restarting for upgrade and
 * playing a cam once; the nullable ones may be absent.
 */
package com.syteto.tv.ui.player

data class PlayerLiveHooks(
        val guideChannels: List<Channel>,
        val guideGames: List<com.syteto.tv.data.LiveEventCard>,
        val onGuideChannel: (Channel) -> Unit,
        val onGuideGame: (com.syteto.tv.data.LiveEventCard) -> Unit,
        val onWatchAlongside: (Channel) -> Unit,
        val onPlaceholderEscape: ((com.syteto.tv.data.LiveEventCard) -> Unit)?,
        val placeholderReturnLabel: String?,
        val onPlaceholderReturn: (() -> Unit)?,
        val onRestartForUpgrade: ((com.syteto.tv.data.PlaybackItem) -> Unit)?,
        val onPlayCamOnce: ((com.syteto.tv.data.PlaybackItem) -> Unit)?,
)
