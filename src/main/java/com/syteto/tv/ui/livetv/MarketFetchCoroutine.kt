/*
 * Loads the live market JSON into areaState, storing null when the request fails or returns a
 * non-object.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import org.json.JSONObject

internal suspend fun fetchMarketCoroutine(api: ApiClient, areaState: MutableState<JSONObject?>) {
    areaState.value = runCatching { api.requestJson("/api/live/market") as JSONObject }.getOrNull()
}
