/*
 * Implements one function type whose behaviour is picked by an integer kind fixed at construction,
 * with six untyped captured slots that each branch casts to the types it needs. The secondary
 * constructors reorder their named arguments into those slots, so a branch's casts only succeed
 * when the object came from the matching constructor. Kind 0 expects a NextEpisodeInfo argument,
 * kinds 1 and 4 a LazyListScope, and kinds 2 and 3 a DisposableEffectScope; the else branch
 * ignores its argument.
 */
package com.syteto.tv

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.NextEpisodeInfo
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.SourceStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.online.ItemContentTypeMapper2
import com.syteto.tv.ui.online.ItemKeyMapper2
import com.syteto.tv.ui.online.NullItemFunction
import com.syteto.tv.ui.online.OnlineChannelItem
import com.syteto.tv.ui.online.OnlineLambdaRouter
import com.syteto.tv.ui.player.PlayerState
import com.syteto.tv.ui.player.createPlaybackSource
import com.syteto.tv.ui.search.SearchStopObserver
import com.syteto.tv.ui.search.SearchViewModel2
import com.syteto.tv.ui.settings.LanguageListItemLambda
import com.syteto.tv.ui.settings.isSelected
import com.syteto.tv.ui.settings.setBooleanState
import com.syteto.tv.ui.settings.toggleSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

/**
 * Function object shared by several UI callbacks; [kind] selects the one that
 * runs and how the six captured values are read.
 */
class PlaybackLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) : (Any?) -> Any? {

    /**
     * Kind 0 layout: first holds the current route, second the activity, third to fifth the
     * states, and sixth the ApiClient; currentScreen must actually be a PlayerRoute or the cast in
     * invoke throws.
     */
    constructor(
        currentScreen: Route,
        activity: MainActivity,
        apiClient: ApiClient,
        thirdState: State<*>,
        fourthState: State<*>,
        fifthState: State<*>
    ) : this(0, currentScreen, activity, thirdState, fourthState, fifthState, apiClient)

