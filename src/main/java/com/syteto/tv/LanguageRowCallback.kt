/*
 * Turns one Function0 object into any of fifteen numbered UI actions plus a fallback, picked by
 * kind, with each action reading its inputs from the four untyped slots and casting them back to
 * the types it expects. The caller must fill the slots in the order the chosen branch reads them.
 * The two secondary constructors reorder their parameters into the slots for kinds 2 and 1.
 * Branches change Compose state holders, SharedPreferences and PlaybackQualityStore (under its
 * lock), or launch coroutines on a scope passed in. Every branch returns Unit except kind 11,
 * which returns the result of isItemActive.
 */
package com.syteto.tv

import android.content.Context
import android.content.SharedPreferences
import android.view.Surface
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthStore
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.ResolvedEventFeed
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.StreamSource
import com.syteto.tv.data.TasteTitle
import com.syteto.tv.ui.livetv.LiveTile
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.PlayerLiveHooks
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.VideoQuality
import com.syteto.tv.ui.player.isItemActive
import com.syteto.tv.ui.settings.LangOption
import com.syteto.tv.ui.settings.saveWireQuality
import com.syteto.tv.ui.settings.syncLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The slots are typed Any?, so a value that does not match what its kind expects fails with
 * ClassCastException only when invoke runs, not when the object is built.
 */
