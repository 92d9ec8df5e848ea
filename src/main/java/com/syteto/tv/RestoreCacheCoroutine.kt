/*
 * Refreshes the entitlement at startup from a cached entitlement held in a shared reference.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.CachedEntitlement
import com.syteto.tv.data.EntitlementRepository
import kotlin.jvm.internal.Ref

internal suspend fun restoreCacheCoroutine(
    activity: MainActivity,
    startupApi: ApiClient,
    authStore: EntitlementRepository,
    restoredCache: Ref.ObjectRef<CachedEntitlement?>,
) {
    // The reference is read when this runs, so it reflects the value stored by then.
    activity.refreshEntitlement(startupApi, authStore, restoredCache.element)
}
