package com.syteto.tv.data

import java.util.concurrent.CancellationException

/** Runs a suspending backend write, returning a failure result instead of throwing;
 *  cancellation is rethrown. */
suspend fun safeCall(block: suspend () -> Unit): YourChannelsWriteResult = try {
    block()
    YourChannelsWriteResult(applied = true, httpStatus = null)
} catch (e: CancellationException) {
    // Rethrown so coroutine cancellation propagates instead of being reported as a failed write.
    throw e
} catch (e: LiveResponseException) {
    YourChannelsWriteResult(applied = false, httpStatus = e.status)
} catch (e: Exception) {
    // Other exceptions report failure without a status.
    YourChannelsWriteResult(applied = false, httpStatus = null)
}
