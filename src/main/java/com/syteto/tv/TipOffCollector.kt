/*
 * Handles each emitted live-event id by consuming a tip-off record stored under that id in shared
 * preferences. The record counts only if its owner matches the current user id and account label
 * and it started at most ten minutes (600,000 ms) ago. In that case the scheduler state is cleared
 * and the record's auto flag decides the action. The event is looked up on the IO dispatcher. A
 * missing or upcoming event shows a toast; otherwise auto opens it at once and manual queues it as
 * the activity's pending request.
 */
package com.syteto.tv

import android.content.Context
import android.widget.Toast
import app.tv.postplay.PostPlayOverlays
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.TipOffScheduler
import com.syteto.tv.data.liveEventsFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TipOffCollector(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val scope: CoroutineScope,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        handleTipOff(value)
    }

    // Consumes the stored tip-off intent for this id, then opens or queues the matching live event.
    private suspend fun handleTipOff(id: String?) {
        if (id == null) return
        val appContext = activity.applicationContext
        val cm = appContext.getSharedPreferences("tip_off", Context.MODE_PRIVATE)
        var auto: Boolean? = null
        runCatching {
            cm.getString(id, null)?.let { JSONObject(it) }
        }.getOrNull()?.let { b ->
            cm.edit().remove(id).apply()  // consume: one-shot, max-age checked
            val owner = "${AuthSession.userId}:${AuthSession.accountLabel}"
            if (b.optString("owner") == owner &&
                System.currentTimeMillis() - b.optLong("start") <= 10 * 60_000L) {
                TipOffScheduler.state.value = null
                auto = b.optBoolean("auto")
            }
        }
        val cfg = auto ?: return  // no valid tip-off intent stored
        val card = withContext(Dispatchers.IO) {
            liveEventsFetch(api).firstOrNull { it.eventId == id }
        }
        if (card == null || PostPlayOverlays.isUpcoming(card)) {
            Toast.makeText(
                appContext,
                "No evidenced channel is available at tip-off",
                Toast.LENGTH_LONG,
            ).show()
            return
        }
        if (cfg) {
            openLiveEvent(
                activity, api, scope, card, null,
            )
        } else {
            activity.pendingRequest.value = card
        }
    }
}
