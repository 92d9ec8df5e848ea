package com.syteto.tv

import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The multi-view wall: two live tiles with the sound on the focused one; OK on a tile replaces its
 * channel through the picker, Remove and Add channel change the wall, Full screen plays the
 * focused tile's channel in the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MultiViewTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun tilesFollowThePickerAndTheSoundFollowsFocus() {
        val (activity, screen) = run.openMultiView()
        // Both tiles play.
        assertTrue(screen.waitUntil { !screen.texts().contains("Buffering…") })
        assertTrue(screen.waitUntil { screen.focusedTexts().containsAll(listOf("Metro News 24", "Sound on")) })
        screen.step("DPAD_RIGHT")
        assertTrue(screen.waitUntil { screen.focusedTexts().containsAll(listOf("City Weather", "Sound on")) })
        assertEquals(1, screen.texts().count { it == "Sound on" })
        // OK on the focused tile: the picker replaces its channel (the sports channels first).
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Replace City Weather"))
        assertEquals("Stadium One", screen.focusedTexts().first())
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { !screen.texts().contains("City Weather") && screen.focusedTexts().contains("Stadium One") })
        // Remove drops the focused tile; Add channel puts one back from the picker.
        screen.step("DPAD_DOWN")
        assertTrue(screen.focusAlongRow("Remove"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("1 of 2 live tiles"))
        assertTrue(screen.focusAlongRow("Add channel"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Add a channel"))
        screen.step("DPAD_DOWN")
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("2 of 2 live tiles") && screen.waitFor("Court and Field"))
        // Full screen: the focused tile's channel in the player.
        screen.step("DPAD_DOWN")
        assertTrue(screen.focusAlongRow("Full screen"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { (activity.currentRoute() as? Route.Player)?.item?.title == "Metro News 24" })
    }
}

/** A tile whose channel is replaced shows the new channel's player; a class of its own, so one app run per JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MultiViewReplaceTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aReplacedTileShowsItsNewPlayer() {
        val (activity, screen) = run.openMultiView()
        assertTrue(screen.waitUntil { !screen.texts().contains("Buffering…") })
        screen.step("DPAD_RIGHT")
        assertTrue(screen.waitUntil { screen.focusedTexts().contains("City Weather") })
        // OK on the tile, then the picker's first channel in its place.
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitFor("Replace City Weather"))
        screen.step("DPAD_CENTER")
        assertTrue(screen.waitUntil { !screen.texts().contains("City Weather") && screen.focusedTexts().contains("Stadium One") })
        screen.settle()
        // Each tile's view shows a live player, not the one released with the old channel.
        fun views(v: View): List<PlayerView> = if (v is PlayerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty()
        val players = views(activity.window.decorView).map { it.player as ExoPlayer }
        assertEquals(2, players.size)
        assertTrue(players.none { it.isReleased })
    }
}

/** Moves to the start of the multi-view's controls row (Add channel), then right until [label] has focus. */
internal fun Screen.focusAlongRow(label: String): Boolean {
    repeat(8) { if (focusedTexts() != listOf("Add channel")) step("DPAD_LEFT") }
    repeat(8) { if (focusedTexts() != listOf(label)) step("DPAD_RIGHT") }
    return focusedTexts() == listOf(label)
}
