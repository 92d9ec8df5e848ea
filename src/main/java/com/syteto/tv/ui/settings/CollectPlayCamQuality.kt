package com.syteto.tv.ui.settings

import com.syteto.tv.data.PreferenceStore

/**
 * Collect the store's preference flow into [playCamQuality] for as
 * long as the screen is composed.
 */
internal suspend fun collectPlayCamQuality(
    parentalStore: PreferenceStore,
    playCamQuality: androidx.compose.runtime.MutableState<Boolean>
) {
    // Each emitted value replaces the state; this returns only when the flow completes.
    parentalStore.playCamQualitySourcesFlow.collect { v -> playCamQuality.value = v }
}
