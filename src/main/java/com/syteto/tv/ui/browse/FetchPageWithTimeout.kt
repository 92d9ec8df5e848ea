package com.syteto.tv.ui.browse

import java.io.InterruptedIOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads one page within loader.timeoutMillis. It returns Ok, Failed or
 * DeadlineFailure.
 */
internal suspend fun CoroutineScope.fetchPageWithTimeout(
    loader: CatalogueLoader,
    gen: Int,
    page: Int,
    cursor: String?,
): Any {
    // Run the loader in its own coroutine: it can outlive the page deadline.
    val call = async {
        try {
            Result.success(loader.source(page, cursor))
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that cancelling the call is never turned into a
            // PageFailed.
            if (throwable is kotlin.coroutines.cancellation.CancellationException) throw throwable
            Result.failure(throwable)
        }
    }
    // A null result here can only mean the deadline passed.
    val result = withTimeoutOrNull(loader.timeoutMillis) { call.await() }
    if (result != null) {
        val error = result.exceptionOrNull()
        return if (error == null) Ok(result.getOrThrow()) else Failed(error)
    }
    // Deadline hit: cancel the loader and wait at most retryDelayMillis for it to finish.
    call.cancel()
    val grace = loader.retryDelayMillis
    // A zero or negative grace skips the wait.
    if (grace > 0) {
        withTimeoutOrNull(grace) { call.join() }
    }
    // The reported error is always this one, whatever the loader was doing.
    val failure = InterruptedIOException("page deadline")
    // Only the current generation reports the stall.
    if (gen == loader.generation) {
        loader.showSlowMessage()
    }
    return DeadlineFailure(failure)
}
