package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import org.json.JSONObject

/**
 * Saves the market and language choice with a PUT, then runs onSaved and onDismiss. A failure in
 * either step sets the same retry message instead of throwing.
 */
internal suspend fun SaveMarketSettingsTask(
    api: ApiClient, onSaved: () -> Unit, onDismiss: () -> Unit, dma: MutableState<String>, spanish: MutableState<Boolean>, error: MutableState<String?>
) {
    try {
        // Spanish sends "en,es", otherwise "en".
        api.requestJson("/api/live/market", JSONObject().put("dma", dma.value).put("languages", if (spanish.value) "en,es" else "en"), method = "PUT")
    } catch (e: Exception) {
        error.value = "Couldn't save. Please try again."
        return
    }
    try {
        onSaved()
        // Runs only if onSaved did not throw.
        onDismiss()
    } catch (e: Exception) {
        error.value = "Couldn't save. Please try again."
    }
}
