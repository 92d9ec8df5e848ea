/*
 * Loads taste onboarding into uiState only when it is needed and has titles; any fetch failure is
 * swallowed and leaves state unchanged.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.fetchTasteOnboarding

internal suspend fun HomeViewModel.loadTasteOnboarding(): Unit {
    val onboarding = runCatching {
        playbackStore.fetchTasteOnboarding()
    }.getOrNull()
    if (onboarding != null && onboarding.needed && onboarding.titles.isNotEmpty()) {
        uiState.value = uiState.value.copy(tastePrimer = onboarding)
    }
}
