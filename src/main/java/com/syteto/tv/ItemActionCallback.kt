/*
 * Builds item callbacks that forward an item to the playback retry logic, closing over the
 * activity, API client and three Compose states (pending playback, busy flag, stream selection),
 * so every call of a returned lambda reads and writes those same states. Home items are first
 * converted with toHomeChannel and always go through retryPlayback. Playback items go to
 * retryPlayback when the action was user-initiated, and otherwise to retryPlaybackIfCurrent, which
 * receives the item as expectedItem.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.toHomeChannel

internal fun HomeItemActionCallback(
    activity: MainActivity,
    repository: ApiClient,
    pendingState: androidx.compose.runtime.MutableState<PendingPlayback?>,
    busyState: androidx.compose.runtime.MutableState<Boolean>,
    selectionState: androidx.compose.runtime.MutableState<StreamSelectionState>,
): (HomeItem) -> Unit = { item ->
    retryPlayback(
        activity = activity,
        repository = repository,
        pendingState = pendingState,
        busyState = busyState,
        selectionState = selectionState,
        item = item.toHomeChannel(),
    )
}

internal fun ItemActionCallback(
    activity: MainActivity,
    repository: ApiClient,
    pendingState: androidx.compose.runtime.MutableState<PendingPlayback?>,
    busyState: androidx.compose.runtime.MutableState<Boolean>,
    selectionState: androidx.compose.runtime.MutableState<StreamSelectionState>,
    initiatedByUser: Boolean,
): (PlaybackItem) -> Unit = { item ->
    if (initiatedByUser) {
        retryPlayback(
            activity = activity,
            repository = repository,
            pendingState = pendingState,
            busyState = busyState,
            selectionState = selectionState,
            item = item,
        )
    } else {
        retryPlaybackIfCurrent(
            activity = activity,
            repository = repository,
            pendingState = pendingState,
            busyState = busyState,
            selectionState = selectionState,
            expectedItem = item,
        )
    }
}
