/*
 * Runs one polling pass for the device code currently held in code. Progress is written into
 * status, and the pass ends in one of three ways: onAuthed after a committed approval, a bump of
 * regenTick when time runs out, or an error status. Each poll runs on the IO dispatcher. An
 * approval goes first through AuthSession, with the request ticket taken at the start and this
 * coroutine's Job, and then through validateSession. If no code is set, the function returns at
 * once.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.DeviceCodeResult
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.pollDeviceToken
import com.syteto.tv.data.validateSession
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Poll the device code until it is approved or expires; eight errors in a row end with an
 * error status. An expired code bumps [regenTick] so a new one is minted.
 */
internal suspend fun authApprovalPoller(
    api: ApiClient,
    authStore: EntitlementRepository,
    onAuthed: () -> Unit,
    code: MutableState<DeviceCodeResult?>,
    status: MutableState<String>,
    regenTick: MutableIntState,
) {
    val active = code.value ?: return
    // The ticket is taken before any waiting and is handed to commitDecision if an approval
    // arrives.
    val attempt = AuthSession.beginRequest()
    val thisJob = coroutineContext[Job]
    // The interval is clamped to 4–30 s, so an interval of 2 becomes 4000 ms and 60 becomes 30000
    // ms.
    val interval = active.interval.coerceIn(4, 30) * 1000L
    // An expiresIn of 1200 is clamped to 900, so polling stops 15 minutes after this line.
    val deadline = System.currentTimeMillis() + active.expiresIn.coerceIn(300, 900) * 1000L
    // The first poll is sent only after one full interval.
    delay(interval)
    var waitStreak = 0
    while (System.currentTimeMillis() < deadline) {
        val poll = withContext(Dispatchers.IO) { api.pollDeviceToken(active.deviceCode) }
        when (poll.status) {
            "approved" -> {
                var committed = false
                // A missing or blank token counts as no approval, so the function returns without
                // touching status or calling onAuthed.
                val accessToken = poll.accessToken?.takeIf { it.isNotBlank() }
                if (accessToken != null) {
                    val approvedEmail = poll.email ?: AuthSession.deviceName.orEmpty()
                    // This throws if the coroutine was cancelled during the poll, so a cancelled
                    // poller commits nothing.
                    currentCoroutineContext().ensureActive()
                    var scope = AuthSession.commitDecision(
                        decision = attempt,
                        coroutine = thisJob,
                        serverToken = accessToken,
                        deviceName = approvedEmail,
                        premium = poll.entitled,
                    )
                    // If commitDecision returns null, nothing is validated and committed stays
                    // false.
                    scope?.let { pending ->
                        val ownerId = poll.userId
                        if (ownerId != null) {
                            // A non-null result replaces scope; otherwise the scope from
                            // commitDecision is kept.
                            AuthSession.ifOwnerCurrent(
                                owner = pending,
                                mutation = OwnerChangedHandler(ownerId),
                            )?.let { scope = it }
                        }
                        committed = validateSession(authStore, scope!!, approvedEmail, poll.entitled)
                    }
                }
                if (committed) {
                    status.value = "approved"
                    onAuthed()
                }
                // An approved poll always ends the loop, even when nothing was committed.
                return
            }
            // Eight errors in a row give up with an error status.
            "error" -> {
                // For example, the run error, error, pending, error leaves the streak at 1.
                if (++waitStreak >= 8) {
                    status.value = "error"
                    return
                }
            }
            "expired" -> {
                status.value = "expired"; delay(2000); regenTick.intValue++; return
            }
            else -> waitStreak = 0 // any other status resets the error streak
        }
        delay(interval)
    }
    // If the deadline passes without a final status, the code is treated as expired, with a
    // shorter pause.
    status.value = "expired"; delay(1500); regenTick.intValue++
}
