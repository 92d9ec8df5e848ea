package com.syteto.tv.ui.detail

import kotlinx.coroutines.Deferred

/** Awaits the snapshot, yielding null if the job failed. */
private suspend fun jobAwaitLambda(job: Deferred<Snapshot>): Snapshot? =
    runCatching { job.await() }.getOrNull()
