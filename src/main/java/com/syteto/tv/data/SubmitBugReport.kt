/*
 * Posts an already serialized JSON bug report with a bearer token and turns the reply into a
 * result holding the report id, support code and status.
 */
package com.syteto.tv.data

import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SubmitBugReport(
    private val apiClient: ApiClient,
    private val wireJson: String,
) {
    suspend operator fun invoke(): BugReportResult {
        val token = apiClient.requireToken()
        val request = Request.Builder()
            .url(apiClient.baseUrl + "/api/bug-report")
            .header("Authorization", "Bearer $token")
            .method("POST", wireJson.toRequestBody(apiClient.jsonMediaType))
            .build()
        val (code, bodyStr) = apiClient.execute(request)

        // Non-2xx replies throw IOException carrying the code; a 2xx body that is not a JSON
        // object makes JSONObject throw instead.
        if (code !in 200..299) {
            throw IOException("Bug report submit failed ($code)")
        }

        val json = JSONObject(bodyStr)
        // A missing, zero or negative id becomes null, e.g. 0 gives null while 17 stays 17.
        val reportId = json.optInt("id", -1).takeIf { it > 0 }
        val supportCode = JsonUtils.optStringOrNull(json, "support_code")
        val status = JsonUtils.optStringOrNull(json, "status")

        return BugReportResult(
            id = reportId,
            supportCode = supportCode,
            status = status,
        )
    }
}
