/*
 * A single zero-argument function object stands in for several screens' click handlers. Each
 * secondary constructor stores its five arguments in the five generic fields in its own order and
 * tags them with a case number, and invoke() casts the fields back to the types that case expects.
 * Because the slot order differs per constructor, one field such as store holds a name state in
 * case 3 but a selected-ids state in case 5. Most cases change Compose state at once and launch
 * the slower work in the given scope; case 2 returns the result of activatePlayerScreen.
 */
package com.syteto.tv.ui.browse

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.data.SourceOption
import com.syteto.tv.ui.detail.CheckInMyListCoroutine
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.activatePlayerScreen
import com.syteto.tv.ui.profiles.AvatarCatalog
import com.syteto.tv.ui.search.SearchUiState
import com.syteto.tv.ui.search.SpeechRecognizerHolder
import com.syteto.tv.ui.search.VoiceState
import com.syteto.tv.ui.settings.SaveSelectionCoroutine
import com.syteto.tv.ui.settings.ToggleKidsLockCoroutine
import com.syteto.tv.ui.settings.isSelected
import com.syteto.tv.ui.settings.setBooleanState
import com.syteto.tv.ui.upgrade.UpgradeSubmitAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared click action for several screens; packageName selects which action invoke() runs.
class BrowseCallback(
    val callback: Any?,
    val bootstrapped: Any?,
    val targetPage: Any?,
    val store: Any?,
    val loading: Any?,
    val packageName: Int,
) : () -> Any? {

    /**
     * Case 3 slot order: profile goes to callback, avatarIndex to bootstrapped, onSave to
     * targetPage, nameState to store and kidsState to loading.
     */
    constructor(
        onSave: (Profile) -> Unit,
        profile: Profile?,
        nameState: MutableState<String>,
        avatarIndex: MutableIntState,
        kidsState: MutableState<Boolean>,
    ) : this(profile, avatarIndex, onSave, nameState, kidsState, 3)

    /**
     * Case 1 slot order: id, scope, api, inListState, item.
     */
    constructor(
        inListState: MutableState<Boolean>,
        item: HomeItem,
        api: ApiClient,
        id: Long?,
        scope: CoroutineScope,
    ) : this(id, scope, api, inListState, item, 1)

    /**
     * Case 5 slot order: entry, scope, api, selectedState, statusState.
     */
    constructor(
        entry: ServiceCatalogEntry,
        scope: CoroutineScope,
        selectedState: MutableState<Set<Int>>,
        statusState: MutableState<String?>,
        api: ApiClient,
    ) : this(entry, scope, api, selectedState, statusState, 5)

    /**
     * Case 0 slot order: key, mediaType, onViewAll, selectedKeyState, cursorState.
     */
    constructor(
        key: String,
        onViewAll: ((ViewAllSpec) -> Unit)?,
        mediaType: String,
        selectedKeyState: MutableState<String>,
        cursorState: MutableState<BrowseCatalogueCursor>,
    ) : this(key, mediaType, onViewAll, selectedKeyState, cursorState, 0)

    /**
     * Case 7 slot order: scope, onSubmit, errorState, busyState, statusState, so invoke() reads
     * onSubmit from bootstrapped and errorState from targetPage.
     */
    constructor(
        scope: CoroutineScope,
        busyState: MutableState<Boolean>,
        onSubmit: Function2<*, *, *>,
        statusState: MutableState<String?>,
        errorState: MutableState<String?>,
    ) : this(scope, onSubmit, errorState, busyState, statusState, 7)

    /**
     * Case 6 slot order: scope, prefs, messageState, enabledState, promptState.
     */
    constructor(
        scope: CoroutineScope,
        enabledState: MutableState<Boolean>,
        promptState: MutableState<Boolean>,
        prefs: PreferenceStore,
        messageState: MutableState<String?>,
    ) : this(scope, prefs, messageState, enabledState, promptState, 6)

    /**
     * Every cast below assumes the slot layout of the constructor that set packageName, so a
     * primary-constructor call must match that layout for its case number.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (packageName) {
            // Selects the "__all_catalogue" key, resets the row's cursor and caches it under the
            // row key before any view-all navigation, so these updates happen even when onViewAll
            // is null.
            0 -> {
                (store as MutableState<String>).value = "__all_catalogue"
                val cursor = BrowseCatalogueCursor(-1, 0, "__all_catalogue", "__all_catalogue")
                (loading as MutableState<BrowseCatalogueCursor>).value = cursor
                BrowseCursorCache.cursors.put(callback as String, cursor)
                val onViewAll = targetPage as ((ViewAllSpec) -> Unit)?
                if (onViewAll != null) {
                    // Any media type other than "tv" is treated as a movie, e.g. "anime" gives
                    // "movie" and the title "All Movies".
                    val mediaType = if ((bootstrapped as String) == "tv") "tv" else "movie"
                    val title = if (mediaType == "tv") "All Series" else "All Movies"
                    onViewAll(
                        ViewAllSpec(
                            title,
                            mediaType,
                            "popular",
                            genreId = null,
                            baseMediaType = mediaType,
                        ),
                    )
                }
            }
            1 -> {
                // With a null id the click does nothing, and the list state stays unchanged.
                val id = callback as Long?
                if (id != null) {
                    val inListState = store as MutableState<Boolean>
                    // The state is flipped before the request starts, and the coroutine gets both
                    // the state and the new value.
                    val inList = !inListState.value
                    inListState.value = inList
                    (bootstrapped as CoroutineScope).launch(
                        block = CheckInMyListCoroutine(
                            targetPage as ApiClient, id, loading as HomeItem, inListState, inList, null,
                        ),
                    )
                }
            }
            2 -> {
                return activatePlayerScreen(
                    callback as PlayerScreenState,
                    bootstrapped as PlaybackItem,
                    targetPage as PlayerScreenState,
                    store as SourceOption,
                    loading as List<SourceOption>,
                )
            }
            3 -> {
                val nameState = store as State<String>
                val profile = callback as Profile?
                val id = profile?.id ?: "profile-${nameState.value.hashCode()}-${nameState.value.length}"
                val trimmed = nameState.value.trim()
                // An empty or whitespace-only name is saved as "Profile".
                val name = if (trimmed.isBlank()) "Profile" else trimmed
                val avatarColor = profile?.avatarColor ?: 0xFFE8B84BL
                val avatarEmoji = profile?.avatarEmoji ?: "\uD83C\uDFAC"
                // getOrNull gives a null avatar when the index is outside avatarNames, e.g. -1.
                val avatar = AvatarCatalog.avatarNames.getOrNull((bootstrapped as MutableIntState).intValue)
                val kids = (loading as MutableState<Boolean>).value
                (targetPage as (Profile) -> Unit)(
                    Profile(
                        id,
                        name,
                        avatarColor,
                        avatarEmoji,
                        avatar,
                        kids,
                        profile?.kidsAllowSports ?: false,
                        profile?.kidsAllowSportsFromServer ?: false,
                        profile?.pinHash,
                        profile?.serverBacked ?: false,
                        profile?.hasServerPin ?: false,
                    ),
                )
            }
            4 -> {
                val holder = bootstrapped as SpeechRecognizerHolder
                when ((callback as SearchUiState).voiceState) {
                    VoiceState.Idle -> {
                        (targetPage as SoftwareKeyboardController?)?.hide()
                        // When the permission is missing, this tap only requests RECORD_AUDIO and
                        // does not start listening.
                        if (ContextCompat.checkSelfPermission(store as Context, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            holder.startListening()
                        } else {
                            (loading as ManagedActivityResultLauncher<String, Boolean>)
                                .launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }
                    VoiceState.Listening -> {
                        // Only acts while the holder reports listening: a stop already in progress
                        // is forced with stop(true), otherwise the recognizer is asked to stop,
                        // with a null recognizer skipped and any exception dropped by runCatching.
                        if (holder.isListening) {
                            if (holder.isStopping) {
                                holder.stop(true)
                            } else {
                                runCatching { holder.recognizer?.stopListening() }
                            }
                        }
                    }
                    // Taps while the recognizer is processing are ignored.
                    VoiceState.Processing -> Unit
                }
            }
            5 -> {
                val entry = callback as ServiceCatalogEntry
                val selectedState = store as MutableState<Set<Int>>
                // Toggles the entry's id, e.g. {1, 2} with entry 2 becomes {1}, and with entry 3
                // becomes {1, 2, 3}.
                val selected = if (selectedState.value.contains(entry.id)) {
                    selectedState.value - entry.id
                } else {
                    selectedState.value + entry.id
                }
                // The old set is captured before the state is overwritten and is passed to the
                // save coroutine along with the new set and the state.
                val previous = selectedState.value
                selectedState.value = selected
                val statusState = loading as MutableState<String?>
                // The status shows this text until the save coroutine changes it.
                statusState.value = "Saving\u2026"
                (bootstrapped as CoroutineScope).launch(
                    block = SaveSelectionCoroutine(
                        targetPage as ApiClient, selected, statusState, previous, selectedState, null,
                    ),
                )
            }
            6 -> {
                // When isSelected reports false for the enabled state, the click only raises the
                // prompt; otherwise the lock toggle runs in a coroutine that reports through the
                // message state.
                if (!isSelected(store as MutableState<Boolean>)) {
                    setBooleanState(loading as MutableState<Boolean>, true)
                } else {
                    (callback as CoroutineScope).launch(
                        block = ToggleKidsLockCoroutine(
                            bootstrapped as PreferenceStore, targetPage as MutableState<String?>, null,
                        ),
                    )
                }
            }
            else -> {
                val busyState = store as MutableState<Boolean>
                // The busy flag is set before launching, so a second tap while a submit is running
                // does nothing; busyState is handed to the action.
                if (!busyState.value) {
                    busyState.value = true
                    (callback as CoroutineScope).launch(
                        block = UpgradeSubmitAction(
                            bootstrapped as Function2<*, *, *>,
                            loading as MutableState<String?>,
                            targetPage as MutableState<String?>,
                            busyState,
                            null,
                        ),
                    )
                }
            }
        }
        // Each case except case 2 returns Unit.
        return Unit
    }
}
