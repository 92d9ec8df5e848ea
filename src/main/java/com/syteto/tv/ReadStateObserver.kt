/*
 * Hands each ownership snapshot to ReadMarkCollector for server-state registration.
 */
package com.syteto.tv

import com.syteto.tv.data.EntitlementRepository

suspend fun observeReadState(authStore: EntitlementRepository) {
    authStore.ownedState.collect(ReadMarkCollector)
}
