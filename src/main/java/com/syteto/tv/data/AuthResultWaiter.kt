package com.syteto.tv.data

import com.syteto.tv.ui.search.RefreshRequestContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits up to [timeoutMs] for the refresh outcome; a timeout maps to
 * [AuthResult.TimedOut].
 */
object AuthResultWaiter {
    @JvmField
    val pending = LinkedHashSet<Any>()

    suspend fun awaitAuth(
        timeoutMs: Long,
        request: RefreshRequestContinuation,
    ): AuthResult = try {
        // withTimeoutOrNull returns null when the timer fires, so a timeout is reported, not
        // thrown.
        withTimeoutOrNull(timeoutMs) { request.await() }
        ?: AuthResult.TimedOut
    } catch (ce: CancellationException) {
        // Never swallow cooperative cancellation: rethrow so the caller can stop.
        throw ce
    } catch (e: SignInRequiredException) {
        // Expired sign-in is reported apart from generic failures.
        AuthResult.AuthExpired
    } catch (t: Throwable) {
        // Any other error counts as a failed refresh.
        AuthResult.Failed
    }
}
