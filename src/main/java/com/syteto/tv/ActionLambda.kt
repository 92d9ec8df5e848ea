/*
 * Bundles many unrelated screen callbacks into one function object: a constructor captures two
 * values and a case number, and `invoke` casts its argument and those captured values to whatever
 * types that case expects. The cases cover network and lifecycle registration, focus bookkeeping,
 * guide parsing, live search, channel matching, player listeners and preference writes. Every
 * branch that receives a `DisposableEffectScope` registers something at once and undoes it in
 * `onDispose`, so setup and teardown share the effect's lifetime. Because all casts are unchecked
 * against the case, building an instance with values of the wrong types fails only on its first
 * call.
 */
package com.syteto.tv

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.CachedEntitlement
import com.syteto.tv.data.FetchChannelNames
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.GuideNowNext
import com.syteto.tv.data.GuideParser
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveFirstComparator
import com.syteto.tv.data.LiveEventSourceRef as LiveSourceRef
import com.syteto.tv.data.LoadStatus
import com.syteto.tv.ui.settings.ParentalStoreSync
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.matchesQuery
import com.syteto.tv.data.optStringOrNull
import com.syteto.tv.ui.browse.CatalogueLoader
import com.syteto.tv.ui.components.FocusRequesterHolder
import com.syteto.tv.ui.components.KeyedValueStore
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.components.SharedCacheHolder
import com.syteto.tv.ui.epg.GuideFocus
import com.syteto.tv.ui.home.HomeViewModel
import com.syteto.tv.ui.home.onActivityDestroyed
import com.syteto.tv.ui.livetv.LiveSearchUi
import com.syteto.tv.ui.livetv.SearchRefreshJob
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import com.syteto.tv.ui.livetv.loadChannelEvents
import com.syteto.tv.ui.livetv.updateChannelList
import com.syteto.tv.ui.multiview.MultiViewModel
import com.syteto.tv.ui.multiview.onHostStop
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.TilePlayerListener
import com.syteto.tv.ui.player.PlayerFocusTarget
import com.syteto.tv.ui.player.PositionResetListener
import com.syteto.tv.ui.player.PositionTracker
import com.syteto.tv.ui.player.WeakViewSet
import com.syteto.tv.ui.player.bindPlaybackLease
import com.syteto.tv.ui.player.bindPlaybackSource
import com.syteto.tv.ui.player.updateFocusTarget
import com.syteto.tv.ui.profiles.AvatarCatalog
import com.syteto.tv.ui.profiles.AvatarItemContent
import com.syteto.tv.ui.search.SpeechRecognizerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback shared by several screens; [caseId] selects the behaviour and
 * [receiver] / [extra] hold the values it captured.
 */
class ActionLambda : (Any?) -> Any? {
    /**
     * Fixed at construction, so one instance always runs the same branch; 0 to 25 have their own
     * branches and any other value falls through to the final `else`.
     */
    val caseId: Int
    /**
     * The meaning and type of `receiver` and `extra` depend entirely on `caseId`; `invoke` casts
     * them without checks, so a mismatch throws ClassCastException when called.
     */
    val receiver: Any?
    val extra: Any?

    constructor(activity: MainActivity?, extra: Any?, caseId: Int) {
        // The activity goes into `receiver`, which is what cases 0, 1 and 2 cast to
        // `MainActivity`.
        this.caseId = caseId
        this.receiver = activity
        this.extra = extra
    }

    constructor(holder: FocusRequesterHolder?, focusRequester: FocusRequester?, store: KeyedValueStore?) {
        // This constructor always builds case 8, placing the holder in `extra` and the requester
        // in `receiver` to match that branch's casts.
        this.caseId = 8
        this.extra = holder
        this.receiver = focusRequester
    }

    constructor(extra: Any?, caseId: Int, receiver: Any?) {
        // The argument order here (extra, caseId, receiver) differs from the first constructor's,
        // so swapping the two value arguments silently pairs them with the wrong casts.
        this.caseId = caseId
        this.extra = extra
        this.receiver = receiver
    }

