package com.syteto.tv.device

import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.work.F_2

import devicemedia.DeviceMediaLibrary
import devicemedia.PlayerContent

/**
 * Plays a file from the on-device media library. The intent carries only
 * the local id; the entry and its file are looked up from the store.
 */
class DevicePlaybackActivity : ComponentActivity() {

    // A global key handler may consume the event before the activity does.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        (F_2.a?.invoke(event) as Boolean? ?: false) || super.dispatchKeyEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localId = intent.getStringExtra("device_local_id")
        // Without an id there is nothing to look up, so the activity closes before any content is
        // set.
        if (localId == null) { finish(); return }

        val store = DeviceMediaLibrary.getInstance(this)
        // A thrown lookup counts as a missing entry and ends the activity.
        val entry = runCatching { store.findEntry(localId) }.getOrNull()
        if (entry == null) { finish(); return }
        // The file is looked up only once the entry exists. Both are needed to play.
        val file = runCatching { store.getMediaFile(localId) }.getOrNull()
        if (file == null) {
            finish()
            return
        }
        setContent {
            PlayerContent(
                sessionId = localId,
                entry = entry,
                file = file,
                activity = this,
            )
        }
    }
}
