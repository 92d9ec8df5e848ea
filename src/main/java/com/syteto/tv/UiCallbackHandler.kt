/*
 * Implements one untyped callback whose behaviour is chosen by an integer kind. The kinds apply a
 * selected profile, start a live event, track player focus, create the home view model, run the
 * player's disposable effect, record and dispatch a search selection, or toggle the kids lock. The
 * four arg slots hold different objects per kind and are cast on each invoke, so a wrong type
 * surfaces as ClassCastException only when the callback fires. Most kinds return Unit; the
 * view-model and effect kinds return what they build.
 */
package com.syteto.tv

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ContinueWatchingCache
import com.syteto.tv.data.HomeRepository
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.MiraItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.ui.home.HomeViewModel
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.playerDisposableEffect
import com.syteto.tv.ui.search.SearchUiState
import com.syteto.tv.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by several composable call sites; [kind] selects what it does with its arguments.
 */
class UiCallbackHandler(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Places scope, route, activity and apiClient into arg1 to arg4 in that order, which is the
     * layout the EVENT_CARD branch casts from.
     */
    constructor(
        activity: MainActivity,
        route: MiraTvDestination,
        apiClient: ApiClient,
        scope: CoroutineScope,
    ) : this(scope, route, activity, apiClient, EVENT_CARD)

    /**
     * Any kind outside 0 to 5 falls to the else branch, the kids lock toggle.
     */
    private companion object {
        const val PROFILE_SELECT = 0
        const val EVENT_CARD = 1
        const val PLAYER_FOCUS = 2
        const val HOME_VM_FACTORY = 3
        const val PLAYBACK_STATE_REMEMBER = 4
        const val SEARCH_SELECT = 5
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        PROFILE_SELECT -> {
            val profile = value as Profile
            val scope = arg1 as CoroutineScope
            val repo = arg2 as ProfileRepository
            val act = arg3 as MainActivity
            val api = arg4 as ApiClient
            scope.launch {
                act.applyProfile(profile, repo, api)
            }
            Unit
        }
        EVENT_CARD -> {
            val event = value as LiveEventCard
            val pending = arg2 as MiraTvDestination.Player
            val activity = arg3 as MainActivity
            val apiClient = arg4 as ApiClient
            val scope = arg1 as CoroutineScope
            // The pending player item is stored on the activity before the live event is launched.
            activity.lastPlayerItem.value = pending.item
            activity.launchLiveEvent(apiClient, scope, event, null)
            Unit
        }
        PLAYER_FOCUS -> {
            val focusState = value as androidx.compose.ui.focus.FocusState
            val isFocused = focusState.hasFocus
            // These bare casts smart-cast arg3, arg4 and arg1 for the assignments below. Losing
            // focus also clears the stored focus requester.
            arg3 as MutableState<Boolean>
            arg4 as MutableState<Boolean>
            arg1 as MutableState<androidx.compose.ui.focus.FocusRequester?>
            val onFocusChange = arg2 as (Boolean) -> Unit
            arg3.value = isFocused
            arg4.value = isFocused
            if (!isFocused) arg1.value = null
            onFocusChange(isFocused)
            Unit
        }
        HOME_VM_FACTORY -> {
            // A new HomeRepository is created on each call. A null profile gives a null id and a
            // kids flag of false.
            val appContext = arg1 as Context
            val repository = HomeRepository(appContext)
            val stateValue = (arg4 as State<String>).value
            val profile = arg2 as Profile?
            HomeViewModel(
                repository,
                arg3 as String,
                profile?.id,
                profile != null && profile.isKids,
                ContinueWatchingCache.instance(appContext),
                stateValue,
            )
        }
        PLAYBACK_STATE_REMEMBER -> {
            val item = arg4 as PlaybackItem
            val effectScope = value as DisposableEffectScope
            val primaryState = arg1 as PlayerScreenState
            val secondaryState = arg3 as PlayerScreenState
            // The effect's result is returned as the callback's result, so the caller receives it.
            playerDisposableEffect(primaryState, arg2 as Context, secondaryState, item, effectScope)
        }
        SEARCH_SELECT -> {
            val item = value as MiraItem
            val ui = arg4 as State<SearchUiState>
            val sourceQuery = ui.value.query
            val viewModel = arg1 as SearchViewModel
            // A non-numeric id gives a null tmdbId. The query is read before the launch, and the
            // selection is recorded asynchronously in the view model's scope.
            val tmdbId = item.id.toLongOrNull()
            viewModel.viewModelScope.launch {
                viewModel.recordSelection(tmdbId, item, sourceQuery)
            }
            // For example, target play with mediaType movie calls arg2. The same turn with
            // mediaType tv, or no turn at all, calls arg3.
            val bridgedTurn = ui.value.agenticTurn
            // Play directly when the assistant asked for playback, except for series.
            val onSelect =
                if (bridgedTurn?.action?.target == "play" && item.mediaType != "tv") arg2 else arg3
            (onSelect as (MiraItem) -> Unit)(item)
            Unit
        }
        else -> {
            // Kids lock toggle: asks for the PIN first while the editor is still locked.
            val enabled = value as Boolean
            val kidsEditorUnlocked = arg2 as MutableState<Boolean>
            // While locked, the requested value is dropped rather than kept for later. Once
            // unlocked, it is written in a coroutine on arg1's scope.
            if (!kidsEditorUnlocked.value) {
                val pinPromptVisible = arg3 as MutableState<Boolean>
                pinPromptVisible.value = true
            } else {
                val preferenceStore = arg4 as PreferenceStore
                val scope = arg1 as CoroutineScope
                scope.launch {
                    preferenceStore.setKidsLockEnabled(enabled)
                }
            }
            Unit
        }
    }
}
