/*
 * Packs three unrelated callbacks into one function object, chosen by kind. A version pick or a
 * source pick is forwarded, together with the captured player objects, to onVersionSelected or
 * onSourceSelected, and the third kind fills a lazy list with profile items followed by one
 * trailing item. Each public constructor sets kind and writes its arguments into a shared set of
 * untyped slots, and invoke casts each slot back according to kind. The same slot holds unrelated
 * values in different kinds, so each cast in invoke must match the slot the constructor wrote.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.VersionOption
import com.syteto.tv.ui.epg.EpgContentLambda
import com.syteto.tv.ui.profiles.NullProfileAction
import com.syteto.tv.ui.profiles.ProfileContentTypeProvider
import com.syteto.tv.ui.profiles.ProfileEntryKind
import com.syteto.tv.ui.profiles.ProfileItemContent
import com.syteto.tv.ui.profiles.ProfileKeyProvider
import kotlinx.coroutines.CoroutineScope

/**
 * One function object shared by three callbacks, chosen by [kind]:
 * 0 handles a picked [VersionOption], 1 a picked [SourceOption], 2 fills the profile row.
 */
class PickerLambda private constructor(
    val kind: Int,
    val stateHolder: Any?,
    val leaseManager: Any?,
    val otherStateHolder: Any?,
    val items: List<*>,
    val position: Any?,
    val id: String?,
    val scope: Any?,
    val session: Any?,
    val preferences: Any?,
    val text: Any?,
    val apiClient: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the source-pick callback (kind 1). It takes the same parameter types as the kind 0
     * constructor in a different order, so the argument order at a call site decides which kind is
     * created.
     */
    constructor(
        stateHolder: PlayerStateHolder,
        leaseManager: PlaybackLeaseManager,
        otherStateHolder: PlayerStateHolder,
        items: List<*>,
        position: Long?,
        id: String?,
        scope: CoroutineScope,
        session: PlaybackSession,
        preferences: PreferenceStore,
        text: String?,
        apiClient: ApiClient,
    ) : this(1, stateHolder, leaseManager, otherStateHolder, items, position, id, scope, session, preferences, text, apiClient)

    /**
     * Builds the version-pick callback (kind 0). Here position, id and scope come before items,
     * the reverse of the kind 1 constructor.
     */
    constructor(
        stateHolder: PlayerStateHolder,
        leaseManager: PlaybackLeaseManager,
        position: Long?,
        id: String?,
        scope: CoroutineScope,
        items: List<*>,
        session: PlaybackSession,
        preferences: PreferenceStore,
        text: String?,
        otherStateHolder: PlayerStateHolder,
        apiClient: ApiClient,
    ) : this(0, stateHolder, leaseManager, otherStateHolder, items, position, id, scope, session, preferences, text, apiClient)

    /**
     * Builds the profile-row filler (kind 2) by reusing the player slots: rowFocus goes into
     * stateHolder, secondState into leaseManager, firstState into otherStateHolder, onFocus into
     * position, pendingState into scope, onAdd into session, entryKind into preferences, onPick
     * into text and addFocus into apiClient. The else branch reads them back through exactly this
     * mapping.
     */
    constructor(
        items: List<*>,
        id: String?,
        rowFocus: FocusRequester,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        onFocus: Function1<*, *>,
        onPick: Function1<*, *>,
        pendingState: MutableState<*>,
        onAdd: Function0<*>,
        entryKind: ProfileEntryKind,
        addFocus: FocusRequester,
    ) : this(2, rowFocus, secondState, firstState, items, onFocus, id, pendingState, onAdd, entryKind, onPick, addFocus)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any kind other than 0 or 1 takes the profile branch. In every branch, arg must have the
        // expected type or the cast throws ClassCastException.
        return when (kind) {
            0 -> onVersionSelected(
                stateHolder as PlayerStateHolder,
                leaseManager as PlaybackLeaseManager,
                position as Long?,
                id,
                scope as CoroutineScope,
                items,
                session as PlaybackSession,
                preferences as PreferenceStore,
                text as String?,
                otherStateHolder as PlayerStateHolder,
                apiClient as ApiClient,
                arg as VersionOption,
            )
            1 -> onSourceSelected(
                stateHolder as PlayerStateHolder,
                leaseManager as PlaybackLeaseManager,
                otherStateHolder as PlayerStateHolder,
                items,
                position as Long?,
                id,
                scope as CoroutineScope,
                session as PlaybackSession,
                preferences as PreferenceStore,
                text as String?,
                apiClient as ApiClient,
                arg as SourceOption,
            )
            else -> {
                // In this branch arg is the LazyListScope being built, and the branch only
                // registers items on it.
                val lazyScope = arg as LazyListScope
                val keyOf = PlayerCallbackDispatcher(15)
                val contentTypeOf = NullProfileAction
                val profiles = items
                val count = profiles.size
                // Keys and content types are looked up by index in the same profiles list whose
                // size is the item count, so the three stay aligned.
                val key = ProfileKeyProvider(keyOf, profiles)
                val contentType = ProfileContentTypeProvider(contentTypeOf, profiles)
                val onPick = text as Function1<Any?, Any?>
                val pendingState = scope as MutableState<Any?>
                val selectedId = id
                val rowFocus = stateHolder as FocusRequester
                val firstState = otherStateHolder as MutableState<Any?>
                val secondState = leaseManager as MutableState<Any?>
                val onFocus = position as Function1<Any?, Any?>
                // The item content receives the same firstState and secondState objects as the
                // trailing item below, so both work on shared state.
                val itemContent = ProfileItemContent(
                    profiles, selectedId, rowFocus, firstState, secondState, onFocus, onPick, pendingState,
                )
                lazyScope.items(
                    count,
                    key,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent)
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                val entryKind = preferences as ProfileEntryKind
                val addFocus = apiClient as FocusRequester
                val onAdd = session as Function0<Any?>
                val trailing = EpgContentLambda(onAdd, entryKind, addFocus, firstState, secondState)
                // This item is registered after the profile items, so it always sits last, at
                // index count; with an empty list it is the only item.
                lazyScope.item(
                    content = composableLambdaInstance(1824947809, true, trailing)
                        as @Composable LazyItemScope.() -> Unit,
                )
                Unit
            }
        }
    }
}
