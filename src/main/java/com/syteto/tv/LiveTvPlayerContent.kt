/*
 * Renders the player screen for a PlayerRoute as a function object that Compose invokes with a
 * Composer and change flags. It builds the channel and event lists from two live TV view models.
 * It creates each player callback inside its own replace group and keeps it in the slot table,
 * keyed on the objects it captures. The live TV callbacks are bundled into PlayerLiveHooks, and
 * the rest are passed with the item and picture-in-picture flags to PlayerScreen through
 * ComposeBridge.run. The group calls must stay in the same order and balanced on every pass, or
 * cached callbacks would be matched to the wrong slots.
 */
package com.syteto.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.itemId
import com.syteto.tv.data.name
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import com.syteto.tv.ui.player.PlayerLiveHooks
import com.syteto.tv.ui.player.PlayerScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are the captures that the cached callbacks are keyed on, so passing a
 * different instance of any of them rebuilds the callbacks that use it.
 */
class LiveTvPlayerContent(
    val route: Route,
    val viewModel: LiveTvViewModel,
    val liveTvViewModel: LiveTvViewModel3,
    val activity: MainActivity,
    val api: ApiClient,
    val scope: CoroutineScope,
    val preferredLanguage: State<String>,
    val preferredVariant: State<String>,
    val playCamQuality: State<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two change bits equal 2 and the composer allows skipping, the whole body is
        // skipped and the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Precondition: route must be a PlayerRoute, otherwise the cast throws
            // ClassCastException.
            val item = (route as PlayerRoute).item
            val preferredLang = preferredLanguage.value
            val liveUi = viewModel.state.value
            val fromLineup = liveUi.lineup.map { it.channel }
            // Fallback order: the lineup's channels, else the curated channels, else all channels.
            // For example, an empty lineup with two curated channels yields those two.
            val channelsForPlayer = fromLineup.ifEmpty {
                liveTvViewModel.uiState.value.curatedChannels.ifEmpty { liveTvViewModel.uiState.value.channels }
            }
            val base = (liveUi.home?.events ?: emptyList()) + liveTvViewModel.uiState.value.onNowEvents
            // Home events come before on-now events, and distinctBy keeps the first occurrence, so
            // a home event wins over an on-now event with the same key. The key is eventKey, else
            // eventId, else name.
            val eventsForPlayer = base.distinctBy { it.eventKey ?: it.eventId ?: it.name }

            // Each callback is cached in the slot table and rebuilt only when its captures change.
            composer.startReplaceGroup(516872330)
            // No live-channel callback is built when the player item's id equals the activity's
            // pending link value.
            val liveChannelCb = if (item.itemId == activity.pendingLink.value) null else {
                // The inner group exists only on this branch, and the outer group around it keeps
                // the slots after it in the same positions whichever branch runs.
                composer.startReplaceGroup(516874128)
                val callback = composer.cache(
                    composer.changedInstance(activity) or composer.changedInstance(route) or
                        composer.changedInstance(api) or composer.changedInstance(scope)
                ) {
                    LiveChannelCallbacks(activity, route, api, scope)
                }
                composer.endReplaceGroup()
                callback
            }
            composer.endReplaceGroup()
            // Back-stack pill label: the previously tuned channel, unless it is the current one.
            val backStack = activity.previousLiveItem.value?.let { prev ->
                if (prev.itemId == item.itemId) null else "Back to ${prev.name}"
            }
            // Uses the same test as backStack, so the pill label and its callback are either both
            // present or both null.
            val previousChannel = activity.previousLiveItem.value?.let { prev ->
                if (prev.itemId == item.itemId) null else prev
            }
            composer.startReplaceGroup(516893913)
            // A previously tuned channel with the same id as the current item gives null here, so
            // no back-to callback is created.
            val backToProfileCb = if (previousChannel == null) null else {
                composer.startReplaceGroup(-875520632)
                val callback = composer.cache(
                    composer.changedInstance(activity) or composer.changedInstance(previousChannel)
                ) {
                    LiveTvCallbacks(activity, 1, previousChannel)
                }
                composer.endReplaceGroup()
                callback
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516848106)
            val tuneChannel = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(scope) or
                    composer.changedInstance(liveTvViewModel)
            ) {
                ChannelTuneCallbacks(liveTvViewModel, activity, scope, 5)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516851299)
            val selectEvent = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(api) or
                    composer.changedInstance(scope)
            ) {
                LiveEventCallbacks(activity, api, scope, 10)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516854886)
            val toggleCam = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(route) or
                    composer.changedInstance(liveTvViewModel)
            ) {
                LiveCamCallbacks(activity, 0, route, liveTvViewModel)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516912490)
            // The State objects themselves are captured, and composer.changed compares those
            // objects rather than their current values. A new value in the same State therefore
            // does not rebuild this callback.
            val onSetReminder = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(api) or
                    composer.changed(preferredLanguage) or composer.changed(preferredVariant) or
                    composer.changed(playCamQuality)
            ) {
                ItemActionCallback(activity, api, preferredLanguage, preferredVariant, playCamQuality, 3)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516905571)
            // Built the same way as onSetReminder, with the same keys and captures; only the
            // trailing integer argument differs.
            val onOpenCatchup = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(api) or
                    composer.changed(preferredLanguage) or composer.changed(preferredVariant) or
                    composer.changed(playCamQuality)
            ) {
                ItemActionCallback(activity, api, preferredLanguage, preferredVariant, playCamQuality, 1)
            }
            composer.endReplaceGroup()
            // Only the live TV callbacks travel inside this bundle; the back, play and item
            // callbacks below are passed to PlayerScreen directly.
            val liveTvCallbacks = PlayerLiveHooks(
                channelsForPlayer, eventsForPlayer, tuneChannel, selectEvent, toggleCam,
                liveChannelCb, backStack, backToProfileCb, onSetReminder, onOpenCatchup
            )
            val inPip = activity.pipModeState.value
            // Both flags read the same pipModeState value on this pass.
            val inPipForControls = activity.pipModeState.value
            composer.startReplaceGroup(516808654)
            val backButtonCallback = composer.cache(composer.changedInstance(activity)) {
                BackButtonCallbackClass(activity, 3)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516810758)
            val backCallback = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(scope)
            ) {
                BackButtonCallbacks(activity, scope, 6)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516931930)
            val playActionHandler = composer.cache(composer.changedInstance(activity)) {
                PlayActionHandler(activity, 15)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516940908)
            // Keyed on every constructor value except the view models, because those are the only
            // captures PlaybackLambda receives.
            val playback = composer.cache(
                composer.changedInstance(route) or composer.changedInstance(activity) or
                    composer.changedInstance(api) or composer.changed(preferredLanguage) or
                    composer.changed(preferredVariant) or composer.changed(playCamQuality)
            ) {
                PlaybackLambda(route, activity, api, preferredLanguage, preferredVariant, playCamQuality)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(517113477)
            val profileLoadCallback = composer.cache(composer.changedInstance(activity)) {
                ProfileLoadAction(activity, 1)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516917302)
            val secondaryPlayActionHandler = composer.cache(composer.changedInstance(activity)) {
                PlayActionHandler(activity, 16)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(516928650)
            // A third ItemActionCallback with the same captures as onSetReminder and
            // onOpenCatchup, passed to PlayerScreen directly rather than through PlayerLiveHooks.
            val itemActionCallback = composer.cache(
                composer.changedInstance(activity) or composer.changedInstance(api) or
                    composer.changed(preferredLanguage) or composer.changed(preferredVariant) or
                    composer.changed(playCamQuality)
            ) {
                ItemActionCallback(activity, api, preferredLanguage, preferredVariant, playCamQuality, 2)
            }
            composer.endReplaceGroup()
            // PlayerScreen gets an empty list as its second argument.
            composebridge.ComposeBridge.run(composer, 0) { PlayerScreen(
                item,
                emptyList(),
                preferredLang,
                backButtonCallback,
                backCallback,
                playActionHandler,
                playback,
                profileLoadCallback,
                liveTvCallbacks,
                secondaryPlayActionHandler,
                inPip,
                inPipForControls,
                itemActionCallback,
            ) }
        }
    }
}
