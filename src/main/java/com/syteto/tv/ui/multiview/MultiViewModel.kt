/*
 * Holds the Multi-View wall's tiles, focus, layout, overlay, mute and error state as StateFlows,
 * and places channels onto tiles. A request goes from launchTile into placeChannel, which checks
 * the tile cap, duplicates and the provider's stream allowance, then inserts a Buffering tile.
 * startTile then resolves its playback sources within 15 seconds and either commits the URLs,
 * marks the tile Unavailable or drops it. Lease tokens from resolved sources are kept per tile in
 * leasesByTile under leaseLock and handed back through returnToken when a tile is replaced,
 * removed, reset or cleared. reset bumps a generation counter and swaps in a fresh tile scope, so
 * work begun earlier discards its results.
 */
package com.syteto.tv.ui.multiview

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.SubmitReportAction
import com.syteto.tv.data.fetchCapacity
import com.syteto.tv.data.fetchPlaybackSources
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import policy.allowsExtraConnections
import policy.streamAllowanceFor

/**
 * Owns all Multi-View wall and overlay state.
 */
class MultiViewModel : ViewModel() {

    companion object {
        /**
         * Set in init and cleared in onCleared only while it still points at the clearing model,
         * so a newer model's registration survives an older one being cleared.
         */
        @Volatile
        var instance: MultiViewModel? = null

        /**
         * An empty list of other active tiles always allows the stream. With other tiles present,
         * an unknown provider connection is refused rather than assumed to be shared.
         */
        internal fun checkStreamAllowance(providerConnId: Int?, capacity: ProviderConnectionCapacity?, activeTileConnIds: List<Int?>): StreamAllowanceResult {
            if (activeTileConnIds.isEmpty()) return StreamAllowanceResult(true, null)
            if (providerConnId == null) return StreamAllowanceResult(false, message = "We can't confirm your provider allows two streams.")
            // Tiles whose connection is unknown count as sharing it. For example, connId 3 with
            // others [3, null, 5] gives 2 same-connection tiles out of 3, and both counts go to
            // streamAllowanceFor along with the capacity.
            val sameConnectionTiles = activeTileConnIds.count { it == null || it == providerConnId }
            val result = streamAllowanceFor(capacity, sameConnectionTiles, activeTileConnIds.size)
            return result
        }
    }

    /** Bumped on every reset; work started under an older value is discarded. */
    @Volatile
    internal var generation = 0L

    /** Listener notified when a tile's channel is selected. */
    var channelListener: ((LiveChannel) -> Unit)? = null

    /** Preference store that keeps the wall's last channel ids. */
    var channelStore: androidx.media3.exoplayer.video.a_2? = null

    var started = false

    /**
     * The single pending timer from startTimeout. reset and onCleared cancel it.
     */
    private var timeoutJob: Job? = null
    /**
     * Never reset, so ids such as mv-tile-0 and mv-tile-1 stay unique across replacements and
     * resets.
     */
    private var nextTileId = 0

    internal val repository = ApiClient()

    internal val _tiles = MutableStateFlow<List<MultiViewTile>>(emptyList())
    val tiles: StateFlow<List<MultiViewTile>> = _tiles.asStateFlow()

    internal val _focusedIndex = MutableStateFlow(0)
    val focusedIndex: StateFlow<Int> = _focusedIndex.asStateFlow()

    /**
     * Default layout used until another value is assigned. getMaxTiles clamps whatever tile limit
     * it carries.
     */
    internal val _layout = MutableStateFlow(
        StreamCapacity(1, 0, 0, null, false, null, 2, 1, 0, RowCapabilitySource.None, SourceLimitedState(0), false)
    )
    val layout: StateFlow<StreamCapacity> = _layout.asStateFlow()

    internal val _overlay = MutableStateFlow(MultiViewSelectionUi())
    val overlay: StateFlow<MultiViewSelectionUi> = _overlay.asStateFlow()

    internal val _muted = MutableStateFlow(false)
    val muted: StateFlow<Boolean> = _muted.asStateFlow()

