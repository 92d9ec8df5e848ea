/*
 * Supplies a DisposableEffect body that hands back a GridStateDisposeResult holding the selection
 * code, grid state and mutable selection/anchor state. The dispose-time work lives in that result,
 * which shares the same state objects the composition uses.
 */
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class DiscoverDisposableEffect(
    private val selectedCode: String,
    private val listState: LazyGridState,
    private val groups: MutableState<*>,
    private val liveSelectedIndex: MutableIntState,
    private val anchorStreamIdx: MutableIntState,
    private val variant: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new result is built on each effect run, carrying the variant through unchanged.
        return GridStateDisposeResult(selectedCode, listState, groups, liveSelectedIndex, anchorStreamIdx, variant)
    }
}
