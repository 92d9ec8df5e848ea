/*
 * Fills the shared support code shown to the user. It prefers the session label and otherwise
 * derives a repeatable short code from the user id.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import kotlinx.coroutines.CoroutineScope
import java.security.MessageDigest

internal class SupportCodeLoader(
    private val api: ApiClient,
    private val supportCodeDelegate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure from pollLater is swallowed, so the support code is still set afterwards.
        runCatching { ApiClient.pollLater(api) }
        supportCodeDelegate.value = AuthSession.sessionLabel.orEmpty()
        if (supportCodeDelegate.value.isBlank()) {
            // Without a session label, derive a short code from the user id hash
            AuthSession.userId?.let { uid ->
                val digest = MessageDigest.getInstance("SHA-256")
                    .digest("user:$uid".toByteArray())
                // Hex-encodes the SHA-256 of "user:" plus the id, keeps the first six characters
                // and uppercases them; digest bytes 0x0a 0xbc 0x12 give "MP-0ABC12". With no user
                // id, the value stays blank.
                supportCodeDelegate.value =
                    "MP-${digest.joinToString("") { "%02x".format(it) }.take(6).uppercase()}"
            }
        }
    }
}
