/*
 * Packs several unrelated Compose callbacks into one class. Each secondary constructor places its
 * arguments into the seven generic slots in a fixed order and sets kind; kinds 0 and 1 have no
 * secondary constructor and must come through the primary one. invoke then casts the slots back by
 * position for that kind. Slot names say nothing about their contents, so a constructor and its
 * invoke branch must change together.
 */
package com.syteto.tv

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.SourceOption
import com.syteto.tv.ui.player.Row
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.player.ItemAtLambda
import com.syteto.tv.ui.player.ItemKeyFunction
import com.syteto.tv.ui.player.LazyItemContentLambda
import com.syteto.tv.ui.player.PlayerEventListener2
import com.syteto.tv.ui.player.PlayerListState
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.ExternalAppLaunchState
import com.syteto.tv.ui.player.handlePlayerKeyEvent
import com.syteto.tv.ui.player.playerDisposeEffect
import com.syteto.tv.ui.player.setFallbackShown
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.CoroutineScope
import search.SearchActions

// Holds the captured values of several small Compose callbacks; kind selects the callback.
class ComposeLambda(
    val value: Any?,
    val focusState: Any?,
    val scope: Any?,
    val playerState: Any?,
    val errorState: Any?,
    val activity: Any?,
    val navigator: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 2, search submit: value holds the keyboard controller, playerState the query,
     * focusState the message state, scope the api client, errorState the results, activity the
     * loading flag and navigator the coroutine scope.
     */
    constructor(
        queryState: MutableState<TextFieldValue>,
        resultsState: MutableState<*>,
        loadingState: MutableState<*>,
        messageState: MutableState<*>,
        keyboardController: SoftwareKeyboardController?,
        api: ApiClient,
        coroutineScope: CoroutineScope
    ) : this(keyboardController, messageState, api, queryState, resultsState, loadingState, coroutineScope, 2)

    /**
     * Kind 3, player dispose effect: the slots are arranged so invoke can pass controls, scope,
     * progress and overlay to playerDisposeEffect in that helper's own parameter order.
     */
    constructor(
        screenState: PlayerScreenState,
        otherScreenState: PlayerScreenState,
        item: PlaybackItem,
        controlsState: MutableState<*>,
        coroutineScope: CoroutineScope,
        progressState: MutableState<*>,
        overlayState: MutableState<*>
    ) : this(screenState, otherScreenState, item, controlsState, progressState, overlayState, coroutineScope, 3)

    /**
     * Kind 4, player key handling: playerState holds the controls state, errorState the position
     * and activity the duration, matching how handlePlayerKeyEvent reads them.
     */
    constructor(
        screenState: PlayerScreenState,
        otherScreenState: PlayerScreenState,
        item: PlaybackItem,
        positionState: State<*>,
        coroutineScope: CoroutineScope,
        controlsState: MutableState<*>,
        durationState: State<*>
    ) : this(screenState, otherScreenState, item, controlsState, positionState, durationState, coroutineScope, 4)

    /**
     * Kind 6 is reached through the else branch. focusState and scope take the position and
     * duration floats, playerState the player state, errorState readiness, activity the verdict
     * and navigator the fallback flag.
     */
    constructor(
        videoId: String,
        viewState: MutableState<*>,
        readyState: MutableState<*>,
        positionState: MutableFloatState,
        durationState: MutableFloatState,
        verdictState: MutableState<*>,
        fallbackState: MutableState<*>
    ) : this(videoId, positionState, durationState, viewState, readyState, verdictState, fallbackState, 6)

    /**
     * Kind 5, lazy list rows: focusState holds the key counter, scope the click callback,
     * errorState the list state, activity the focus callback, navigator the long-click callback
     * and playerState the focused-item state.
     */
    internal constructor(
        items: List<*>,
        keyState: MutableIntState,
        onItemClick: (Any?) -> Any?,
        listState: PlayerListState,
        onItemFocus: (Any?) -> Any?,
        onItemLongClick: (Any?) -> Any?,
        focusedState: MutableState<*>
    ) : this(items, keyState, onItemClick, focusedState, listState, onItemFocus, onItemLongClick, 5)

    /**
     * Each branch casts the slots to what its constructor stored, so a mismatch only shows up as a
     * ClassCastException when the callback runs. Kinds 3 and 4 return the helper's result; every
     * other branch returns Unit or a View.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 expects a Route.SourcePicker in value and a MainActivity in focusState. It builds
        // a PlaySourceLambda for the chosen source and lets the activity launch it in the captured
        // scope.
        0 -> {
            val source = arg as SourceOption
            val item = (value as Route.SourcePicker).item
            val mainActivity = focusState as MainActivity
            val task = PlaySourceLambda(item, mainActivity, scope as ApiClient, source, playerState as State<String>, errorState as State<String>, activity as State<Boolean>, 0)
            mainActivity.launchAction(navigator as CoroutineScope, task)
            Unit
        }
        1 -> {
            // Kind 1 dispatches on the destination's ordinal. Ordinals 2, 3 and 5 open a section
            // by a fixed name, the other ordinals call the callback stored in the matching slot,
            // and an ordinal above 8 throws.
            val navItem = arg as NavItem
            val openSection = scope as (String) -> Any?
            when (navItem.destination.ordinal) {
                0 -> (value as () -> Any?).invoke()
                1 -> (focusState as () -> Any?).invoke()
                2 -> openSection("Movies")
                3 -> openSection("Series")
                4 -> (playerState as () -> Any?).invoke()
                5 -> openSection("My Stuff")
                6 -> (errorState as () -> Any?).invoke()
                7 -> (activity as () -> Any?).invoke()
                8 -> (navigator as () -> Any?).invoke()
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        2 -> {
            (value as SoftwareKeyboardController?)?.hide()
            // The keyboard is hidden first, and then the current text of the query field is
            // searched.
            val query = (playerState as MutableState<TextFieldValue>).value.text
            SearchActions.submitSearch(
                navigator as CoroutineScope,
                errorState as MutableState<*>,
                activity as MutableState<*>,
                focusState as MutableState<*>,
                scope as ApiClient,
                query
            )
            Unit
        }
        3 -> {
            playerDisposeEffect(
                value as PlayerScreenState,
                focusState as PlayerScreenState,
                scope as PlaybackItem,
                playerState as MutableState<*>,
                navigator as CoroutineScope,
                errorState as MutableState<*>,
                activity as MutableState<*>,
                arg as DisposableEffectScope
            )
        }
        4 -> {
            handlePlayerKeyEvent(
                value as PlayerScreenState,
                focusState as PlayerScreenState,
                scope as PlaybackItem,
                errorState as State<*>,
                navigator as CoroutineScope,
                playerState as MutableState<*>,
                activity as State<*>,
                arg as KeyEvent
            )
        }
        5 -> {
            val lazyScope = arg as LazyListScope
            // Each key combines the counter, the index and the row's key; for example, counter 3,
            // index 0 and row key abc give "3:0:abc". The index keeps keys unique even when rows
            // share a key. Bumping the counter gives every row a new key, so Compose drops their
            // old item state.
            val keyFunction = { i: Int, row: Any? -> "${(focusState as MutableIntState).intValue}:$i:${(row as Row).key}" }
            val items = value as List<*>
            val size = items.size
            val key = ItemKeyFunction(keyFunction as (Int, Any?) -> Any, items)
            val contentType = ItemAtLambda(items)
            val content = LazyItemContentLambda(
                items,
                scope as (Any?) -> Any?,
                errorState as PlayerListState,
                activity as (Any?) -> Any?,
                navigator as (Any?) -> Any?,
                playerState as MutableState<*>
            )
            lazyScope.items(
                size,
                key,
                contentType,
                composableLambdaInstance(-1091073711, true, content) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }
        else -> {
            val videoId = value as String
            val context = arg as Context
            // Any failure while creating or initializing the player view is handled by getOrElse
            // below instead of propagating.
            runCatching {
                val view = YouTubePlayerView(context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Focus is kept off the player view and everything inside it, so key input stays
                // with the surrounding UI.
                view.isFocusable = false
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                // The library allows a manual initialize call only when automatic initialization
                // is off, so this line must come before initialize.
                view.enableAutomaticInitialization = false
                view.initialize(
                    PlayerEventListener2(
                        videoId,
                        playerState as MutableState<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer?>,
                        errorState as MutableState<Boolean?>,
                        focusState as MutableFloatState,
                        scope as MutableFloatState,
                        activity as MutableState<ExternalAppLaunchState>,
                        navigator as MutableState<Boolean>
                    ),
                    IFramePlayerOptions.Builder().controls(0).rel(0).ivLoadPolicy(3).ccLoadPolicy(0).build()
                )
                view as View
            }.getOrElse {
                // The player could not be created: ask for the fallback and show an empty view.
                (activity as MutableState<Any?>).value = ExternalAppLaunchState.AskFactoryFallback
                setFallbackShown(navigator as MutableState<*>, true)
                View(context)
            }
        }
    }
}
