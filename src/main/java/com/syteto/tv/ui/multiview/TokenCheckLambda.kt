/*
 * Sends one live heartbeat for the token through the repository on the IO dispatcher. Any result
 * is discarded, and any exception, cancellation included, is swallowed.
 */
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.SendLiveHeartbeat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TokenCheckLambda(private val viewModel: MultiViewModel, private val token: String) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching { withContext(Dispatchers.IO) { SendLiveHeartbeat(token, viewModel.repository)() } }
    }
}