    private val _suggestedChannels = MutableStateFlow<List<LiveChannel>>(emptyList())
    val suggestedChannels: StateFlow<List<LiveChannel>> = _suggestedChannels.asStateFlow()

    private val _streamRefreshPending = MutableStateFlow(false)
    val streamRefreshPending: StateFlow<Boolean> = _streamRefreshPending.asStateFlow()

    internal val _stageError = MutableStateFlow<String?>(null)
    val stageError: StateFlow<String?> = _stageError.asStateFlow()

    /** Whether the provider plays from the pool line (refreshConnectionState). */
    internal var restartPending = false

    /** Whether the single-connection warning shows (refreshConnectionState; dismissed from the controls). */
    internal val multiTileHint = MutableStateFlow(false)

    /** The saved layouts, as the layout store gives them (MultiviewInitJob, the controls' save and delete). */
    internal val pendingTiles = MutableStateFlow<List<SavedLayout>>(emptyList())

    internal var initialTileCount = 2

    /**
     * One lease per tile id. Every read and write here happens inside synchronized(leaseLock),
     * while returning a removed token happens after the lock is left.
     */
    internal val leasesByTile = LinkedHashMap<String, OneShotValue>()
    internal val leaseLock = Any()

    init {
        instance = this
    }

    /**
     * Receives the connection id and the number of other tiles already on that connection.
     */
    private val capacityLookup: suspend (Int, Int) -> ProviderConnectionCapacity? = { connId, sameConnectionTiles ->
        repository.fetchCapacity(connId, sameConnectionTiles)
    }

    internal val mutex = Mutex()

    /**
     * A child of viewModelScope with its own SupervisorJob. reset can cancel all tile work without
     * cancelling viewModelScope, and one failing tile job does not cancel its siblings.
     */
    internal var scope = newTileScope()

    /** Channel of the most recently selected tile. */
    private val _selectedChannel = MutableStateFlow<LiveChannel?>(null)
    val selectedChannel: StateFlow<LiveChannel?> = _selectedChannel

    /**
     * At most one in-flight TileLease per tile id. Registering a newer one releases the lease it
     * displaces.
     */
    private val pendingTileLoads = ConcurrentHashMap<String, TileLease>()
    internal val deferredReleaseTokens = LinkedHashMap<String, Long>()

    /**
     * Runs on the tile scope with the generation captured when launched. A replace needs the
     * target tile to still exist and the channel to be absent from every other tile; an add goes
     * through canAddChannel. The allowance check leaves out the tile being replaced, so its own
     * connection does not count against the new stream.
     */
    internal suspend fun placeChannel(channel: LiveChannel, replaceTileId: String?, gen: Long) {
        val replaceIndex = if (replaceTileId != null) {
            _tiles.value.indexOfFirst { it.id == replaceTileId }
        } else {
            null
        }
        if (replaceTileId != null) {
            // A replace target that vanished before this coroutine ran ends the request without an
            // error message.
            if (replaceIndex == null || replaceIndex < 0) return
            val others = _tiles.value.filterIndexed { index, _ -> index != replaceIndex }
            if (others.any { it.channel.id == channel.id }) {
                _stageError.value = "That channel is already on another tile."
                return
            }
        } else if (!canAddChannel(channel)) {
            return
        }

        val (streamInfo, capacity) = fetchStreamAllowance(channel.connId, replaceTileId)
        // The capacity lookup suspends, so a reset or cancellation during it drops the request
        // before any tile is created.
        if (!isCurrentGeneration(gen) || !coroutineContext.isActive) return

        if (!streamInfo.allowed) {
            _stageError.value = streamInfo.message
            refreshOverlay()
            return
        }

        val tileId = "mv-tile-${nextTileId++}"
        val tile = MultiViewTile(
            tileId,
            channel,
            "",
            TilePlaybackState.Buffering,
            false,
            null,
            emptyList(),
            0,
            null,
            channel.connId,
            emptyList(),
        )

        if (replaceTileId != null) {
            // The replaced tile's lease is removed and its token returned before the new tile
            // takes its place. The index is looked up again because the list may have changed
            // during the suspending lookup.
            val oldLease = synchronized(leaseLock) { leasesByTile.remove(replaceTileId) }
            oldLease?.consume()?.let { returnToken(it) }
            val index = _tiles.value.indexOfFirst { it.id == replaceTileId }
            if (index < 0) return
            // The new tile keeps the replaced tile's position, and focus moves to it.
            _tiles.update { list -> list.map { t -> if (t.id == replaceTileId) tile else t } }
            _focusedIndex.value = index
            refreshOverlay()
        } else {
            _tiles.update { it + tile }
            // Flags a stream refresh once a second tile joins while the layout warns of a single
            // connection.
            if (_layout.value.iptvSingleConnWarn && _tiles.value.size >= 2) {
                _streamRefreshPending.value = true
            }
        }

        // Suspends until sources resolve or fail. The ids are saved only if no reset happened
        // meanwhile.
        startTile(tileId, channel, capacity, gen)

        if (isCurrentGeneration(gen)) {
            saveLastChannelIds()
        }
    }

