/*
 * Supplies the content for each index of a lazy list of rails. Each call picks rails[railIndex],
 * opens one layout node and writes the rail title. It then hands a LiveRailRowContent lambda to
 * RailContainer as that node's children. Horizontal scroll state is kept per rail key in the
 * shared railScrollStates map, and that map, the focus requesters, the view model and playLive are
 * passed on to the row content. Node calls must keep their order: start, create or reuse, the
 * calls on the node, its children, then endNode.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.components.FocusRequesterHolder
import com.syteto.tv.ui.components.RailContainer
import composenode.NodeHashUpdater
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import metrics.PosterRailMetrics

// One rail of the live TV screen: a title line above a horizontally scrolling row.
class LiveRailItemContent2(
    private val rails: List<LiveRail>,
    private val metrics: PosterRailMetrics,
    private val railScrollStates: MutableMap<String, LazyListState>,
    private val liveRails: List<LiveRail>,
    private val rows: Map<*, *>,
    private val nowMillis: Long,
    private val vm: LiveRailViewModel,
    private val pendingLiveRailFocusReturn: FocusRequesterHolder,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val railEntryFocusRequester: FocusRequester,
    private val playLive: (ChannelEntry) -> Unit,
    private val liveTabFocusRequester: FocusRequester,
) : Lambda<Unit>(4), kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        LazyRow: LazyItemScope,
        railIndex: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // As for the other lazy item content, an argument whose bits in $changed are zero is
        // compared by the composer and flagged changed or unchanged.
        var `$dirty` = `$changed`
        if ((`$changed` and 0x6) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(LazyRow)) 0x4 else 0x2)
        }
        if ((`$changed` and 0x30) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(railIndex)) 0x20 else 0x10)
        }
        if (`$composer`.shouldExecute((`$dirty` and 0x93) != 0x92, `$dirty` and 0x1)) {
            // railIndex comes from the lazy list and must be within rails; the rail it names
            // supplies the title, the key and the row content.
            val rail = rails[railIndex]
            `$composer`.startReplaceGroup(-1861545484)
            // Emits the layout node that stacks the title above the rail.
            val measurePolicy = androidx.compose.foundation.layout.B_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.w,
                `$composer`,
                0,
            )
            // The key hash, the composition locals and the materialized modifier are read before
            // startReusableNode and handed to the node below.
            val compositeKeyHash = `$composer`.compoundKeyHash
            val localMap = `$composer`.currentCompositionLocalMap
            val materialized = androidx.compose.ui.a_2.d(`$composer`, Modifier)
            val factory = androidx.compose.ui.node.p_2.b
            `$composer`.startReusableNode()
            // inserting is true on the first composition of this slot, which builds a node from
            // factory; afterwards the existing node is reused.
            if (`$composer`.inserting) {
                `$composer`.createNode(factory)
            } else {
                `$composer`.useNode()
            }
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, `$composer`, measurePolicy)
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, `$composer`, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
            // The key hash is written only on first insertion or when the remembered value differs
            // from the current hash, so it is not rewritten on every recomposition.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                NodeHashUpdater.updateCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, `$composer`, materialized)
            val title = rail.title
            val color = androidx.compose.ui.graphics.s.c
            val fontSize = androidx.work.impl.s.w(20)
            val fontWeight = androidx.compose.ui.text.font.E_2.r
            // Uses the same metrics.startPadding and metrics.endPadding that RailContainer
            // receives below.
            val titleModifier = androidx.compose.foundation.layout.b_2.q(
                Modifier,
                metrics.startPadding,
                0.0f,
                metrics.endPadding,
                0.0f,
                10,
            )
            val key = rail.key
            androidx.tv.material3.Z_2.b(
                title,
                titleModifier.testTag("live_rail_title_$key"),
                color,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                null,
                `$composer`,
                200064,
                3120,
                120784,
            )
            androidx.compose.foundation.layout.b_2.d(`$composer`, androidx.compose.foundation.layout.r0_2.f(Modifier, 10))
            // Keyed by rail key rather than railIndex, so a rail keeps its scroll position across
            // recompositions even if its index shifts; the first visit creates a fresh
            // LazyListState.
            val railState = railScrollStates.getOrPut(key) { LazyListState() }
            // LiveRailRowContent gets this rail, its index, both rail lists, the whole
            // scroll-state map and the focus and playback handles.
            val content = androidx.compose.runtime.internal.i_2.e(
                -535263856,
                `$composer`,
                LiveRailRowContent(
                    metrics,
                    railState,
                    rail,
                    liveRails,
                    railIndex,
                    rows,
                    nowMillis,
                    vm,
                    pendingLiveRailFocusReturn,
                    scope,
                    railScrollStates,
                    listState,
                    railEntryFocusRequester,
                    playLive,
                    liveTabFocusRequester,
                ),
            )
            RailContainer(metrics.startPadding, metrics.endPadding, content, `$composer`, 384, 0)
            // endNode must follow the children, pairing with startReusableNode above.
            `$composer`.endNode()
            `$composer`.endReplaceGroup()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
