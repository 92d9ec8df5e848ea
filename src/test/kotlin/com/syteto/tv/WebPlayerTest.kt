/*
 * Opens Home and hands ResolvedTitleCallback a package, provider and title. It then checks that
 * the single WebView loads the provider's search URL for that title, and that BACK returns to the
 * route Home was on.
 */
package com.syteto.tv

import android.webkit.WebView
import androidx.core.view.allViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A resolved title handed to ResolvedTitleCallback opens the web player on the provider's page; BACK returns Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class WebPlayerTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aResolvedTitleOpensTheProvidersPage() {
        val (activity, screen) = run.openHome()
        // The route is captured, so the return is compared with whatever Home's route was rather
        // than a fixed value.
        val home = activity.currentRoute()
        ResolvedTitleCallback(activity)("com.tubitv", "Tubi", "Quiet Valley")
        assertTrue(screen.waitFor("\u21a9 Back to Nova"))
        val web = activity.window.decorView.allViews.filterIsInstance<WebView>().single()
        // The space in the title is percent-encoded as %20 in the URL path.
        assertEquals("https://tubitv.com/search/Quiet%20Valley", shadowOf(web).lastLoadedUrl)
        screen.step("BACK")
        assertTrue(screen.waitUntil { activity.currentRoute() == home })
    }
}
