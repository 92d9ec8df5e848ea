/*
 * Wraps a ProfileRepository so that its refresh runs as a suspending job.
 */
package com.syteto.tv

import com.syteto.tv.data.ProfileRepository

class StoreRefreshJob(
    private val store: ProfileRepository
) {
    suspend fun run() {
        store.refresh()
    }
}