    /**
     * Kind 1 layout: first is the scope, second the video-list state, third the subscription-list
     * state, fourth and fifth the other states, and sixth the ApiClient.
     */
    constructor(
        items: MutableState<*>,
        scope: CoroutineScope,
        apiClient: ApiClient,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(1, scope, secondState, items, fourthState, fifthState, apiClient)

    /**
     * Takes slots in order with kind last; kinds 2 and 3 have no dedicated constructor, and any
     * kind outside 0 to 4 falls into the else branch of invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, sixth)

    /**
     * Builds kind 5: first is the nullable value, second the scope, third the selection state,
     * fourth the flag state, fifth the target state, and sixth the PreferenceStore.
     */
    constructor(
        value: String?,
        selectedState: MutableState<*>,
        flagState: MutableState<*>,
        scope: CoroutineScope,
        targetState: MutableState<*>,
        preferences: PreferenceStore
    ) : this(5, value, scope, selectedState, flagState, targetState, preferences)

    /**
     * Kind 4 layout: first the languages, second the colors, third the state, fourth the scope,
     * fifth the preferences, and sixth the ApiClient.
     */
    constructor(
        languages: List<*>,
        colors: AppColors,
        scope: CoroutineScope,
        preferences: PreferenceStore,
        apiClient: ApiClient,
        state: MutableState<*>
    ) : this(4, languages, colors, state, scope, preferences, apiClient)

    /**
     * Casts are unchecked per kind, so a wrong argument or slot type surfaces as a
     * ClassCastException at call time rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Switch the player to the next episode, then load its details.
                val next = arg as NextEpisodeInfo
                // The new item is a copy of the one now playing, so fields not overridden below
                // carry over to the next episode.
                val current: PlaybackItem = (first as PlayerRoute).item
                val season = next.season
                val episode = next.episode
                // Season and episode are zero-padded to two digits, e.g. season 1, episode 5,
                // title "Pilot" gives "S01E05 · Pilot", while the id below is unpadded, as in
                // "home-42-S1E5" for show 42.
                val label = String.format("S%02dE%02d", season, episode) + " \u00b7 " + next.title
                val showId = next.tmdbId
                // The stream URL and source list are cleared and the state set to Resolving, so
                // the player shows the episode with no playable source yet.
                val playback = markResolvingNow(
                    current.copy(
                        id = "home-$showId-S${season}E$episode",
                        subtitle = label,
                        streamUrl = "",
                        sourceUrls = emptyList(),
                        resolveState = SourceStatus.Resolving,
                        tmdbId = showId,
                        season = season,
                        episode = episode
                    )
                )
                val activity = second as MainActivity
                // Navigation happens before the launch, and the launched block receives this same
                // playback object along with the details and states.
                activity.navigate(PlayerRoute(playback))
                val details = HomeItem(
                    id = showId.toString(),
                    title = current.title,
                    mediaType = "tv",
                    season = season,
                    episode = episode
                )
                // Launching on lifecycleScope ties the load to the activity, so it is cancelled if
                // the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = NextEpisodeLaunch(
                        details,
                        activity,
                        playback,
                        next,
                        sixth as ApiClient,
                        third as State<*>,
                        fourth as State<*>,
                        fifth as State<*>
                    )
                )
                Unit
            }
            1 -> {
                val listScope = arg as LazyListScope
                // The list is read from the state when invoke runs, so the item count and content
                // reflect that snapshot.
                val items = (third as MutableState<*>).value as List<YoutubeSubscription>
                val content = OnlineChannelItem(
                    items,
                    first as CoroutineScope,
                    sixth as ApiClient,
                    fourth as MutableState<YoutubeSubscription?>,
                    fifth as MutableState<Boolean>,
                    second as MutableState<List<YoutubeVideo>>
                )
                // Emits one lazy item per subscription, with key and content-type mappers built
                // over the same snapshot list.
                listScope.items(
                    items.size,
                    ItemKeyMapper2(OnlineLambdaRouter(4) as (Any) -> Any, items),
                    ItemContentTypeMapper2(NullItemFunction, items),
                    composebridge.ComposeBridge.content<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, content))
                )
                Unit
            }
            // Returns whatever createPlaybackSource returns, which serves as the DisposableEffect
            // result.
            2 -> createPlaybackSource(
                first as PlayerState,
                second as Context,
                third as Long?,
                fourth as String,
                fifth as PlaybackItem,
                sixth as ApiClient,
                arg as DisposableEffectScope
            )
            3 -> {
                val effectScope = arg as DisposableEffectScope
                val viewModel = second as SearchViewModel2
                val observer = SearchStopObserver(
                    viewModel,
                    third as MutableState<*>,
                    fourth as MutableState<*>,
                    fifth as MutableState<*>,
                    sixth as MutableState<*>
                )
                val lifecycleOwner = first as LifecycleOwner
                // The observer is removed in onDispose, so it is attached only while the effect is
                // active; onDispose's result is what invoke returns.
                lifecycleOwner.lifecycle.addObserver(observer)
                effectScope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            4 -> {
                val listScope = arg as LazyListScope
                val languages = first as List<*>
                val row = LanguageListItemLambda(
                    languages,
                    second as AppColors,
                    fourth as CoroutineScope,
                    fifth as PreferenceStore,
                    sixth as ApiClient,
                    third as MutableState<*>
                )
                // One lazy item per language entry, with no key or content type supplied.
                listScope.items(
                    languages.size,
                    itemContent = composebridge.ComposeBridge.content<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(221838020, true, row))
                )
                Unit
            }
            else -> {
                // When not selected, only the flag state is set to true; otherwise the selection
                // is toggled, and then a null value throws because of the non-null assertion.
                if (!isSelected(third as MutableState<*>)) {
                    setBooleanState(fourth as MutableState<Boolean>, true)
                } else {
                    toggleSelection(
                        second as CoroutineScope,
                        fifth as MutableState<*>,
                        sixth as PreferenceStore,
                        (first as String?)!!
                    )
                }
                Unit
            }
        }
    }
}
