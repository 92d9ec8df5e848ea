package com.syteto.tv

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.AppSkin

/** A play link at launch with a stored session: the player on its stream after the pick, in the link's skin; a media link later plays too. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlayLinkTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun thePlayLinkOpensThePlayerOnItsStreamAfterThePick() {
        val url = run.server.baseUrl + "/media/live-201.wav"
        val link = Uri.parse("miratv://play?url=" + Uri.encode(url) + "&title=Cast%20Test&skin=kids")
        val (activity, screen) = run.launchAndPick(Intent(Intent.ACTION_VIEW, link))
        assertTrue(screen.waitUntil { activity.currentRoute() is Route.Player })
        val item = (activity.currentRoute() as Route.Player).item
        assertEquals("Cast Test" to listOf(url), item.title to item.sourceUrls)
        assertEquals(AppSkin.Kids, activity.skinState.value)
        // A direct media link the manifest takes (VIEW on an http URL) arrives while the app runs.
        run.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(run.server.baseUrl + "/media/night-shift.mp4")))
        assertEquals("Night shift", (activity.currentRoute() as Route.Player).item.title)
    }
}
