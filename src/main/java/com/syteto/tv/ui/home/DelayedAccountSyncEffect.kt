/*
 * Prefetches media lists for the account and active profile about 1.2 seconds after home rows
 * become non-empty.
 */
package com.syteto.tv.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AppState
import com.syteto.tv.ui.browse.MediaListCache
import kotlinx.coroutines.delay

@Composable
internal fun DelayedAccountSyncEffect(
    accountKey: String,
    activeProfile: AppState?,
    uiState: State<HomeUiState>,
) {
    // Keying on isNotEmpty rather than the rows means row updates don't restart the delay.
    LaunchedEffect(accountKey, uiState.value.rows.isNotEmpty(), activeProfile?.id) {
        if (uiState.value.rows.isEmpty()) return@LaunchedEffect
        delay(1200)
        // A null profile uses "default" as its key.
        MediaListCache.prefetchMediaLists(
            accountKey = accountKey,
            profileKey = activeProfile?.id ?: "default",
            client = ApiClient(),
        )
    }
}
