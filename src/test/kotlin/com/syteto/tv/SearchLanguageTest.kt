/*
 * Opens Search, stores Spanish as the pending language through PreferenceStore, types a query, and
 * checks that the search view model ends up holding that language.
 */
package com.syteto.tv

import androidx.lifecycle.ViewModelProvider
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.search.SearchViewModel2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search asks in the preferred language the device keeps (as Settings' language row stores it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchLanguageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theSearchUsesThePreferredLanguage() {
        val (activity, screen) = run.openSearch()
        // runBlocking waits for the store's write to finish before typing, so the search that
        // follows can already see the stored code.
        runBlocking { PreferenceStore(activity).savePendingCode("es", false) }
        screen.type("orbit")
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        // Reads SearchViewModel2 through the activity's ViewModelProvider and polls until its
        // language field reads "es", since it may update after the results appear.
        assertTrue(screen.waitUntil { ViewModelProvider(activity)[SearchViewModel2::class.java].language == "es" })
    }
}
