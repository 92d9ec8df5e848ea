/*
 * Starts the first home load for a server-backed, non-kids profile when the view model is neither
 * restricted nor loaded.
 */
package com.syteto.tv.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.AppState
import kotlinx.coroutines.launch

@Composable
internal fun ProfileRefreshEffect(
    activeProfile: AppState?,
    viewModel: HomeViewModel,
) {
    LaunchedEffect(activeProfile?.id, activeProfile?.serverBacked, activeProfile?.isKids) {
        val profile = activeProfile ?: return@LaunchedEffect
        if (!profile.serverBacked || profile.isKids) return@LaunchedEffect
        if (!viewModel.restricted && !viewModel.loaded) {
            // Setting loaded before launching stops a rerun of this effect from starting a second
            // load.
            viewModel.loaded = true
            viewModel.viewModelScope.launch { viewModel.loadHome() }
        }
    }
}
