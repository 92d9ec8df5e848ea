/*
 * Collects tip-off state only while the activity is at least started. repeatOnLifecycle cancels
 * the collection on stop, runs a fresh FlowCollectBlock on each start, and returns once the
 * lifecycle is destroyed.
 */
package com.syteto.tv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.CoroutineScope

internal class LifecycleLaunchBlock(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectBlock(activity, api, scope).invoke()
        }
    }
}
