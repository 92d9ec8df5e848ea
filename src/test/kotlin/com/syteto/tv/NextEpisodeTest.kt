package com.syteto.tv

import com.syteto.tv.data.SourceStatus
import com.syteto.tv.data.Unreachable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An episode's marks and its end: "Skip intro" shows within the intro (the stand-in's marks for
 * Quiet Valley) and skips it; at the credits the up-next countdown offers S01E02, which then plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class NextEpisodeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theIntroIsSkippedAndTheNextEpisodeStartsAfterTheCountdown() {
        val (activity, screen) = run.openQuietValley()
        // Episodes (beside Play): the first episode of season 1 plays at once.
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Season 2", "E1")) })
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.episode == 1 })
        assertTrue(screen.waitFor("Skip intro"))
        assertEquals(listOf("Skip intro"), screen.focusedTexts())
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Skip intro" !in screen.texts() })
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("S01E02 · The Well"))
        assertTrue(screen.texts().contains("UP NEXT"))
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.episode == 2 })
        assertTrue(screen.waitFor("Playing"))
        assertTrue(screen.texts().contains("S01E02 · The Well"))
    }
}

/** The next episode's resolve failing on the network reaches the player's route; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class NextEpisodeUnreachableTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theNextEpisodesResolveFailingOnTheNetworkReachesThePlayer() {
        val (activity, screen) = run.openQuietValley()
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitUntil { screen.texts().containsAll(listOf("Season 2", "E1")) })
        listOf("DPAD_RIGHT", "DPAD_CENTER").forEach(screen::step)
        assertTrue(screen.waitFor("Skip intro"))
        screen.key("DPAD_CENTER")
        assertTrue(screen.waitUntil { "Skip intro" !in screen.texts() })
        listOf("DPAD_RIGHT", "DPAD_RIGHT").forEach(screen::step)
        assertTrue(screen.waitFor("S01E02 · The Well"))
        // The connection goes during the up-next countdown: S01E02's sources can't be fetched.
        run.server.stop()
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.let { it.episode == 2 && it.resolveState != SourceStatus.Resolving } == true })
        assertTrue((activity.currentRoute() as Route.Player).item.failure is Unreachable)
    }
}
