/*
 * Bundles many unrelated one-argument UI callbacks into one Function1 class. Each instance
 * captures three untyped values and an integer kind, and invoke casts the captures and the
 * argument to whatever types that kind expects. The kinds cover focus-change handlers that update
 * MutableState flags and the on-screen keyboard, coroutine launches for prefetching, favourites,
 * parental lock and scrolling, a WebView factory, lazy-list item emission and search-text
 * filtering. Callers must supply captures in the order and types the chosen kind casts to; a
 * mismatch only shows up as a failed cast when invoked, not at construction.
 */
package com.syteto.tv

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveFavoritesStore
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.HomeRepository
import com.syteto.tv.ui.browse.BrowseLoadCoroutine
import com.syteto.tv.ui.components.KeyedValueStore
import com.syteto.tv.ui.detail.DetailPrefetcher
import com.syteto.tv.ui.detail.prefetchContinuation2
import com.syteto.tv.ui.detail.PrefetchDecision
import com.syteto.tv.ui.detail.scrollToStartLambda
import com.syteto.tv.ui.detail.SnapshotStore
import com.syteto.tv.ui.detail.prefetchKey
import com.syteto.tv.ui.detail.hasDetailContent
import com.syteto.tv.ui.detail.prefetchDecision
import com.syteto.tv.ui.epg.FavoritesLoadEffect
import com.syteto.tv.ui.livetv.FocusRegistry
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.navigation.CatalogueItemCursor
import com.syteto.tv.ui.navigation.NavigationDefaults
import com.syteto.tv.ui.player.providerHandlers
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.PlayerWebChromeClient
import com.syteto.tv.ui.player.bindSessionEffect
import com.syteto.tv.ui.profiles.ProfileEntryKind
import com.syteto.tv.ui.search.LiveRailItemContent
import com.syteto.tv.ui.search.RailContentTypeLambda
import com.syteto.tv.ui.search.RailItemKeyLambda
import com.syteto.tv.ui.search.SearchScreenState
import com.syteto.tv.ui.search.SearchStatus
import com.syteto.tv.ui.search.SearchUiState
import com.syteto.tv.ui.search.SearchViewModel
import com.syteto.tv.ui.settings.ConnectRowBringIntoView
import com.syteto.tv.ui.settings.ParentalLockUpdate
import com.syteto.tv.ui.settings.updateProfileSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The same capture slot holds different types across kinds, so what first, second and third mean
 * is defined only by the branch of invoke that matches kind.
 */
class CamQualityToggleAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {
    /**
     * Most kinds return Unit, while the others return what their helper or constructor yields. Any
     * kind outside 0 to 20 falls through to the else branch, so an unknown kind is handled as a
     * profile-setting toggle rather than rejected.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val channel = arg as LiveChannel
            val currentTitle = (second as Route.Player).item.sourceRef
            // Only the text before the first colon of sourceRef is matched against streamKey, or
            // the whole string if it has no colon; for example "news:42" matches streamKey "news".
            // currentId stays null when sourceRef is null or no channel matches.
            val currentId = currentTitle
                ?.let { t ->
                    (third as LiveTvViewModel).state.value.channels
                        .firstOrNull { it.streamKey == t.substringBefore(':', t) }?.id
                }
            val activity = first as MainActivity
            // The previous channel id, which may be null, and the newly chosen id are both passed
            // through the collection helpers and stored as rail items before the player screen
            // opens.
            activity.railItems.value = kotlin.collections.o.w0(kotlin.collections.n_2.n0(arrayOf(currentId, channel.id)))
            openScreen(activity, LivePlayerScreen)
            Unit
        }
        1 -> BrowseLoadCoroutine.beginWarming(
            first as MutableState<String?>,
            second as MutableState<Boolean>,
            third as MutableState<String?>,
            arg as Int
        )
        2 -> androidx.compose.animation.i_2(
            first as HomeRepository,
            2,
            second as String,
            third as androidx.compose.foundation.lazy.grid.LazyGridState
        )
        3 -> {
            // Sets the selection flag, stores the cursor in screen state and records it in
            // NavigationDefaults.track under the captured key, where a later put with the same key
            // replaces it.
            arg as CatalogueItemCursor
            (second as MutableState<Boolean>).value = true
            (third as MutableState<CatalogueItemCursor>).value = arg
            NavigationDefaults.track.put(first as String, arg)
            Unit
        }
        4 -> {
            val context = first as Context
            val item = second as HomeItem
            val filmLikeFocus = third as MutableState<Boolean>
            val focusState = arg as FocusState
            // Focus counts when either the node itself or any descendant is focused. The work
            // below runs only when this value changes, so repeated events with the same value
            // neither refetch nor cancel.
            val isFocused = focusState.isFocused || focusState.hasFocus
            if (isFocused != filmLikeFocus.value) {
                filmLikeFocus.value = isFocused
                if (isFocused) {
                    val prefetcher = DetailPrefetcher
                    try {
                        val appContext = context.applicationContext
                        val key = prefetchKey(item)
                        // Items without a prefetch key are ignored, and any running prefetch is
                        // left as it is.
                        if (key == null) {
                            PrefetchDecision.SKIP_NOT_PREFETCHABLE
                        } else {
                            val cached = SnapshotStore.getSnapshot(key)
                            // The decision reads the shared timestamps, job keys, job count and
                            // current key, so it is computed under the same lock that guards the
                            // updates below.
                            val decision = synchronized(DetailPrefetcher.lock) {
                                prefetchDecision(item, System.currentTimeMillis(), DetailPrefetcher.timestamps, DetailPrefetcher.jobs.keys, DetailPrefetcher.jobs.size, cached != null && hasDetailContent(cached.extras), DetailPrefetcher.currentKey)
                            }
                            // KEEP_PENDING leaves the current job untouched, and FETCH replaces it
                            // with a job for this key. Every other decision cancels the current
                            // job and clears currentKey, so no prefetch stays tied to an earlier
                            // item.
                            if (decision != PrefetchDecision.KEEP_PENDING) {
                                if (decision != PrefetchDecision.FETCH) {
                                    synchronized(DetailPrefetcher.lock) {
                                        DetailPrefetcher.prefetchJob?.cancel()
                                        DetailPrefetcher.prefetchJob = null
                                        DetailPrefetcher.currentKey = null
                                    }
                                } else {
                                    synchronized(DetailPrefetcher.lock) {
                                        DetailPrefetcher.prefetchJob?.cancel()
                                        DetailPrefetcher.currentKey = key
                                        // The previous job is cancelled before the new one starts,
                                        // so prefetchJob references at most one job. The launched
                                        // work receives the application context rather than the
                                        // captured one.
                                        DetailPrefetcher.prefetchJob = DetailPrefetcher.scope.launch { prefetchContinuation2(key, appContext) }
                                    }
                                    Result.success(Unit)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        // Exceptions from the decision or the launch are caught here, so a focus
                        // change never throws because of prefetching.
                        Result.failure<Unit>(t)
                    }
                }
            }
            Unit
        }
        5 -> {
            val store = first as KeyedValueStore
            val focusKey = second as String
            val requester = third as FocusRequester
            (store.entries as MutableMap<String, FocusRequester>)[focusKey] = requester
            // The requester is registered under its key before the helper call, and the helper's
            // result becomes the return value.
            androidx.compose.animation.i_2(store, 3, focusKey, requester)
        }
        6 -> {
            val focusState = arg as FocusState
            val hasFocus = focusState.hasFocus
            // Scrolls back to the start only when focus leaves after having been inside. The flag
            // is updated afterwards, so the check reads the previous value.
            if ((first as MutableState<Boolean>).value && !hasFocus) {
                (second as CoroutineScope).launch { scrollToStartLambda(third as androidx.compose.foundation.ScrollState) }
            }
            first.value = hasFocus
        }
        7 -> {
            // Nothing happens when the favourites store is null; otherwise the load runs in the
            // captured scope and writes into the captured set state.
            val channel = arg as com.syteto.tv.data.LiveChannel2
            (first as LiveFavoritesStore?)?.let { store ->
                (second as CoroutineScope).launch { FavoritesLoadEffect(
                    store, channel, third as MutableState<Set<String>>
                ) }
            }
            Unit
        }
        8 -> {
            val focusState = arg as FocusState
            (second as MutableState<Boolean>).value = focusState.isFocused || focusState.hasFocus
            // hasFocus can stay true while only a child is focused. Even then the edit flag is
            // cleared and the keyboard hidden whenever this node itself is not focused.
            if (!focusState.isFocused) {
                (third as MutableState<Boolean>).value = false
                (first as SoftwareKeyboardController?)?.hide()
            }
            Unit
        }
        9 -> {
            val registry = first as FocusRegistry
            val key = second as String
            registry.requesters[key] = third as FocusRequester
            // The requester is stored under its key before the helper runs.
            androidx.compose.animation.core.I_2(registry, 11, key)
        }
        10 -> {
            val focusState = arg as FocusState
            (third as MutableState<Boolean>).value = focusState.isFocused || focusState.hasFocus
            ((if (focusState.isFocused) first else second) as () -> Any?).invoke()
            Unit
        }
        // Used as a DisposableEffect body: the effect scope arrives as the argument, and the
        // helper's result is returned.
        11 -> bindSessionEffect(
            first as LifecycleOwner,
            second as PlayerScreenState,
            third as Context,
            arg as DisposableEffectScope
        )
        12 -> {
            val context = arg as Context
            val query = second as String
            // Each invocation builds a new WebView with JavaScript, DOM storage, autoplay without
            // a user gesture and a fixed TV user agent.
            WebView(context).apply {
                this.settings.apply {
                    this.javaScriptEnabled = true
                    this.domStorageEnabled = true
                    this.mediaPlaybackRequiresUserGesture = false
                    this.cacheMode = WebSettings.LOAD_DEFAULT
                    this.userAgentString = "Mozilla/5.0 (Linux; Android 10; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                }
                webChromeClient = PlayerWebChromeClient(third as MutableState<Int>)
                webViewClient = WebViewClient()
                // The URL comes from the handler registered for the provider name in first. If
                // there is no handler or it returns null, a fixed search page is used with the
                // query encoded by Uri.encode.
                loadUrl(
                    providerHandlers[first as String]?.invoke(query) as String?
                        ?: ("https://tubitv.com/search/" + Uri.encode(query))
                )
            }
        }
        13 -> {
            val focusState = arg as FocusState
            val whenFocused = focusState.isFocused || focusState.hasFocus
            val entryKind = first as ProfileEntryKind
            // These flags are only ever set to true here and never cleared. The AddProfile entry
            // sets second, and every other entry kind sets third.
            if (entryKind == ProfileEntryKind.AddProfile && whenFocused) (second as MutableState<Boolean>).value = true
            if (entryKind != ProfileEntryKind.AddProfile && whenFocused) (third as MutableState<Boolean>).value = true; Unit
        }
        14 -> {
            val observer = androidx.activity.h(second as MutableState<*>, 2, third as MutableState<*>)
            val owner = first as LifecycleOwner
            // The observer built from the two states is added to the owner's lifecycle before the
            // helper receives the owner and observer.
            owner.lifecycle.addObserver(observer)
            androidx.compose.animation.core.I_2(owner, 15, observer)
        }
        15 -> {
            val text = arg as String
            // Editing while a result is shown discards that search: requestSeq is incremented, the
            // running job is cancelled and cleared, and state returns to Idle with no result.
            if ((second as MutableState<SearchScreenState>).value.result != null) {
                val viewModel = first as SearchViewModel
                viewModel.requestSeq += 1L
                viewModel.searchJob?.cancel()
                viewModel.searchJob = null
                val state = viewModel.state
                state.value = state.value.copy(status = SearchStatus.Idle, result = null)
            }
            val query = third as MutableState<String>
            // A lone "q" typed into an empty query, ignoring case and surrounding spaces, is
            // dropped, so the query stays empty. Otherwise at most the first 700 characters are
            // kept, so an 800-character paste becomes 700.
            query.value = if (query.value.length == 0 && text.trim().toString().equals("q", ignoreCase = true)) "" else text.take(700)
        }
        16 -> {
            val textFieldValue = arg as TextFieldValue
            val lastClickTime = second as MutableLongState
            // The value is -1 when the stored click time is negative, meaning none has been
            // recorded. Otherwise it is the milliseconds on the uptime clock since that time was
            // stored.
            val sinceLastClick = if (lastClickTime.longValue < 0L) -1L else SystemClock.uptimeMillis() - lastClickTime.longValue
            val previousValue = third as MutableState<TextFieldValue>
            val lastQuery = previousValue.value.text
            val textChanged = !androidx.work.impl.s.A(sinceLastClick, lastQuery, textFieldValue.text)
            // Only when the check reports a change is the new value kept and its text forwarded to
            // the callback; otherwise the edit is dropped and nothing is updated.
            if (textChanged) {
                previousValue.value = textFieldValue
                (first as (String) -> Any?).invoke(textFieldValue.text)
            }
            Unit
        }
        17 -> {
            val focusState = arg as FocusState
            val whenFocused = focusState.isFocused || focusState.hasFocus
            (second as MutableState<Boolean>).value = whenFocused
            if (focusState.isFocused) {
                // The focus time is recorded on the uptime clock, the same clock the text-change
                // branch measures against. The keyboard is then shown if a controller exists.
                val currentTime = SystemClock.uptimeMillis()
                (third as MutableLongState).longValue = currentTime
                (first as SoftwareKeyboardController?)?.show()
            }
            Unit
        }
        18 -> {
            val listScope = arg as LazyListScope
            val items = (first as SearchUiState).liveGames
            val totalCount = items.size
            // Each liveGames entry becomes one lazy item. Keys and content types are derived from
            // the same list, and the item content receives the click callback and focus requester.
            val key = RailItemKeyLambda(KeySelector(23), items)
            val contentType = RailContentTypeLambda(items)
            val itemContent = LiveRailItemContent(
                items,
                second as (com.syteto.tv.data.LiveEventCard) -> Unit,
                third as FocusRequester
            )
            // The item composable is created with a fixed group key and tracking enabled, then
            // adapted for items().
            val composableItem = composableLambdaInstance(-1091073711, true, itemContent)
            listScope.items(totalCount, key, contentType, composebridge.ComposeBridge.content(composableItem))
        }
        19 -> {
            val isOffline = second as MutableState<Boolean>
            // The connect row is brought into view only while the offline flag is set; otherwise
            // nothing is launched.
            if (isOffline.value) {
                (first as CoroutineScope).launch(block = ConnectRowBringIntoView(third as BringIntoViewRequester, null))
            }
            Unit
        }
        20 -> {
            // The new locked value is applied asynchronously in the captured scope, so invoke
            // returns before the update completes.
            val locked = arg as Boolean
            (first as CoroutineScope).launch { ParentalLockUpdate(
                second as PreferenceStore, locked, third as ApiClient
            ) }
            Unit
        }
        else -> {
            // Here the argument must be a Boolean, so an unknown kind invoked with any other
            // argument fails at this cast.
            val enabled = arg as Boolean
            updateProfileSetting(second as MutableState<*>, third as MutableState<*>, first as Profile, enabled)
            Unit
        }
    }
}