    /**
     * Needed because casts to generic types such as `List<LiveEventCard>` cannot be checked at
     * runtime; a list of the wrong element type passes the cast and fails only when an element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The result is `Unit` for most cases, a pair or null for case 3, a channel or null for
        // case 13, and the `onDispose` result for the effect cases.
        return when (caseId) {
            0 -> {
                // Case 0: a null entitlement is stored as is; the shared `ObjectRef` lets the
                // enclosing code read the value after this callback has run.
                val entitlement = p1 as CachedEntitlement?
                (extra as Ref.ObjectRef<CachedEntitlement?>).element = entitlement
                val a = receiver as MainActivity
                a.searchAvailable.value = true
                a.resolvingControlledUi = true
                // Leave the sign-in routes once the entitlement is known
                if (a.route == Route.Login || a.route == Route.ServerOnboarding) a.route = Route.Home
                // This flag is set after any route change, so observers of it see the route
                // already moved to `Home` when it was `Login` or `ServerOnboarding`.
                a.isSearchAvailableState.value = true
                Unit
            }
            1 -> {
                // Case 1: a null `ConnectivityManager` means nothing is registered, and the safe
                // calls then skip unregistration too.
                val scope = p1 as DisposableEffectScope
                val activity = receiver as MainActivity
                val cm = activity.getSystemService(ConnectivityManager::class.java)
                val callback = ConnectivityCallback(activity, extra as androidx.compose.runtime.MutableIntState)
                // Any exception from registration is swallowed, so the screen still composes
                // without connectivity updates.
                runCatching { cm?.registerDefaultNetworkCallback(callback) }
                scope.onDispose {
                    // Wrapped because `unregisterNetworkCallback` throws for a callback that was
                    // never registered, which happens when registration above failed.
                    runCatching { cm?.unregisterNetworkCallback(callback) }
                }
            }
            2 -> {
                // Case 2: the history list is published first, and the view model reloads only
                // when both its home events and its lineup are empty, so loaded data is not
                // fetched again before navigating.
                val games = p1 as List<LiveEventCard>
                val a = receiver as MainActivity
                a.historyItems.value = games
                val vmLocal = extra as LiveTvViewModel
                if (vmLocal.state.value.home?.events.isNullOrEmpty() && vmLocal.state.value.lineup.isEmpty()) {
                    vmLocal.reload()
                }
                a.navigateTo(Route.LiveTv)
                Unit
            }
            3 -> {
                // Builds the (channelId, now/next) entry for one channel of the guide envelope
                val channelId = p1 as String
                val envelopeV1 = extra as JSONObject
                val ch = envelopeV1.optJSONObject(channelId)
                if (ch == null) {
                    null
                } else {
                    val pretip = ch.optJSONObject("pretip")
                    val pretipMs = pretip?.let {
                        // `starts_at` is read as seconds and converted to milliseconds, e.g. 1200
                        // becomes 1200000; a missing key reads as 0 and, like any non-positive
                        // value, gives no pretip time.
                        val pt = it.optLong("starts_at").let { v -> if (v <= 0) null else v * 1000L }
                        pt
                    }
                    // A missing or null name falls back to the channel id, so every entry has a
                    // display name.
                    val name = ch.optStringOrNull("name") ?: channelId
                    val logo = ch.optStringOrNull("logo")
                    // The same mapper is passed to `parseProgramme`, so programme images and the
                    // channel logo go through one mapping.
                    val mapper = receiver as (String?) -> String? // the envelope's URL mapper
                    val icon = mapper(logo)
                    val now = GuideParser.parseProgramme(ch.optJSONObject("now"), mapper)
                    val next = GuideParser.parseProgramme(ch.optJSONObject("next"), mapper)
                    // `has_now` and `has_next` default to false when absent.
                    val nowNext = GuideNowNext(
                        pretipMs,
                        channelId,
                        name,
                        icon,
                        now,
                        next,
                        ch.optBoolean("has_now", false),
                        ch.optBoolean("has_next", false),
                    )
                    channelId to nowNext
                }
            }
            4 -> {
                val focusRequester = receiver as FocusRequester
                // Case 4: `requestFocus` throws when the requester is not attached yet; the
                // failure is swallowed and the keyboard is still shown, or skipped if there is no
                // controller.
                runCatching { focusRequester.requestFocus() }
                (extra as androidx.compose.ui.platform.SoftwareKeyboardController?)?.show()
                Unit
            }
            5 -> {
                // Called when a load job finishes; starts the request that was queued meanwhile
                val loader = extra as CatalogueLoader
                // Case 5: the lock makes the job, pending request and generation read and change
                // together with other users of this lock.
                synchronized(loader.lock) {
                    // Identity check: only the job that captured this callback may clear `job`; if
                    // a newer job has replaced it, this stale completion does nothing.
                    if (loader.job === receiver) {
                        loader.job = null
                        val req = loader.pendingRequest
                        // The pending request is dropped even when not launched, so a request from
                        // an older generation or with no retry pending is discarded rather than
                        // kept.
                        loader.pendingRequest = null
                        if (req != null && req.generation == loader.generation && loader.retryPending) {
                            loader.launchLoad(req)
                        }
                    }
                }
                Unit
            }
            6 -> {
                // Case 6: only `true` writes the destination; `false` leaves the current value
                // alone.
                if (p1 as Boolean) {
                    val destination = (receiver as NavItem).destination
                    (extra as MutableState<Any?>).value = destination
                }
                Unit
            }
            7 -> {
                // Remembers the focused key for the store's route
                if ((p1 as FocusState).isFocused) {
                    // Case 7: a null key is ignored entirely; a blank key updates `currentValue`
                    // but not the shared cache, e.g. "" changes only the store while "live"
                    // changes both.
                    val focusKey = extra as String?
                    if (focusKey != null) {
                        val store = receiver as KeyedValueStore?
                        if (store != null) {
                            store.currentValue = focusKey
                            val routeKey = store.key
                            val remembered = if (focusKey.isBlank()) null else focusKey
                            if (remembered != null) {
                                SharedCacheHolder.cache[routeKey] = remembered
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                // Case 8: only gaining focus records the requester, so losing focus keeps the last
                // focused one in the holder.
                if ((p1 as FocusState).isFocused) {
                    (extra as FocusRequesterHolder).focusRequester = receiver as FocusRequester?
                }
                Unit
            }
            9 -> {
                // Case 9: a null programme still produces a `GuideFocus`, for a channel with
                // nothing scheduled.
                val programme = p1 as GuideProgramme?
                val focus = GuideFocus(extra as GuideChannel, programme)
                (receiver as MutableState<Any?>).value = focus
                Unit
            }
            10 -> {
                val scope = p1 as DisposableEffectScope
                val vm = receiver as HomeViewModel
                // Case 10: the view model is told only about ON_DESTROY; the observer is removed
                // when the effect leaves composition.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) vm.onActivityDestroyed()
                }
                val lifecycleOwner = extra as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            11 -> {
                val channel = p1 as LiveChannel
                (extra as (LiveChannel) -> Any?)(channel)
                val vmLocal = receiver as LiveTvViewModel3
                val channelId = channel.id
                // Events are loaded only for a non-blank id, while the channel list update always
                // runs.
                if (!channelId.isBlank()) {
                    vmLocal.viewModelScope.launch { vmLocal.loadChannelEvents(channelId) }
                }
                vmLocal.viewModelScope.launch { vmLocal.updateChannelList(channel) }
                Unit
            }
            12 -> {
                // Shows local matches at once, then starts the remote search
                val query = p1 as String
                (receiver as MutableState<String>).value = query
                val vmLocal = extra as LiveTvViewModel
                // Case 12: the previous search job is cancelled on every change, so only the
                // latest query's remote search keeps running.
                vmLocal.searchJob?.cancel()
                // Length is checked after trimming, e.g. " a " trims to "a" (length 1) and only
                // resets the search state to the bare query, with no remote search.
                if (query.trim().length < 2) {
                    vmLocal._searchState.value = LiveSearchUi(query)
                } else {
                    val snap = vmLocal.state.value
                    val now = System.currentTimeMillis()
                    // Events are kept only when `eventStatus` at this one `now` gives "LIVE" or
                    // "UPCOMING", then filtered by name, teams or league and sorted live-first by
                    // `LiveFirstComparator`.
                    val matchedEvents = (snap.home?.events ?: emptyList())
                        .filter { card ->
                            when (StreamUtils.eventStatus(card, now)) {
                                "LIVE", "UPCOMING" -> true
                                else -> false
                            }
                        }
                        .filter { c ->
                            query.matchesQuery(
                                c.name,
                                c.teamA,
                                c.teamB,
                                c.league,
                            )
                        }
                        .sortedWith(LiveFirstComparator(2, now))
                    // Channels match on their name, the title of what is on now, or their
                    // category; a missing current programme passes null for that field.
                    val matchedChannels = snap.lineup
                        .filter { item ->
                            val ch = item.channel
                            val prog = item.now?.title
                            query.matchesQuery(
                                ch.name,
                                prog,
                                ch.category,
                            )
                        }
                        .map { it } // the lineup's entries, as LiveSearchUi holds them
                    // The local preview is capped at 12 events and 24 channels.
                    val recoveredPreview = Pair(
                        matchedEvents.take(12),
                        matchedChannels.take(24),
                    )
                    // PENDING marks these local matches as shown while remote results are still to
                    // come.
                    vmLocal._searchState.value = LiveSearchUi(
                        query,
                        recoveredPreview.first,
                        recoveredPreview.second,
                        LoadStatus.PENDING,
                    )
                    // The state keeps the untrimmed query, while the remote job receives the
                    // trimmed one.
                    vmLocal.searchJob = vmLocal.viewModelScope.launch { SearchRefreshJob(vmLocal, query.trim())(this) }
                }
                Unit
            }
            13 -> {
                // First channel not yet used whose stream (and connection, if both known) matches the ref
                val ref = p1 as LiveSourceRef
                // Case 13: returns the first channel in list order that passes every check below,
                // or null when none does.
                var found: LiveChannel? = null
                for (c in extra as List<LiveChannel>) {
                    val cid = c.id
                    // Ids already in the used set are skipped, so repeated calls with the same set
                    // never hand out a channel twice.
                    if ((receiver as LinkedHashSet<String>).contains(cid)) continue
                    val streamId = c.streamId ?: continue
                    val refStreamId = ref.streamId
                    // A blank stream id on the ref never matches anything, and channels with no
                    // stream id are skipped.
                    if (refStreamId.isBlank() || refStreamId != streamId) continue
                    val refConnId = ref.connId
                    // Connection ids are compared only when both are known; e.g. a ref with
                    // connection "a" still matches a channel whose connection id is null.
                    if (refConnId != null) {
                        val connId = c.connId
                        if (connId != null && refConnId != connId) continue
                    }
                    found = c
                    break
                }
                found
            }
            14 -> {
                val a = receiver as LifecycleOwner
                val scope = p1 as DisposableEffectScope
                val vm = extra as MultiViewModel
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_STOP) vm.onHostStop()
                }
                // Case 14: only ON_STOP reaches the view model; failures while adding the observer
                // are swallowed.
                runCatching { a.lifecycle.addObserver(observer) }
                scope.onDispose { a.lifecycle.removeObserver(observer) }
            }
            15 -> {
                val scope = p1 as DisposableEffectScope
                val vm = extra as MultiViewModel
                // Case 15: the listener is installed for the effect's lifetime and disposal sets
                // it to null, whatever listener is installed by then.
                vm.channelListener = receiver as ((LiveChannel) -> Unit)?
                scope.onDispose { vm.channelListener = null }
            }
            16 -> {
                val scope = p1 as DisposableEffectScope
                val tile = receiver as MultiViewTile
                val listener = TilePlayerListener(tile)
                val player = extra as ExoPlayer
                // Case 16: each tile's listener is attached to the given player only while the
                // effect is active.
                player.addListener(listener)
                scope.onDispose { player.removeListener(listener) }
            }
            17 -> {
                val item = receiver as PlaybackItem
                val scope = p1 as DisposableEffectScope
                // Cases 17 and 18 pass the effect scope on, so the called helpers own both their
                // registration and its disposal.
                bindPlaybackSource(extra as WeakViewSet, item, scope)
            }
            18 -> {
                val item = receiver as PlaybackItem
                val scope = p1 as DisposableEffectScope
                bindPlaybackLease(extra as PlaybackLeaseManager, item, scope)
            }
            19 -> {
                val target = p1 as PlayerFocusTarget?
                updateFocusTarget(extra as Ref.FloatRef, receiver as MutableState<Any?>, target)
            }
            20 -> {
                val scope = p1 as DisposableEffectScope
                // Case 20: the reset listener wraps the tracker and is removed from the player on
                // dispose.
                val listener = PositionResetListener(receiver as PositionTracker)
                val player = extra as ExoPlayer
                player.addListener(listener)
                scope.onDispose { player.removeListener(listener) }
            }
            21 -> {
                val scope = p1 as LazyListScope
                val avatars = AvatarCatalog.avatarNames
                val selection = extra as app.theme.AppColors
                val pickerState = receiver as androidx.compose.runtime.MutableIntState
                // Case 21: one lazy item per avatar index, all sharing the same colours and picker
                // state.
                scope.items(avatars.size) { avatar ->
                    AvatarItemContent(avatars, avatar, selection, pickerState)
                }
                Unit
            }
            22 -> {
                // Case 22: `true` starts recognition; `false` passes a fixed message to the
                // captured callback.
                if (p1 as Boolean) {
                    (extra as SpeechRecognizerHolder).start()
                } else {
                    (receiver as (String) -> Any?)("Microphone permission needed")
                }
                Unit
            }
            23 -> {
                (extra as () -> Any?)()
                (receiver as androidx.compose.ui.platform.SoftwareKeyboardController?)?.hide()
                Unit
            }
            24 -> {
                val properties = p1 as FocusProperties
                // Case 24: the next focus target is set only when the captured action is present;
                // otherwise the focus properties are left unchanged.
                if ((extra as (() -> Any?)?) != null) {
                    properties.next = receiver as FocusRequester
                }
                Unit
            }
            25 -> {
                val enabled = p1 as Boolean
                val sync = receiver as com.syteto.tv.data.PreferenceStore
                (extra as CoroutineScope).launch { ParentalStoreSync(sync, enabled) }
                Unit
            }
            else -> {
                val checked = p1 as Boolean
                (receiver as MutableState<Boolean>).value = checked
                val store = extra as Context
                store.getSharedPreferences("mira_debug_playback", Context.MODE_PRIVATE)
                    .edit().putBoolean("cadence_reanchor_enabled", checked).apply()
                Unit
            }
        }
    }
}
