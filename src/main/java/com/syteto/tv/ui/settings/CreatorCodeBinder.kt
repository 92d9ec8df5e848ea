/*
 * Validates a typed creator code and binds it to the signed-in account, running the API call on
 * the IO dispatcher and setting the shared bound flag when the binding holds.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import billing.ApiParsers
import billing.CreatorCodeResult
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.bindCreatorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    private suspend fun bindCreatorCode(
        api: ApiClient,
        creatorCodeBound: MutableState<Boolean?>,
        input: String?,
    ): CreatorCodeResult {
        // Null or non-matching trimmed input returns Invalid with no network call.
        val code = input?.trim()?.takeIf { ApiParsers.CODE_PATTERN.matches(it) } ?: return CreatorCodeResult.Invalid
        val access = AuthSession.accessToken.orEmpty()
        // A missing or blank access token returns Failed before calling the API.
        if (access.isBlank()) return CreatorCodeResult.Failed
        // A null API reply is treated as Failed.
        val result = withContext(Dispatchers.IO) { api.bindCreatorCode(code, access) } ?: CreatorCodeResult.Failed
        // Other results leave the flag unchanged.
        if (result == CreatorCodeResult.Bound || result == CreatorCodeResult.AlreadyBound) {
            creatorCodeBound.value = true
        }
        return result
    }

/** The creator-code dialog's submit (the settings account section): bindCreatorCode with the typed code. */
internal class SubmitCreatorCode(
    private val api: ApiClient,
    private val creatorCodeBound: MutableState<Boolean?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (String) -> CreatorCodeResult {
    override suspend fun invoke(input: String): CreatorCodeResult = bindCreatorCode(api, creatorCodeBound, input)
}
