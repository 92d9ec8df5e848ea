/*
 * Requests a device code for YouTube pairing on the IO dispatcher. It copies the response's device
 * code, user code, verification page and poll interval into the holders, then sets the pairing
 * state to waiting.
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.youtubeDeviceCodeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestDeviceCodeAction(
    private val api: ApiClient,
    private val deviceCode: MutableState<String>,
    private val userCode: MutableState<String>,
    private val verifyUrl: MutableState<String>,
    private val pollInterval: MutableState<Long>,
    private val pairingState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = runCatching {
            withContext(Dispatchers.IO) { api.youtubeDeviceCodeRequest() }
        }.getOrNull() ?: return
        deviceCode.value = response.optString("device_code")
        userCode.value = response.optString("user_code")
        verifyUrl.value = response.optString("verification_url", "https://www.google.com/device")
        // A missing interval falls back to 5.
        pollInterval.value = response.optLong("interval", 5L)
        pairingState.value = "waiting"
    }
}
