package com.syteto.tv

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.titleItem
import com.syteto.tv.data.PlaybackItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The player's item actions that resolve a title again with the preferred language, variant and
 * camera-copy setting (LiveTvPlayerContent builds kinds 1 to 3): kind 2, PlayerScreen's last
 * callback, plays the item again with fresh sources (the no-source screen's Retry): the player
 * opens on it resolving and PlaybackResolver hands it the server's sources. Kind 1 (the live
 * hooks' onPlayCamOnce: the cam-only card's "Watch anyway") does the same with camera copies
 * allowed for this once; kind 3 (onRestartForUpgrade) as kind 2.
 */
class ItemActionCallback(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val preferredLanguage: State<String>,
    private val preferredVariant: State<String>,
    private val playCamQuality: State<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val item = arg as PlaybackItem
        val title = item.titleItem(item.tmdbId?.toString() ?: item.id)
        val pending = markResolvingNow(item.copy(resolveMessage = null, failure = null, camOnly = null))
        val camCopies = if (kind == 1) mutableStateOf(true) else playCamQuality
        activity.navigate(PlayerRoute(pending))
        activity.lifecycleScope.launch {
            PlaybackResolver(title, activity, pending, api, preferredLanguage, preferredVariant, camCopies).resolve()
        }
    }
}
