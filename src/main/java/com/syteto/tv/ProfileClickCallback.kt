package com.syteto.tv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Click handler for a home item. Kind 0 sends a TV item without season or
 * episode to the episode picker and starts playback for anything else;
 * other kinds always start playback.
 */
class ProfileClickCallback(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val state0: MutableState<String>, // captured state #0
    private val state1: MutableState<String>, // captured state #1
    private val state2: MutableState<Boolean>, // captured state #2
    private val scope: CoroutineScope,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val item = p as HomeItem
            // Both season and episode are needed for direct playback; for example season 2 with a
            // null episode opens the picker, while a non-tv item with nulls still plays.
            if (item.mediaType == "tv" && (item.season == null || item.episode == null))
                activity.pushDestination(EpisodePicker(item, false))
            else startPlayback(activity, api, state0, state1, state2, scope, item)
        }
        else -> startPlayback(activity, api, state0, state1, state2, scope, p as HomeItem)
    }
}
