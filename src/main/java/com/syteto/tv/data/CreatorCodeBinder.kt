/*
 * Sends the creator code as a JSON body to the billing creator-code endpoint with the bearer
 * token, and turns the HTTP status into a CreatorCodeResult. Any error thrown while building or
 * sending the request also ends as Failed. The public extension makes a new binder for each call
 * and returns its result.
 */
package com.syteto.tv.data

import billing.ApiParsers
import billing.CreatorCodeResult
import org.json.JSONObject

@Suppress("TooGenericExceptionCaught")
private class CreatorCodeBinder(
    private val client: ApiClient,
    private val code: String,
    private val bearer: String
) {
    suspend fun bind(): CreatorCodeResult {
        return try {
            val m = ApiParsers.CODE_PATTERN
            val body = JSONObject().put("code", code)
            val req = client.buildPostRequest("/api/billing/creator-code", bearer, body)
            // Only the status code is read and the response body is ignored, so any status not
            // listed here, such as 500, gives Failed.
            when (client.executeWithRetry(req).code) {
                in 200..299 -> CreatorCodeResult.Bound
                404 -> CreatorCodeResult.Unknown
                409 -> CreatorCodeResult.AlreadyBound
                400, 422 -> CreatorCodeResult.Invalid
                else -> CreatorCodeResult.Failed
            }
        } catch (_: Throwable) {
            CreatorCodeResult.Failed
        }
    }
}

/** Binds [code] to the signed-in account (POST /api/billing/creator-code) with the [bearer] token. */
suspend fun ApiClient.bindCreatorCode(code: String, bearer: String): CreatorCodeResult? = CreatorCodeBinder(this, code, bearer).bind()
