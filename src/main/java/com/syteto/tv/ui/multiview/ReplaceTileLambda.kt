/*
 * Places a channel into the multiview while holding the view model's mutex, passing replaceTileId
 * so an existing tile can be replaced.
 */
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class ReplaceTileLambda(
    private val viewModel: MultiViewModel,
    private val gen: Long,
    private val channel: LiveChannel,
    private val replaceTileId: String?,
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.mutex.withLock {
            // If gen is no longer the current generation, nothing is placed; the check runs while
            // the lock is held.
            if (!viewModel.isCurrentGeneration(gen)) return@withLock
            viewModel.placeChannel(channel, replaceTileId, gen)
        }
    }
}
