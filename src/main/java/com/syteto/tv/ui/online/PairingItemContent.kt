/*
 * Renders the connection panel as a single lazy-list item after a small spacer. It feeds the panel
 * the current status, the user code, two more text values and two click handlers. Each handler is
 * remembered in its own replace group and rebuilt only when scope or api changes. The handlers
 * receive the state holders themselves, so any results they write recompose this item.
 */
package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.util3.renderConnectionPanel
import androidx.compose.ui.unit.dp
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import composebridge.ComposeBridge

/**
 * Lazy-list item that shows the connection panel, wiring pairing and launch handlers to the shared
 * state holders. From the fifth on, the holders' names do not tell what they hold (the actions
 * below take them by position): in order the verification page, the pairing state, the device code,
 * the poll interval, then the subscriptions, liked videos, selected channel and its videos.
 */
class PairingItemContent(
    val scope: CoroutineScope,
    val api: ApiClient,
    val status: MutableState<YoutubeStatus?>,
    val userCode: MutableState<String>,
    val deviceCode: MutableState<String>,
    val verifyUrl: MutableState<String>,
    val selectedChannel: MutableState<String>,
    val channelVideos: MutableState<Long>,
    val pairingState: MutableState<List<YoutubeSubscription>>,
    val subscriptions: MutableState<List<YoutubeVideo>>,
    val likedVideos: MutableState<YoutubeSubscription?>,
    val loadingChannelVideos: MutableState<List<YoutubeVideo>>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the changed bits mark the parameters as unchanged and the composer
        // is skipping; otherwise the previous output is reused.
        if (changed and 0x11 != 0x10 || !composer.skipping) {
            ComposeBridge.run(composer, 0) { Spacer(Modifier.height(8.dp)) }
            // Reading the holders here subscribes the item, so a change to any of them recomposes
            // it with fresh panel values.
            val statusValue = status.value
            val userCodeValue = userCode.value
            val deviceCodeValue = deviceCode.value
            val verifyUrlValue = verifyUrl.value
            composer.startReplaceGroup(1833535508)
            val pairingInvalid = composer.changedInstance(scope) or composer.changedInstance(api)
            var onPairing = composer.rememberedValue()
            if (pairingInvalid || onPairing === Composer.Empty) {
                // By position, RequestDeviceCodeAction writes its device code into
                // selectedChannel, the verification page into deviceCode, the poll interval into
                // channelVideos and its pairing state into verifyUrl; userCode keeps its meaning.
                onPairing = { scope.launch(block = RequestDeviceCodeAction(api, selectedChannel, userCode, deviceCode, channelVideos, verifyUrl)) }
                composer.updateRememberedValue(onPairing)
            }
            @Suppress("UNCHECKED_CAST")
            val onPairingAction = onPairing as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1833556257)
            val launchInvalid = composer.changedInstance(scope) or composer.changedInstance(api)
            var onLaunch = composer.rememberedValue()
            if (launchInvalid || onLaunch === Composer.Empty) {
                // OnlineLaunchLambda is given status plus the holders for subscriptions, liked
                // videos, selected channel and channel videos, listed here under their positional
                // names.
                onLaunch = OnlineLaunchLambda(
                    scope,
                    api,
                    status,
                    pairingState,
                    subscriptions,
                    likedVideos,
                    loadingChannelVideos,
                    userCode,
                    selectedChannel,
                    verifyUrl,
                )
                composer.updateRememberedValue(onLaunch)
            }
            @Suppress("UNCHECKED_CAST")
            val onLaunchAction = onLaunch as () -> Unit
            composer.endReplaceGroup()
            // Panel slots are matched by holder content, not by name: deviceCodeValue holds the
            // verification page and verifyUrlValue holds the pairing state.
            renderConnectionPanel(
                status = statusValue,
                userCode = userCodeValue,
                verifyUrl = deviceCodeValue,
                pairingState = verifyUrlValue,
                onPairing = onPairingAction,
                onLaunch = onLaunchAction,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
