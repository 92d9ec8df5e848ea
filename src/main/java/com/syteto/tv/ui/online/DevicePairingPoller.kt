/*
 * Repeatedly asks the API whether a device-code sign-in is approved, sleeping between polls, until
 * the pairing state leaves "waiting". An "ok" reply marks pairing done and reloads status,
 * subscriptions and liked videos. A "slow_down" reply adds five seconds to the interval. An
 * "error" reply or any exception ends polling with state "error".
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.fetchYoutubeSubscriptions
import com.syteto.tv.data.pollYoutubeAuth
import com.syteto.tv.data.LikedVideosFetcher
import com.syteto.tv.data.youtubeStatusContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Polls the device pairing state until it leaves "waiting"
suspend fun pollDevicePairing(
    api: ApiClient,
    deviceCode: MutableState<String>,
    pairingState: MutableState<String>,
    pollInterval: MutableState<Long>,
    status: MutableState<YoutubeStatus?>,
    subscriptions: MutableState<List<YoutubeSubscription>>,
    likedVideos: MutableState<List<YoutubeVideo>>,
) {
    // Returns at once without a device code or when not waiting, so no request is sent.
    if (deviceCode.value.isEmpty() || pairingState.value != "waiting") return
    while (pairingState.value == "waiting") {
        // The interval is in seconds: 5 becomes a 5000 ms delay, or 10000 ms after one slow_down.
        delay(pollInterval.value * 1000)
        // An exception maps to "error", which ends the loop.
        val result = runCatching { api.pollYoutubeAuth(deviceCode.value) }.getOrDefault("error")
        when (result) {
            "ok" -> {
                // Set first, so the loop ends after this branch whatever the refreshes return.
                pairingState.value = "done"
                // refresh status, subscriptions, and liked videos
                status.value =
                    runCatching { withContext(Dispatchers.IO) { youtubeStatusContinuation(api) } }.getOrNull()
                subscriptions.value =
                    runCatching { withContext(Dispatchers.IO) { api.fetchYoutubeSubscriptions() } }.getOrDefault(emptyList())
                likedVideos.value =
                    runCatching { withContext(Dispatchers.IO) { LikedVideosFetcher(api).fetch() } }.getOrDefault(emptyList())
            }
            "slow_down" -> pollInterval.value += 5
            "error" -> pairingState.value = "error"
            else -> { /* keep waiting */ }
        }
    }
}
