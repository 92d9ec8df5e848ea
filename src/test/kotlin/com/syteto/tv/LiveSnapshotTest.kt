package com.syteto.tv

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live home a start loaded is kept as the account's snapshot; the next start shows it even with the server gone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveSnapshotTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theNextStartRestoresTheLastLiveHome() {
        run.openLiveTv()
        // Another start of the app, on Home; then the server goes away and Live TV opens.
        val (_, screen) = run.launch()
        screen.waitFor("Alex")
        screen.key("DPAD_CENTER")
        // On a loaded machine the chooser's text can show before its tiles take keys: OK once more then.
        if (!screen.waitFor("Trending", 10_000)) screen.key("DPAD_CENTER")
        check(screen.waitFor("Trending"))
        run.server.stop()
        (listOf("DPAD_UP", "DPAD_UP") + List(4) { "DPAD_DOWN" } + "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Harbour FC vs Valley United"))
        assertTrue(screen.texts().containsAll(listOf("Games & events", "On now · News", "Metro News 24")))
    }
}
