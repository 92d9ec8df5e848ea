/*
 * Builds one row of the search results list from items[rowIndex]: one cell per result, then
 * spacers up to cols. The row node and each cell node are set up in the same order: measure
 * policy, composition local map, composite key hash, then modifier. The four setters read for the
 * row are reused for every cell. Only scope and rowIndex enter the change mask, while items,
 * tokens, cols, the focus requester and onSelect are fixed when the object is built.
 */
package com.syteto.tv.ui.search

import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import outline.ComposeOutlines
import app.theme.AppColors

/**
 * Content of one row of the search results list: lays the row's results out side by side with
 * equal weight and fills the rest of the [cols] cells with spacers.
 */
internal class SearchGridContent(
    private val items: List<List<HomeItem>>,
    private val tokens: AppColors,
    private val cols: Int,
    private val resultFocusRequester: FocusRequester,
    private val onSelect: (HomeItem) -> Unit,
) : (androidx.compose.foundation.lazy.c_2, Int, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.c_2,
        rowIndex: Int,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        // dirty starts as the caller's mask and gains bits for each argument the caller left
        // unmarked.
        var dirty = changed

        // Mask 6 covers the two scope bits and mask 48 the two rowIndex bits. A zero field is
        // filled with 4 or 2 for scope, or 32 or 16 for rowIndex, from the composer's check; with
        // changed = 0 and both checks false, dirty becomes 2 or 16 = 18.
        if ((changed and 6) == 0) {
            dirty = changed or if ((composer as androidx.compose.runtime.u_2).g(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.u_2).e(rowIndex)) 32 else 16
        }
        val composerImpl = composer as androidx.compose.runtime.u_2
        // Mask 147 keeps bit 1 and both argument fields, and the second argument is false only
        // when they equal 146 (2 + 16 + 128). For dirty = 18 the masked value is 18, so it is
        // true; if the call returns false, S runs and no row is built.
        if (!composerImpl.P(dirty and 1, (dirty and 147) != 146)) {
            composerImpl.S()
            return
        }

        // rowIndex must be a valid index into items, or this lookup throws.
        val row = items[rowIndex]
        composerImpl.Y(-1289884816)

        var columnIndex = 0
        val horizontalArrangement =
            androidx.compose.foundation.layout.k_2.g(tokens.resultSpacing)
        val fillMaxSize = androidx.compose.ui.p_2.a
        val rowMeasurePolicy = androidx.compose.foundation.layout.n0_2.a(
            horizontalArrangement,
            androidx.compose.ui.c_2.t,
            composerImpl,
            0,
        )
        val compositeKeyHash = composerImpl.P
        val compositionLocalMap = composerImpl.m()
        val rowModifier = androidx.compose.ui.a_2.d(composerImpl, fillMaxSize)
        val constructor = androidx.compose.ui.node.p_2.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.p_2.e
        androidx.compose.runtime.b_2.A(setMeasurePolicy, composerImpl, rowMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.p_2.d
        androidx.compose.runtime.b_2.A(setLocalMap, composerImpl, compositionLocalMap)
        val setCompositeKey = androidx.compose.ui.node.p_2.f
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKey)
        }
        val setModifier = androidx.compose.ui.node.p_2.c
        androidx.compose.runtime.b_2.A(setModifier, composerImpl, rowModifier)

        composerImpl.Y(-1564512162)

        for (result in row) {
            val nextColumnIndex = columnIndex + 1
            // Only the very first card of the list takes the result focus requester.
            val isFirstCardOfRow = rowIndex == 0 && columnIndex == 0
            val columnModifier = androidx.compose.foundation.layout.q0_2.g(fillMaxSize, 1.0f)
            val boxMeasurePolicy =
                androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
            val columnCompositeKeyHash = composerImpl.P
            val columnCompositionLocalMap = composerImpl.m()
            val columnModifiedModifier =
                androidx.compose.ui.a_2.d(composerImpl, columnModifier)
            val columnConstructor = androidx.compose.ui.node.p_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(columnConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.b_2.A(setMeasurePolicy, composerImpl, boxMeasurePolicy)
            androidx.compose.runtime.b_2.A(setLocalMap, composerImpl, columnCompositionLocalMap)
            if (composerImpl.O ||
                composerImpl.M() != columnCompositeKeyHash
            ) {
                ComposeOutlines.updateCompositeKeyHash(
                    columnCompositeKeyHash,
                    composerImpl,
                    columnCompositeKeyHash,
                    setCompositeKey,
                )
            }
            androidx.compose.runtime.b_2.A(setModifier, composerImpl, columnModifiedModifier)
            // Each result gets its own FocusableResultContent, which shares resultFocusRequester
            // and onSelect with every other cell.
            ReplayBadge(
                result,
                androidx.compose.runtime.internal.i_2.e(
                    1921573716,
                    composerImpl,
                    FocusableResultContent(
                        isFirstCardOfRow,
                        resultFocusRequester,
                        result,
                        onSelect,
                    ),
                ),
                composerImpl,
                48,
            )
            // Each cell is closed here before the loop moves on to the next result.
            composerImpl.p(true)
            columnIndex = nextColumnIndex
        }
        composerImpl.p(false)
        composerImpl.Y(-1564470085)

        var spacerIndex = 0
        // With cols = 4 and three results, one spacer is added. A row with four or more results
        // gives zero or a negative count, so no spacer is added.
        var remainingColumns = cols - row.size
        while (spacerIndex < remainingColumns) {
            // The spacer uses the same modifier call as each card cell, so a short row still fills
            // cols equal slots.
            androidx.compose.foundation.layout.b_2.d(
                composerImpl,
                androidx.compose.foundation.layout.q0_2.g(fillMaxSize, 1.0f),
            )
            spacerIndex++
        }
        androidx.compose.ui.semantics.H_2.r(composerImpl, false, true, false)
    }
}