    fun selectChannelAt(index: Int) {
        // An out-of-range index selects nothing and does not notify the listener.
        val channel = _tiles.value.getOrNull(index)?.channel ?: return
        _selectedChannel.value = channel
        channelListener?.invoke(channel)
    }

    /**
     * Registers a TileLease for the tile, then resolves its sources and decides the outcome. The
     * tile is committed only while the generation is current, the tile still exists and the lease
     * commits. Otherwise it is marked Unavailable, dropped with a stage error, or removed.
     */
    private suspend fun startTile(tileId: String, channel: LiveChannel, capacity: ProviderConnectionCapacity?, gen: Long) {
        val loadJob = TileLease(tileId, gen, MultiViewCallback(this, 5))
        // put returns the lease previously registered for this id, which is released so it cannot
        // commit.
        pendingTileLoads.put(tileId, loadJob)?.release()
        if (!isCurrentGeneration(gen)) {
            loadJob.release()
        }

        try {
            // Launched on UiScope.scope, so it is not a child of this coroutine. Cancelling the
            // tile scope leaves the fetch running, and its lease token can still be returned
            // later.
            val resolving = UiScope.scope.async { repository.fetchPlaybackSources(channel) }
            // Waits at most 15 seconds; a timeout yields null and is handled like a failed
            // resolve.
            val sources = withTimeoutOrNull(15_000L) { resolving.await() }
            if (sources == null) {
                // A result that arrives after the wait gave up still hands its lease token back.
                UiScope.scope.launch {
                    runCatching { resolving.await() }.getOrNull()?.leaseToken?.let { returnToken(it) }
                }
            }

            // A reset during resolution discards the result. removeTile drops the tile, since it
            // has no stream URL yet.
            if (!isCurrentGeneration(gen)) {
                loadJob.release()
                removeTile(tileId)
                return
            }
            // The tile was removed by the user or replaced while resolving, so there is nothing to
            // update.
            if (_tiles.value.none { it.id == tileId }) {
                loadJob.release()
                return
            }

            // The first non-blank URL becomes the tile's stream.
            val url = sources?.urls?.firstOrNull { !it.isBlank() }
            if (sources == null || url == null || url.isBlank()) {
                loadJob.release()
                val currentLayout = _layout.value
                // Counts other tiles that are playing: not Unavailable and holding a stream URL.
                val workingOthers = _tiles.value.count {
                    it.id != tileId && it.status != TilePlaybackState.Unavailable && !it.streamUrl.isBlank()
                }
                // At the cap when at least one other tile plays, they fill the source slot ceiling
                // (treated as at least 1), and the layout allows no extra connections.
                val atConnectionCap = workingOthers > 0 &&
                    workingOthers >= currentLayout.sourceSlotCeiling.coerceAtLeast(1) &&
                    !allowsExtraConnections(currentLayout)
                // Not at the cap on an unverified provider gives ResolveFailed; otherwise
                // ConnectionCap, provided maxTiles exceeds 1 and the cap is not hit on a layout
                // without multi-tile support. For example, maxTiles 1, or a cap hit with
                // supportsMultiTile false, gives NeedsMoreSources.
                val reason = if (currentLayout.maxTiles > 1 && (!atConnectionCap || currentLayout.supportsMultiTile)) {
                    if (!atConnectionCap && !currentLayout.providerVerified) {
                        SourceFailureReason.ResolveFailed
                    } else {
                        SourceFailureReason.ConnectionCap
                    }
                } else {
                    SourceFailureReason.NeedsMoreSources
                }

                // A tile that needs more sources is dropped when other tiles remain.
                if (reason == SourceFailureReason.NeedsMoreSources && _tiles.value.size > 1) {
                    val lease = synchronized(leaseLock) { leasesByTile.remove(tileId) }
                    lease?.consume()?.let { returnToken(it) }
                    loadJob.release()
                    _tiles.update { list -> list.filter { it.id != tileId } }
                    _focusedIndex.value = _focusedIndex.value.coerceIn(0, maxOf(0, _tiles.value.size - 1))
                    return
                }

                // A sole tile, or one with any other reason, stays on the wall marked Unavailable
                // with the reason.
                updateTile(tileId) { it.copy(status = TilePlaybackState.Unavailable, failReason = reason) }
                return
            }

            // The connection comes from the first candidate's metadata and may differ from the
            // channel's own connection id.
            val connId = sources.candidateMeta.firstOrNull()?.connId
            // Rechecked only when other active tiles exist, since their connections may have
            // changed while resolving.
            if (activeConnIds(tileId).isNotEmpty()) {
                // Reuses the capacity fetched in placeChannel when the resolved connection matches
                // the channel's; otherwise it looks it up again.
                val tileCapacity = if (connId == channel.connId && capacity != null) {
                    capacity
                } else {
                    lookupCapacity(connId, activeConnIds(tileId))
                }
                // A reset during the lookup turns the check into a refusal with no message.
                val allowance = if (!isCurrentGeneration(gen)) {
                    StreamAllowanceResult(false, null)
                } else {
                    checkStreamAllowance(connId, tileCapacity, activeConnIds(tileId))
                }
                if (!allowance.allowed) {
                    // On refusal the fresh token is returned, the tile dropped, focus clamped to
                    // the shorter list, and the allowance message shown.
                    sources.leaseToken?.let { returnToken(it) }
                    loadJob.release()
                    _tiles.update { list -> list.filter { it.id != tileId } }
                    _focusedIndex.value = _focusedIndex.value.coerceIn(0, maxOf(0, _tiles.value.size - 1))
                    _stageError.value = allowance.message
                    return
                }
            }

            val urls = sources.urls.filter { !it.isBlank() }
            // Connection ids stay aligned with the filtered URLs by original index. For example,
            // urls ["a", "", "b"] give urls [a, b] and the conn ids of candidates 0 and 2; missing
            // metadata gives null.
            val urlConnIds = sources.urls.indices
                .filter { !sources.urls[it].isBlank() }
                .map { sources.candidateMeta.getOrNull(it)?.connId }

            // tryCommit fails once the lease has been released, for example by a newer load or a
            // clear. The token is recorded before the tile gains its URL.
            if (isCurrentGeneration(gen) && _tiles.value.any { it.id == tileId } && loadJob.tryCommit()) {
                setTileToken(tileId, sources.leaseToken)
                updateTile(tileId) {
                    it.copy(streamUrl = url, allUrls = urls, providerConnId = connId, allConns = urlConnIds)
                }
                return
            }

            // Reached after a reset or a failed commit; the unresolved tile is removed.
            loadJob.release()
            removeTile(tileId)
        } catch (e: CancellationException) {
            // Cancellation removes the tile only if it has no URL yet, then rethrows so
            // cancellation propagates.
            removeTile(tileId)
            throw e
        } catch (e: Exception) {
            // Any other failure leaves the tile on the wall as Unavailable with ResolveFailed.
            updateTile(tileId) {
                it.copy(status = TilePlaybackState.Unavailable, failReason = SourceFailureReason.ResolveFailed)
            }
        } finally {
            loadJob.release()
            // Two-argument remove drops the entry only while it still maps to this lease, so a
            // newer load for the same id stays registered.
            pendingTileLoads.remove(tileId, loadJob)
        }
    }

