package com.syteto.tv.data

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Owns one [okhttp3.Call] for its whole lifetime. A watcher coroutine waits
 * in [awaitCancellation] and cancels the call when it is cancelled. The
 * blocking execute and body read run interruptibly on Dispatchers.IO.
 */
class RetryAwareFetch(
    private val httpClient: OkHttpClient,
    private val request: Request,
) {
    /**
     * The scope returns only after both the watcher and the fetch have finished.
     */
    suspend fun fetch(): HttpResponse = coroutineScope {
        val call = httpClient.newCall(request)
        // UNDISPATCHED runs the watcher right away up to its first suspension
        // (awaitCancellation); cancelling it runs the finally, where
        // call.cancel() aborts the blocked read.
        val canceller = launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                awaitCancellation()
            } finally {
                call.cancel()
            }
        }
        try {
            runInterruptible(Dispatchers.IO) {
                // Retry-After is read only as whole seconds, for example "120" gives 120000 ms.
                // Any other form, or a negative value, gives null.
                call.execute().use { response ->
                    HttpResponse(
                        code = response.code,
                        body = response.body?.string().orEmpty(),
                        retryAfterMs = response.header("Retry-After")?.trim()
                            ?.takeIf { it.isNotEmpty() }?.toLongOrNull()
                            ?.takeIf { it >= 0 }?.let { it * 1000 },
                    )
                }
            }
        } finally {
            // The watcher never ends by itself, so without this cancel the scope would wait for it
            // forever and never return.
            canceller.cancel()
        }
    }
}
