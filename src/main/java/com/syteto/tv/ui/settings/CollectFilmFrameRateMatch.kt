package com.syteto.tv.ui.settings

import com.syteto.tv.data.DeviceCaps
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.parentalDataStore
import kotlinx.coroutines.flow.map

/**
 * Collect the film frame-rate matching preference, resolved against
 * the device's display class, into [matchFilmFrameRate].
 *
 * displayClass is read once per collect, not per emit.
 */
internal suspend fun collectFilmFrameRateMatch(
    parentalStore: PreferenceStore,
    deviceCaps: DeviceCaps,
    matchFilmFrameRate: androidx.compose.runtime.MutableState<Boolean>
) {
    // Read once before collecting, so a displayClass change during collection is not seen until
    // collection restarts.
    val displayClass = deviceCaps.displayClass
    parentalStore.context.parentalDataStore.data
        .map { prefs -> parentalStore.matchFilmFrameRate(prefs, displayClass) }
        .collect { matchFilmFrameRate.value = it }
}
