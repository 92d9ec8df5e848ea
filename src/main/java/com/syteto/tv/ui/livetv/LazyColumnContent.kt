/*
 * Builds the live TV rail column and wraps player startup as a disposable effect. The column emits
 * one item per rail, then a browse-all button, then an empty-episodes message whenever no rail is
 * keyed "episodes"; each rail item receives the full shared state so it can drive focus and
 * scrolling. The player effect forwards its captured values and the effect scope to
 * launchPlayerEffect and returns the result unchanged.
 */
package com.syteto.tv.ui.livetv

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.ui.components.FocusRequesterHolder
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.launchPlayerEffect
import kotlinx.coroutines.CoroutineScope
import theme.ThemeColors

internal class LazyColumnContent(private val rails: ArrayList<LiveRail>, private val theme: ThemeColors, private val railMap: Map<*, *>, private val itemMap: Map<*, *>, private val timestamp: Long, private val viewModel: LiveTvViewModel, private val focusHolder: FocusRequesterHolder, private val scope: CoroutineScope, private val listState: LazyListState, private val primaryRequester: FocusRequester, private val onToggle: (Any?) -> Unit, private val secondaryRequester: FocusRequester, private val onBrowseAll: () -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        // Items are keyed by rail key, so rail keys must be unique and must not equal "browse_all"
        // or "episodes_empty", since Compose rejects duplicate keys in one list.
        lazy.items(count = rails.size, key = { rails[it].key }) { index -> val rail = rails[index]; RailItem(rail, index, rails, theme, railMap, itemMap, timestamp, viewModel, focusHolder, scope, listState, primaryRequester, onToggle, secondaryRequester) }
        lazy.item(key = "browse_all") { BrowseAllButton(onClick = onBrowseAll, theme = theme) }
        // Example: rails keyed "live" and "sports" give two rail items, the button, then the empty
        // message; adding an "episodes" rail drops that message.
        if (rails.isEmpty() || rails.none { it.key == "episodes" }) {
            lazy.item(key = "episodes_empty") { EpisodesEmpty(theme) }
        }
    }
}

internal class PlayerDisposableEffect(
    private val playerState: PlayerScreenState,
    private val previousState: PlayerScreenState,
    private val item: PlaybackItem,
    private val mediaKey: String,
    private val entries: List<*>,
    private val startPosition: Long?,
    private val mediaTitle: String,
    private val scope: CoroutineScope,
    private val mediaSource: String,
    private val apiClient: ApiClient,
    private val leaseManager: PlaybackLeaseManager,
    private val timestamp: Long,
    private val context: Context,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult =
        launchPlayerEffect(playerState, previousState, item, mediaKey, entries, startPosition, mediaTitle, scope, mediaSource, apiClient, leaseManager, timestamp, context, effectScope)
}
