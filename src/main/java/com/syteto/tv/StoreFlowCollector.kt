/*
 * Collects the repository's owners flow until it completes or the caller is cancelled, passing
 * each emission to a ProfileCollector.
 */
package com.syteto.tv

import com.syteto.tv.data.ProfileRepository
import kotlinx.coroutines.CoroutineScope

class StoreFlowCollector(private val store: ProfileRepository, private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ownersFlow = store.ownersFlow
        val emitter = ProfileCollector(activity, 1)
        ownersFlow.collect(emitter)
    }
}
