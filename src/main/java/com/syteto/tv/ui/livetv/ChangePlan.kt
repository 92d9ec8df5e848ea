/*
 * Renders one row of the live TV guide's lazy list for the Compose runtime, which calls it with
 * the item scope, the row index, the composer and change bits. It skips the body when the runtime
 * reports no change. Otherwise it reads the focused (row, cell) pair from shared state and
 * remembers two focus callbacks. It then hands the row and these callbacks to GuideRow. One
 * callback writes the same focused-pair state that each composition reads, so moving focus updates
 * what every row is given.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.H_2
import guide.GuideRowKt
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/** Item content of the guide's row list: renders the row at the given index of [items]. */
class ChangePlan(
    private val items: List<LiveTvRow>,
    private val rows: List<LiveTvRow>,
    private val now: Long,
    private val vm: LiveTvViewModel,
    private val requests: MutableMap<String, FocusRequester>,
    private val topBar: FocusRequester,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onPlay: (Int) -> Unit,
    private val onDetails: (LiveTvRow, FocusRequester) -> Unit,
    private val focusedIndexDelegate: MutableState<Pair<Int, Int>?>,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * index must be a valid position in items.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer
        var dirty = changed
        // When the caller gives no change bits for itemScope, the composer is asked and 4
        // (changed) or 2 (same) is recorded.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.changed(itemScope)) 4 else 2)
        }
        // Same check for index: 32 if changed, 16 if not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146 and the composer is skipping.
        // With changed 0 and nothing new, dirty is 2 or 16 = 18, and 18 and 0x93 gives 18, so the
        // body still runs.
        if ((dirty and 0x93) != 146 || !composerImpl.skipping) {
            val row = items[index]
            // Opened here and closed after GuideRow, so each branch leaves the group structure
            // balanced.
            composerImpl.startReplaceGroup(-455752814)
            val focusedIndex = focusedIndexDelegate.value
            composerImpl.startReplaceGroup(816584409)
            // The focus-cell launcher is rebuilt when rows, scope, listState or requests differ
            // from the last composition, and kept otherwise.
            val invalid = composerImpl.changedInstance(rows) or composerImpl.changedInstance(scope) or composerImpl.changed(listState) or
                composerImpl.changedInstance(requests)
            var onFocusCell = composerImpl.rememberedValue()
            if (invalid || onFocusCell === Composer.Empty) {
                onFocusCell = FocusCellLauncher(rows, scope, listState, requests)
                composerImpl.updateRememberedValue(onFocusCell)
            }
            // The callback is stored only when the slot is empty. It captures nothing but
            // focusedIndexDelegate, so it needs no invalidation keys.
            var onFocusedIndexChange = H_2.f(composerImpl, false, 816585937)
            if (onFocusedIndexChange === Composer.Empty) {
                onFocusedIndexChange = { row: Int, cell: Int -> focusedIndexDelegate.value = row to cell }
                composerImpl.updateRememberedValue(onFocusedIndexChange)
            }
            composerImpl.endReplaceGroup()
            // The last argument moves index's bits three places up and keeps 0x380, so itemScope's
            // bits drop out. For example, dirty 18 becomes 144 and 0x380, which is 128, OR
            // 0x30c00000.
            GuideRowKt.GuideRow(
                row,
                rows,
                index,
                now,
                focusedIndex,
                vm,
                requests,
                topBar,
                onFocusCell as (Int, ProgrammeCell) -> Unit,
                onFocusedIndexChange as (Int, Int) -> Unit,
                onPlay,
                onDetails,
                composerImpl,
                0x30c00000 or ((dirty and 0x7e) shl 3 and 0x380),
            )
            composerImpl.endReplaceGroup()
        } else {
            // Keeps the row's previous output when nothing changed.
            composerImpl.skipToGroupEnd()
        }
    }
}
