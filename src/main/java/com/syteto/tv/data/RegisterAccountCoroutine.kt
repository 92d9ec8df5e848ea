/*
 * Posts email, password and creator code to the register endpoint. Null email or password are sent
 * as empty strings, and any exception yields false.
 */
package com.syteto.tv.data

import billing.ApiParsers

internal suspend fun ApiClient.registerAccount(email: String?, password: String?, creatorCode: String?): Boolean {
    return runCatching {
        val response = executeWithRetryDefault(
            buildPostRequest(
                "/api/auth/register",
                null,
                ApiParsers.buildLoginBody(email.orEmpty(), password.orEmpty(), creatorCode)
            )
        )
        // Only 200 or 201 count as success.
        response.code in setOf(200, 201)
    }.getOrDefault(false)
}
