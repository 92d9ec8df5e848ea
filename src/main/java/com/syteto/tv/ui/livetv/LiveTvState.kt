/*
 * Immutable live TV screen state whose defaults describe a first load in progress, with no home,
 * lineup, market or favorites and every error and notice flag off.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveV2Home
import org.json.JSONObject

data class LiveTvState(
    val loading: Boolean = true,
    val legacy: Boolean = false,
    val failed: Boolean = false,
    val home: LiveV2Home? = null,
    val lineup: List<LiveChannel> = emptyList(),
    val market: JSONObject? = null,
    val favoriteIds: Set<String> = emptySet(),
    val favoriteError: Boolean = false,
    val fromSnapshot: Boolean = false,
    val stale: Boolean = false,
    val refreshing: Boolean = false,
    val showNotice: Boolean = false,
)
