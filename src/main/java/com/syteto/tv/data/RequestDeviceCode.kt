/*
 * Asks the server for a device-login code by posting an empty JSON body to /api/auth/device/code
 * on the IO dispatcher, and parses a 2xx reply into a DeviceCodeResult.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun ApiClient.requestDeviceCode(): DeviceCodeResult? = withContext(Dispatchers.IO) {
    // Any thrown error, including a body that is not JSON, becomes null, as does a non-2xx status,
    // so callers cannot tell these failures apart.
    try {
        val body = JSONObject()
        val resp = executeWithRetryDefault(buildPostRequest("/api/auth/device/code", null, body))
        if (resp.code in 200..299) {
            val json = JSONObject(resp.body)
            // A reply without device_code gives null; missing expires_in and interval default to
            // 600 and 4.
            val deviceCode = json.optNullableString("device_code") ?: return@withContext null
            DeviceCodeResult(
                deviceCode = deviceCode,
                userCode = json.optString("user_code"),
                verificationUri = json.optString("verification_uri"),
                verificationUriComplete = json.optString("verification_uri_complete"),
                expiresIn = json.optInt("expires_in", 600),
                interval = json.optInt("interval", 4),
            )
        } else null
    } catch (_: Throwable) { null }
}