    fun setOverlayVisible(visible: Boolean) {
        // While the picker is open, the chrome cannot be hidden.
        if (!visible && _overlay.value.picker.open) return
        if (_overlay.value.chromeFocused != visible) {
            _overlay.update { it.copy(chromeFocused = visible) }
        }
    }

    fun setFocusedIndex(index: Int) {
        if (index in _tiles.value.indices) {
            _focusedIndex.value = index
        }
    }

    /**
     * Does nothing when no tile has the id.
     */
    internal fun updateTile(tileId: String, transform: (MultiViewTile) -> MultiViewTile) {
        _tiles.update { list -> list.map { if (it.id == tileId) transform(it) else it } }
    }

    internal fun isCurrentGeneration(gen: Long): Boolean = gen == generation

    /**
     * Saves the ids first, while tiles are still present, then releases pending loads and every
     * lease token.
     */
    override fun onCleared() {
        saveLastChannelIds()
        pendingTileLoads.values.toList().forEach { it.release() }
        pendingTileLoads.clear()
        releaseAllLeases()
        timeoutJob?.cancel()
        timeoutJob = null
        if (instance === this) {
            instance = null
        }
    }

    fun addChannel(channel: LiveChannel, allChannels: List<LiveChannel>) {
        // Checked here and again in placeChannel, because tiles may change before the launched
        // coroutine runs.
        if (!canAddChannel(channel)) return
        launchTile(channel, null)
    }

