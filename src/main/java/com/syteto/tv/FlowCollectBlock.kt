/*
 * Suspends collecting the shared TipOffScheduler state and passes each emission to a
 * TipOffCollector built from the activity, API client and scope.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.TipOffScheduler
import kotlinx.coroutines.CoroutineScope

internal class FlowCollectBlock(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        TipOffScheduler.state.collect(TipOffCollector(activity, api, scope))
    }
}
