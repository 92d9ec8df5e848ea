package com.syteto.tv.data

import kotlinx.coroutines.CancellationException

/**
 * For a failure caught by runCatching or a catch-all: a cancellation is thrown on so it still
 * reaches the coroutine, any other [error] is returned for logging.
 */
fun rethrowIfCancelled(error: Throwable): Throwable {
    if (error is CancellationException) throw error
    return error
}