    /** Looks up provider capacity, retrying once when the first lookup gives nothing. */
    internal suspend fun fetchStreamAllowance(connId: Int?, excludeTileId: String?): Pair<StreamAllowanceResult, ProviderConnectionCapacity?> {
        // lookupCapacity already gives null with no connection or no other active tiles, so the
        // single retry happens only after a real lookup returned nothing.
        var capacity = lookupCapacity(connId, activeConnIds(excludeTileId))
        if (capacity == null && connId != null && activeConnIds(excludeTileId).isNotEmpty()) {
            capacity = lookupCapacity(connId, activeConnIds(excludeTileId))
        }
        val allowance = checkStreamAllowance(connId, capacity, activeConnIds(excludeTileId))
        return Pair(allowance, capacity)
    }

    /**
     * A token equal to the pending one keeps the existing lease. Any other value consumes the old
     * lease, and its token is returned after the lock is released.
     */
    fun setTileToken(tileId: String, token: String?) {
        var tokenToReturn: String? = null
        synchronized(leaseLock) {
            val oldLease = leasesByTile[tileId]
            if (oldLease == null) {
                leasesByTile[tileId] = OneShotValue(token)
            } else {
                val (released, lease) = if (token != null && token == oldLease.pendingValue) {
                    Pair(null, oldLease)
                } else {
                    Pair(oldLease.consume(), OneShotValue(token))
                }
                tokenToReturn = released
                leasesByTile[tileId] = lease
            }
        }
        tokenToReturn?.let { returnToken(it) }
    }

