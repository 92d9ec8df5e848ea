package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.saveLiveArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Live TV setup card's Save / Continue (LiveTvContent branch 0), written from its call: saves
 * the chosen area (the market's own without a choice) and languages through saveLiveArea, as
 * AreaDialog's Save does, then runs [onAction] when there is one, else [onDone]; a failure keeps
 * the card with "Couldn't save" in [status].
 */
internal class SaveLiveTvSetup(
    private val market: JSONObject,
    private val onAction: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val area: MutableState<String>,
    private val spanish: MutableState<Boolean>,
    private val api: ApiClient,
    private val onDone: () -> Unit,
    private val status: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val dma = area.value.ifBlank { market.optString("dma") }
            val languages = if (spanish.value) listOf("en", "es") else listOf("en")
            if (runCatching { api.saveLiveArea(dma, languages) }.isSuccess) {
                status.value = ""
                (onAction ?: onDone)()
            } else {
                status.value = "Couldn't save"
            }
        }
    }
}
