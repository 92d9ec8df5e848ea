/*
 * Before opening a picked live channel alongside the current one, counts the connections held
 * against its provider, fetches that provider's capacity and runs the multiview limit check, then
 * either publishes a refusal or hands the channel to the callback.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel
import helpers.ListHelpers
import app.misc.MiscUtils

private class WatchAlongsideLoader(
    private val picked: LiveChannel,
    private val currentConn: Int?,
    private val state: PlayerScreenState,
    private val onWatchAlongside: (LiveChannel) -> Unit,
    private val api: ApiClient,
) {

    suspend fun run() {
        // Check the provider's connection limit before opening the picked channel alongside;
        // on rejection only the verdict is published.
        val providerId = picked.connId
        val activeConnIds = ListHelpers.toIdList(currentConn)
        // Entries with a null id count as in use too, not only those matching the provider.
        val inUse = activeConnIds.count { it == null || it == providerId }
        // Both a missing provider id and a failing lookup leave the limit check with a null
        // snapshot.
        val limit = if (providerId != null) {
            runCatching {
                api.resolveProviderCapacity(
                    providerId = providerId,
                    currentConns = inUse,
                )
            }.getOrNull()
        } else null
        val verdict = MiscUtils.checkMultiviewLimit(
            snapshot = limit,
            currentConns = inUse,
            requestingConns = 1,
        )
        if (!verdict.allowed) {
            state.searchAlongsideVerdict = Verdict(
                allowed = false,
                message = verdict.message,
            )
        } else {
            state.searchAlongsideAllowed = false
            onWatchAlongside(picked)
        }
    }
}