@Suppress("UNCHECKED_CAST")
class LanguageRowCallback(
    @JvmField val arg4: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Maps scope to arg4, repo to arg2, activity to arg1 and state to arg3, which is the slot
     * layout kind 2 reads.
     */
    constructor(
        scope: CoroutineScope,
        activity: MainActivity,
        repo: EntitlementRepository,
        state: MutableState<*>,
    ) : this(scope, repo, activity, state, 2)

    /**
     * Maps scope to arg4, event to arg2, activity to arg1 and api to arg3, matching what kind 1
     * reads.
     */
    constructor(activity: MainActivity, event: LiveEventCard, api: ApiClient, scope: CoroutineScope) : this(
        scope,
        event,
        activity,
        api,
        1,
    )

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val resolvedFeed = arg4 as ResolvedEventFeed
                val sources = resolvedFeed.sources
                val eventCard = arg2 as LiveEventCard
                // The id falls back from eventKey to eventId to the name's hash code, so an event
                // with no key and eventId 42 gets the capeId "event-42".
                val token: Any = eventCard.eventKey ?: (eventCard.eventId ?: eventCard.name.hashCode())
                val capeId = "event-$token"
                // Only the first source labels the connection, and a missing connId becomes
                // "pool", for example "pool:17". With no sources the label is null.
                val connectionLabel = sources.firstOrNull()?.let { source -> "${source.connId ?: "pool"}:${source.streamId}" }
                val startsAtMillis = EventFeedHelper.parseTimeMillis(eventCard.startsAt)
                // Three sources give "3 channels". The description joins the league and this label
                // with " · ", for example "Premier · 3 channels", and is empty when both are null.
                val channelsLabel = if (sources.size > 0) "${sources.size} channels" else null
                val description = listOfNotNull(eventCard.league, channelsLabel).joinToString(" · ")
                val playback = PlaybackItem(
                    id = capeId,
                    title = eventCard.name,
                    subtitle = description,
                    posterUrl = "", streamUrl = "",
                    channelKey = connectionLabel,
                    preTipStartsAt = startsAtMillis,
                    isLive = true,
                    mediaType = "live_event",
                    sourceCategory = StreamSource.XstreamLive,
                    eventId = eventCard.eventId,
                    eventKey = eventCard.eventKey,
                    eventStopsAt = eventCard.stopsAt,
                    eventStatus = eventCard.status,
                )
                // The pushed route wraps the item returned by markResolvingNow, while the resolver
                // below receives the unmarked playback together with that same route instance.
                val resolvingItem = markResolvingNow(playback)
                val route = PlayerRoute(resolvingItem)
                val activity = arg1 as MainActivity
                activity.pushDestination(route)
                val api = arg3 as ApiClient
                // The route is shown right away; the actual event source is resolved in the background.
                activity.scope.launch {
                    LiveEventResolver(resolvedFeed, eventCard, playback, activity, route, api).resolve()
                }
                Unit
            }
            1 -> {
                val activity = arg1 as MainActivity
                // Clears the pending request before opening the event, and passes null as the last
                // argument of openLiveEvent.
                activity.pendingRequest.value = null
                val selected = arg2 as LiveEventCard
                openLiveEvent(activity, arg3 as ApiClient, arg4 as CoroutineScope, selected, null)
                Unit
            }
            2 -> {
                val activity = arg1 as MainActivity
                val entitlementRepository = arg2 as EntitlementRepository
                val forceSignedOut = arg3 as MutableState<*>
                (arg4 as CoroutineScope).launch { SignOutCoroutine(activity, AuthStore(activity), forceSignedOut as MutableState<Boolean>)() }
                Unit
            }
            3 -> {
                val focusRequester = arg3 as FocusRequester
                val visible = arg4 as MutableState<Boolean>
                // Hides the panel, clears the held selection and resets the second flag before
                // focus is moved back.
                visible.value = false
                (arg2 as MutableState<Any?>).value = null
                (arg1 as MutableState<Boolean>).value = false
                // Any exception from requestFocus, such as one thrown when the requester is not
                // attached, is swallowed so that closing still completes.
                runCatching { focusRequester.requestFocus() }
                Unit
            }
            4 -> {
                val trailer = arg4 as com.syteto.tv.data.TrailerInfo?
                if (trailer != null) {
                    // The callback gets the trailer key and a label such as "Dune - Trailer",
                    // built from the item title and the trailer type.
                    val movieTitle = (arg1 as com.syteto.tv.data.HomeItem).title
                    (arg2 as Function2<String, String, Any?>).invoke(trailer.key, movieTitle + " - " + trailer.type)
                } else {
                    Toast.makeText(arg3 as Context, "No trailer available yet", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            5 -> {
                val channelName = (arg1 as com.syteto.tv.data.LiveChannel).name
                val program = arg3 as EpgProgram
                val activityRef = program.title
                val programStart = program.start
                (arg4 as Function4<Long?, String?, String?, Long?, Any?>).invoke(arg2 as Long?, channelName, activityRef, programStart)
                Unit
            }
            6 -> {
                val onFinished = arg2 as com.syteto.tv.data.TasteOnboarding
                val scope = arg1 as MutableState<Set<Pair<Int?, String?>>>
                val selectedTitles = ArrayList<TasteTitle>()
                // Keeps the onboarding order and selects a title only when its exact (tmdbId,
                // mediaType) pair is in the set held by arg1.
                for (title in onFinished.titles) {
                    if (scope.value.contains(Pair(title.tmdbId, title.mediaType))) {
                        selectedTitles.add(title)
                    }
                }
                val progress = arg3 as MutableState<Set<Pair<Int?, String?>>>
                val setLoading = arg4 as Function2<List<TasteTitle>, List<Pair<Int?, String?>>, Any?>
                // The second list is a snapshot of arg3's set in that set's iteration order.
                setLoading.invoke(selectedTitles, progress.value.toList())
                Unit
            }
            7 -> {
                var channel = (arg4 as LiveTile).channel
                if (channel == null) {
                    val json = arg3 as JSONObject?
                    // Fall back to the channel named by the payload, by channel id or canonical id.
                    channel = (arg2 as List<ChannelEntry>).firstOrNull { entry ->
                        val channelId = json?.let { ResponseParsers.optStringOrNull(it, "channel_id") }
                            ?: json?.let { ResponseParsers.optStringOrNull(it, "canonical_id") }
                        entry.channel.id == channelId
                    }
                }
                if (channel != null) {
                    (arg1 as LiveTvViewModel).selectChannel(channel)
                }
                Unit
            }
            8 -> {
                val state = arg1 as MutableState<Boolean>
                // Always closes the dialog. The flag in arg3 is persisted only when it is set.
                state.value = false
                val state2 = arg3 as MutableState<Boolean>
                if (state2.value) {
                    val str2 = arg2 as String
                    val prefBefore = arg4 as SharedPreferences
                    // apply writes asynchronously, so the stored key may lag briefly behind the
                    // state change.
                    prefBefore.edit().putBoolean(str2, true).apply()
                    state2.value = false
                }
                Unit
            }
            9 -> {
                val state2 = arg1 as MutableState<Boolean>
                val viewModel = arg4 as LiveTvViewModel
                val state = arg3 as MutableState<Boolean>
                // Resolves in order: a set arg1 is cleared first, and the view is chosen from
                // arg3. Otherwise, if arg3 is clear, the arg2 callback runs. Otherwise arg3 is
                // cleared and the view returns to "live".
                if (state2.value) {
                    state2.value = false
                    viewModel.mediaType = if (state.value) "guide" else "live"
                } else {
                    if (!state.value) {
                        (arg2 as Function0<Any?>).invoke()
                    } else {
                        state.value = false
                        viewModel.mediaType = "live"
                    }
                }
                Unit
            }
            10 -> {
                (arg4 as Function1<com.syteto.tv.ui.player.SwitchPlan, Any?>).invoke(arg2 as com.syteto.tv.ui.player.SwitchPlan)
                val alpha = arg3 as Float
                (arg1 as Surface).setFrameRate(alpha, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT)
                Unit
            }
            11 -> {
                // The only branch that returns a value, the Boolean-like result of isItemActive,
                // rather than Unit.
                isItemActive(
                    arg4 as PlaybackItem,
                    arg2 as PlayerScreenState,
                    arg1 as State<Boolean>,
                    arg3 as State<Boolean>,
                )
            }
            12 -> {
                val state = arg4 as PlayerScreenState
                state.upgradeInProgress.value = true
                state.restartPromptVisible.value = false
                val hooks = arg2 as PlayerLiveHooks
                val player = arg3 as ExoPlayer
                // Integer division floors milliseconds to seconds, so 95,400 ms resumes at 95. A
                // negative position is clamped to 0.
                val seekSec = (player.currentPosition / 1000L).toInt()
                val coerced = if (seekSec < 0) 0 else seekSec
                val item = arg1 as PlaybackItem
                // If no restart hook is set, only the two state flags change.
                hooks.onRestartForUpgrade?.invoke(item.copy(resumePositionSeconds = coerced))
                Unit
            }
            13 -> {
                val st = arg4 as PlayerScreenState
                st.upgradeInProgress.value = true
                st.lateUpgradeOffer.value = null
                // Unlike kind 12, this passes the position in milliseconds, clamped at 0, together
                // with the cap and a fixed reason tag.
                val pos = (arg1 as ExoPlayer).currentPosition.coerceAtLeast(0L)
                val cap = arg3 as Int?
                val inv = arg2 as Function4<String, Long?, Int?, String?, Any?>
                inv.invoke("late_4k_upgrade", pos, cap, "Switching to 4K…")
                Unit
            }
            14 -> {
                val context = arg4 as Context
                val os = arg2 as CoroutineScope
                val mQ = arg1 as MutableState<VideoQuality>
                val api = arg3 as ApiClient
                val mirQ = mQ.value
                val values = VideoQuality.entries
                // Steps to the next quality and wraps around, so with three entries the last one
                // (index 2) goes to (2 + 1) % 3 = 0, the first.
                val newQ = values[(values.indexOf(mirQ) + 1) % values.size]
                mQ.value = newQ
                val lock = PlaybackQualityStore.lock
                // The token records the commit count from before this change and takes the
                // incremented lastIssuedReadSeq as its readSeq.
                val token = synchronized(lock) {
                    val ownerId = PlaybackQualityStore.ownerId
                    val serverEpoch = PlaybackQualityStore.lastSeenEpoch
                    val priorCommit = PlaybackQualityStore.commitSeq
                    PlaybackQualityStore.lastIssuedReadSeq += 1L
                    MaxQualityOwnerToken(
                        account = ownerId,
                        epoch = serverEpoch,
                        gen = priorCommit,
                        readSeq = PlaybackQualityStore.lastIssuedReadSeq,
                    )
                }
                // In a second locked section, updates both in-memory caps, stores the choice under
                // two keys and drops the retry keys. It then returns the incremented commitSeq, 5
                // in the example above.
                val newCommitSeq = synchronized(lock) {
                    PlaybackQualityStore.sessionCap = newQ
                    PlaybackQualityStore.persistedCap = newQ
                    context
                        .getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE)
                        .edit()
                        .putString("max_quality", newQ.wire)
                        .apply()
                    context
                        .getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE)
                        .edit()
                        .putString("max_quality_explicit", newQ.wire)
                        .remove("max_quality_retry")
                        .remove("max_quality_retry_owner")
                        .apply()
                    PlaybackQualityStore.commitSeq += 1L
                    PlaybackQualityStore.commitSeq
                }
                // The remote save runs later on the given scope, with the token and the new
                // commitSeq, after the local state and preferences have already changed.
                os.launch { saveWireQuality(context, token, newCommitSeq, newQ, api, mQ) }
                Unit
            }
            else -> {
                // Any kind outside 0 to 14 ends here and syncs the chosen language on the given
                // scope.
                val store = arg2 as PreferenceStore
                val option = arg1 as LangOption
                val api = arg3 as ApiClient
                (arg4 as CoroutineScope).launch { option.syncLanguage(store, api) }
                Unit
            }
        }
    }
}
