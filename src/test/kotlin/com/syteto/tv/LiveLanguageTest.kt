/*
 * Opens Browse all on Live TV and reads the activity's LiveTvViewModel3; it then writes "es"
 * through PreferenceStore, waits for the view model's searchQuery to follow, and checks that the
 * category list is back.
 */
package com.syteto.tv

import androidx.lifecycle.ViewModelProvider
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Browse all asks for its categories and channels in the preferred language the device keeps, and again when it changes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveLanguageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun browseAllFollowsThePreferredLanguage() {
        val (activity, screen) = run.openLiveTv()
        listOf("DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { "Top Channels" in screen.focusedTexts() })
        // ViewModelProvider on the activity hands back its existing LiveTvViewModel3, or makes one
        // if none exists yet.
        val channels = ViewModelProvider(activity)[LiveTvViewModel3::class.java]
        assertTrue(screen.waitUntil { channels.searchQuery == "en" })
        // runBlocking holds the test until the store's write is done, so the wait below starts
        // after it.
        runBlocking { PreferenceStore(activity).savePendingCode("es", false) }
        assertTrue(screen.waitUntil { channels.searchQuery == "es" })
        assertTrue(screen.waitFor("Top Channels"))
    }
}
