package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Asks the backend once for the token of a device code. Returns an empty
 *  result when the request fails or the response can't be parsed. */
suspend fun ApiClient.pollDeviceToken(deviceCode: String): DeviceTokenResult = withContext(Dispatchers.IO) {
    // Exceptions from building, sending or parsing all collapse into the empty default result.
    runCatching {
        val body = JSONObject().put("device_code", deviceCode)
        val req = buildPostRequest("/api/auth/device/token", null, body)
        val res = executeWithRetryDefault(req)
        // Returns straight out of withContext, skipping getOrDefault but yielding the same empty
        // result.
        if (res.code !in 200..299) return@withContext DeviceTokenResult()
        val root = JSONObject(res.body)
        // Absent fields fall back: status to "pending", entitled to false.
        DeviceTokenResult(
            status = root.optString("status", "pending"),
            accessToken = JsonUtils.optStringOrNull(root, "access_token"),
            email = JsonUtils.optStringOrNull(root, "email"),
            entitled = root.optBoolean("entitled", false),
            userId = AppSettings.parseUserId(root.opt("user_id")),
        )
    }.getOrDefault(DeviceTokenResult())
}
