/*
 * Bundles a lease's policy with its heartbeat job, which @Volatile keeps visible across threads.
 */
package com.syteto.tv.data

import com.google.android.gms.internal.cast.B_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

data class ActiveLease(
    val policy: B_2,
    @Volatile var heartbeatJob: Job? = null,
    // Serializes the lease's network calls.
    val networkMutex: Mutex = Mutex(),
)
