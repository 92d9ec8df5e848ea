/*
 * Prepares a multiview view model for use. It opens the layout store only when none exists, so
 * repeated calls keep it. It then sets the device tile limit and starts a connection-state refresh
 * in the view model's own scope, which outlives this scope.
 */
package com.syteto.tv.ui.multiview

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.video.a_2
import com.syteto.tv.data.DisplayCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.multiviewInitJob(viewModel: MultiViewModel, context: Context) {
    // Open the saved-layout store once and publish its layouts.
    if (viewModel.channelStore == null) {
        val applicationContext = context.applicationContext
        val player = a_2()
        // The store reads layouts from the private "multiview_layouts" preferences; a null result
        // from A() publishes an empty list.
        player.c = applicationContext.getSharedPreferences("multiview_layouts", 0)
        viewModel.channelStore = player
        viewModel.pendingTiles.value = player.A().orEmpty()
    }
    // Device tile limit, never below one.
    viewModel.initialTileCount = DisplayCapabilities.getSnapshot(context).maxMultiviewTiles.coerceAtLeast(1)
    // This is launched, so the function returns before the refresh finishes.
    viewModel.viewModelScope.launch { viewModel.refreshConnectionState() }
}
