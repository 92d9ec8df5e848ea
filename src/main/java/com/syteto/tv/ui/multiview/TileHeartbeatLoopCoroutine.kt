/*
 * Runs a heartbeat loop for tile lease tokens until its scope is cancelled. Each cycle waits the
 * interval and picks tokens whose tile has no recorded beat or one at least 30 s old. It stamps
 * those tiles' times in the view model's map, then launches each send in the view model scope.
 */
package com.syteto.tv.ui.multiview

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.SendLiveHeartbeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.tileHeartbeatLoop(intervalMs: Long, viewModel: MultiViewModel) {
    while (isActive) {
        delay(intervalMs)
        val snapshot = viewModel.tiles.value
        val nowMs = System.currentTimeMillis()
        val deferredMap = viewModel.deferredReleaseTokens
        // Lease tokens whose last heartbeat is missing or at least 30 s old
        val dueTokens = ArrayList<String>()

        snapshot.forEach { t ->
            val token = t.leaseToken
            if (token != null) {
                val lastBeat = deferredMap[t.id]
                if (lastBeat == null || (nowMs - lastBeat) >= 30_000L) {
                    dueTokens.add(token)
                }
            }
        }

        if (dueTokens.isEmpty()) continue

        val beatTime = System.currentTimeMillis()
        // Tiles are stamped before sending, so with a 10 s interval a tile stamped at t is skipped
        // until the cycle at t+30 s.
        viewModel.tiles.value.forEach { t ->
            if (t.leaseToken != null && t.leaseToken in dueTokens) {
                deferredMap[t.id] = beatTime
            }
        }
        dueTokens.forEach { token ->
            viewModel.viewModelScope.launch { SendLiveHeartbeat(token, viewModel.repository)() }
        }
    }
}