    private suspend fun lookupCapacity(connId: Int?, activeConnIds: List<Int?>): ProviderConnectionCapacity? {
        // No connection id, or no other active tiles, means no lookup. Failures other than
        // cancellation become null, and null then reaches checkStreamAllowance.
        if (connId == null || activeConnIds.isEmpty()) return null
        return try {
            val sameConnectionTiles = activeConnIds.count { it == null || it == connId }
            capacityLookup(connId, sameConnectionTiles)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    internal fun refreshOverlay() {
        // Replaces the whole overlay state, which also closes the picker and clears its replace
        // index.
        _overlay.value = MultiViewSelectionUi()
    }

    /** Removes a tile that has not resolved a stream yet. */
    fun removeTile(tileId: String) {
        val tile = _tiles.value.find { it.id == tileId } ?: return
        // Tiles that already hold a stream URL are left in place; only unresolved tiles are
        // removed.
        if (!tile.streamUrl.isBlank()) return
        val lease = synchronized(leaseLock) { leasesByTile.remove(tileId) }
        lease?.consume()?.let { returnToken(it) }
        _tiles.update { list -> list.filter { it.id != tileId } }
        _focusedIndex.value = _focusedIndex.value.coerceIn(0, maxOf(0, _tiles.value.size - 1))
    }

    /**
     * Clamps the layout's limit into 1..4; for example, 6 gives 4 and 0 gives 1.
     */
    fun getMaxTiles(): Int = _layout.value.maxTiles.coerceIn(1, 4)

    fun launchTile(channel: LiveChannel, tileId: String?) {
        // The generation is captured before launching, so a reset between launch and execution is
        // detected inside placeChannel.
        val gen = generation
        scope.launch(Dispatchers.Main) {
            placeChannel(channel, tileId, gen)
        }
    }

    fun isTileChecking(tileId: String): Boolean =
        _tiles.value.any { it.id == tileId && it.status == TilePlaybackState.Checking }

    /**
     * Reads a JSON array of ids. A missing store or key, or malformed JSON, gives an empty list,
     * and blank entries are skipped.
     */
    fun getLastChannelIds(): List<String> {
        val store = channelStore ?: return emptyList()
        val raw = (store.c as SharedPreferences).getString("last_channel_ids", null) ?: return emptyList()
        return try {
            val jsonArray = JSONArray(raw)
            buildList {
                for (i in 0 until jsonArray.length()) {
                    val id = jsonArray.optString(i)
                    if (!id.isBlank()) add(id)
                }
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** Provider connection ids of the other tiles that are not unavailable. */
    internal fun activeConnIds(excludeTileId: String?): List<Int?> =
        _tiles.value
            .filter { it.id != excludeTileId && it.status != TilePlaybackState.Unavailable }
            .map { it.providerConnId }

    private fun newTileScope(): CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))

    fun reset() {
        // Increment generation first to fence off any in-flight operations
        generation += 1

        // Cancel the scope and recreate it
        scope.cancel()
        scope = newTileScope()

        // Releasing pending leases stops in-flight loads from committing even if their coroutines
        // are still finishing.
        pendingTileLoads.values.toList().forEach { it.release() }
        pendingTileLoads.clear()

        // Remove tiles that never resolved a stream
        _tiles.value.filter { it.streamUrl.isBlank() }.forEach { removeTile(it.id) }

        // Mark any tile in Checking status as Unavailable
        _tiles.update { list ->
            list.map { tile ->
                if (tile.status == TilePlaybackState.Checking) {
                    // Checking tiles cannot finish after a reset, so they end as ConnectionCap
                    // failures.
                    tile.copy(status = TilePlaybackState.Unavailable, failReason = SourceFailureReason.ConnectionCap)
                } else {
                    tile
                }
            }
        }

        // Cancel timeout job
        timeoutJob?.cancel()
        timeoutJob = null

        // Returns the lease table's tokens and the tiles' own tokens; the tiles' token fields are
        // cleared only afterwards.
        releaseAllLeases()

        // Clear lease tokens held by tiles
        _tiles.update { list ->
            list.map { tile ->
                if (tile.leaseToken != null) {
                    tile.copy(leaseToken = null)
                } else {
                    tile
                }
            }
        }

        // Reset overlay to default state
        _overlay.value = MultiViewSelectionUi()
    }

    /**
     * Only one timer runs. A call while it is active does not restart it. It runs on
     * viewModelScope, so cancelling the tile scope leaves it alone; reset cancels it directly.
     */
    fun startTimeout() {
        val job = timeoutJob
        if (job == null || !job.isActive) {
            timeoutJob = viewModelScope.launch {
                delay(30_000L)
                // Tiles still checking once the wait runs out are marked unavailable.
                _tiles.update { list ->
                    list.map { tile ->
                        if (tile.status == TilePlaybackState.Checking) {
                            tile.copy(status = TilePlaybackState.Unavailable, failReason = SourceFailureReason.ConnectionCap)
                        } else {
                            tile
                        }
                    }
                }
            }
        }
    }

    fun onAddTileRequested() {
        // Layouts without multi-tile support show their reason instead of opening the picker.
        if (!_layout.value.supportsMultiTile) {
            _stageError.value = _layout.value.reason.message
            return
        }
        val atCap = _tiles.value.size >= getMaxTiles()
        if (atCap) {
            _stageError.value = "All ${getMaxTiles()} tiles are in use. Replace one to change channels."
            return
        }
        _overlay.update {
            it.copy(picker = MultiViewPickerState(open = true, replaceIndex = null))
        }
    }

    fun openOverlayFor(index: Int) {
        // An out-of-range index opens nothing and leaves focus unchanged.
        if (index in _tiles.value.indices) {
            _overlay.update {
                it.copy(picker = MultiViewPickerState(open = true, replaceIndex = index))
            }
            setFocusedIndex(index)
        }
    }

    internal fun saveLastChannelIds() {
        val ids = _tiles.value.map { it.channel.id }
        // An empty wall saves nothing, so the previously stored ids remain.
        if (ids.isNotEmpty()) {
            channelStore?.G(ids)
        }
    }

    /**
     * Checks run in order: tile cap, duplicate channel, then multi-tile support. An empty wall
     * passes the last check even when multi-tile is unsupported, and each failure sets a stage
     * error.
     */
    fun canAddChannel(channel: LiveChannel): Boolean {
        val atCap = _tiles.value.size >= getMaxTiles()
        if (atCap) {
            _stageError.value = _layout.value.reason.message
            return false
        }
        val duplicate = _tiles.value.any { it.channel.id == channel.id }
        if (duplicate) {
            _stageError.value = "That channel is already on the wall."
            return false
        }
        if (_tiles.value.isNotEmpty() && !_layout.value.supportsMultiTile) {
            _stageError.value = _layout.value.reason.message
            return false
        }
        return true
    }

    /** Releases every lease token held by the lease table or by a tile. */
    internal fun releaseAllLeases() {
        // Tokens are collected and the table cleared under the lock; duplicates across the table
        // and the tiles are returned once.
        val leaseTokens = synchronized(leaseLock) {
            val tokens = leasesByTile.values.mapNotNull { it.consume() }.distinct()
            leasesByTile.clear()
            tokens
        }
        val tileTokens = _tiles.value.mapNotNull { it.leaseToken }.distinct()
        (leaseTokens + tileTokens).distinct().forEach { returnToken(it) }
        deferredReleaseTokens.clear()
    }

    /**
     * Drops the token from both registry maps at once, then reports it asynchronously on UiScope.
     */
    fun returnToken(token: String) {
        PlaybackRegistry.entries.remove(token)
        PlaybackRegistry.keys.remove(token)
        UiScope.scope.launch {
            SubmitReportAction(repository)(token)
        }
    }

    fun removeTileAt(index: Int) {
        val current = _tiles.value
        if (index < 0 || index >= current.size) return
        val tile = current[index]
        // Releasing the pending load first keeps it from committing a URL to a tile that is gone.
        pendingTileLoads.remove(tile.id)?.release()
        val lease = synchronized(leaseLock) { leasesByTile.remove(tile.id) }
        val token = lease?.consume()
        if (token != null) {
            returnToken(token)
        }
        val tileToken = tile.leaseToken
        // A tile token equal to the lease token was already returned and is not returned twice.
        if (tileToken != null && tileToken != token) {
            returnToken(tileToken)
        }
        _tiles.update { list -> list.toMutableList().apply { removeAt(index) } }
        _focusedIndex.value = _focusedIndex.value.coerceIn(0, maxOf(0, _tiles.value.size - 1))

        val replaceIndex = _overlay.value.picker.replaceIndex
        // Keeps the picker on the same tile after the list shifts. For example, removing index 1
        // with replaceIndex 3 gives 2, and removing the tile being replaced resets the overlay.
        if (replaceIndex == null || replaceIndex != index) {
            // Keep the picker pointing at the same tile after the list shifts.
            if (replaceIndex != null && replaceIndex > index) {
                _overlay.update {
                    it.copy(picker = MultiViewPickerState(open = it.picker.open, replaceIndex = replaceIndex - 1))
                }
            }
        } else {
            refreshOverlay()
        }
        // Runs after every removal, including the last tile, though an empty wall writes nothing.
        saveLastChannelIds()
    }
}
