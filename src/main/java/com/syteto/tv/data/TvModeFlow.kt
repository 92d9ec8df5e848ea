package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored preference, or whether the display class is
 *  "tv" when nothing is stored. */
private class TvModeFlow(
    private val upstream: FlowCollector<Boolean>,
    private val settings: PreferenceStore,
    private val displayClass: String,
) : FlowCollector<Preferences> {
    /**
     * A stored value always wins, even false on a "tv" display. Only a missing key falls back.
     */
    override suspend fun emit(value: Preferences) {
        upstream.emit(
            value[settings.matchFrameRateKey]
                ?: (displayClass == "tv")
        )
    }
}
