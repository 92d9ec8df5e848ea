/*
 * Fetches whether the signed-in account has a creator code bound and stores the answer in a shared
 * three-state flag, running the network call on the IO dispatcher.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.fetchCreatorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreatorCodeLookup(
    private val api: ApiClient,
    private val creatorCodeBound: MutableState<Boolean?>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The flag stays null, meaning unknown, when there is no token, the token is blank, the
        // call throws or the response is null; only a real response sets it to true or false.
        creatorCodeBound.value =
            AuthSession.accessToken?.takeIf { it.isNotBlank() }?.let { tok ->
                runCatching {
                    withContext(Dispatchers.IO) {
                        api.fetchCreatorCode(tok)
                    }?.isBound
                }.getOrNull()
            }
    }
}
