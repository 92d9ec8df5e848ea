package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DeviceCodeResult
import com.syteto.tv.data.requestDeviceCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Mint (or re-mint) the device code, retrying up to five times with a delay that grows by a
 * second per attempt (at most five seconds). When every attempt fails, a code that is already
 * shown keeps being waited on, unless a new code was forced; otherwise the status is an error.
 */
internal suspend fun mintCodeRequestLoop(
    api: ApiClient,
    status: MutableState<String>,
    forceMint: MutableState<Boolean>,
    code: MutableState<DeviceCodeResult?>,
) {
    status.value = "loading"
    // A forced re-mint is read once and cleared, so later automatic mints don't report it again.
    val replaceExisting = forceMint.value
    forceMint.value = false
    var result: DeviceCodeResult? = null
    // Five attempts; after each failure the wait is the attempt number in seconds, so 1, 2, 3, 4
    // then 5 s, about 15 s in all.
    for (attempt in 1..5) {
        result = withContext(Dispatchers.IO) { api.requestDeviceCode() }
        if (result != null && result.deviceCode.isNotBlank()) break
        // A reply with a blank device code counts as a failure and is dropped, so the check below
        // sees null.
        result = null
        delay(min(1_000L * attempt, 5_000L))
    }
    // Local copy of result so the null check can smart-cast it.
    val r = result
    if (r != null && r.deviceCode.isNotBlank()) {
        // Clamp the expiry to 300–900 s and the poll interval to 4–30 s.
        code.value = r.copy(
            expiresIn = r.expiresIn.coerceIn(300, 900),
            interval = r.interval.coerceIn(4, 30),
        )
        status.value = "waiting"
    } else if (replaceExisting || code.value == null) {
        status.value = "error"
    } else {
        status.value = "waiting"
    }
}
