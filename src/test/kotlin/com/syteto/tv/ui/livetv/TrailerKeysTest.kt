/*
 * Drives LiveTvKeyHandler3 with one key-up event at a time against a recording YouTubePlayer
 * proxy. It checks the single player call each key makes: center toggles on the playing state, and
 * left and right seek.
 */
package com.syteto.tv.ui.livetv

import android.view.KeyEvent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.syteto.tv.ui.player.ExternalAppLaunchState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trailer embed's keys (LiveTvKeyHandler3 kind 2): toggle, and seeks clamped at 0 and one second before the end. */
@RunWith(RobolectricTestRunner::class)
class TrailerKeysTest {
    /**
     * Each player method called, as its name and comma-joined arguments, such as seekTo(119.0);
     * press clears it before every key.
     */
    private val calls = mutableListOf<String>()
    /**
     * A dynamic proxy stands in for the player interface, records every call and returns null for
     * each.
     */
    private val youTube = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, args ->
        calls += method.name + args.orEmpty().joinToString(",", "(", ")")
        null
    } as YouTubePlayer

    /**
     * Builds a fresh handler around the recording player, the given playing flag and position, and
     * 120 as the length that seeks clamp against. The key-up must be reported handled and must
     * cause exactly one player call, else single() throws.
     */
    private fun press(code: Int, playing: Boolean, position: Float = 0f): String {
        calls.clear()
        val keys = LiveTvKeyHandler3(
            mutableStateOf(ExternalAppLaunchState.Attempting), mutableStateOf(youTube), mutableStateOf(playing),
            mutableStateOf(false), mutableIntStateOf(0), mutableFloatStateOf(position), mutableFloatStateOf(120f),
        )
        assertTrue(keys(androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))))
        return calls.single()
    }

    @Test
    fun keysPlayPauseAndSeek() {
        assertEquals("pause()", press(KeyEvent.KEYCODE_DPAD_CENTER, playing = true))
        assertEquals("play()", press(KeyEvent.KEYCODE_DPAD_CENTER, playing = false))
        // From 4, the backward seek would land at or below zero, so it is clamped to 0.
        assertEquals("seekTo(0.0)", press(KeyEvent.KEYCODE_DPAD_LEFT, playing = true, position = 4f))
        // A forward seek from 115 that passes the end is clamped to 120 - 1 = 119.
        assertEquals("seekTo(119.0)", press(KeyEvent.KEYCODE_DPAD_RIGHT, playing = true, position = 115f))
    }
}
