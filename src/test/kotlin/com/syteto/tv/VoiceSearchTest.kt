package com.syteto.tv

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Search's mic: the permission prompt, then in-app capture whose partial transcript shows and whose final one searches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class VoiceSearchTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theMicAsksForThePermissionThenShowsPartialsAndSearchesTheTranscript() {
        val (activity, screen) = run.openSearch()
        pressMic(screen)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        pressMic(screen)
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(transcript("night"))
        assertTrue(screen.waitFor("Listening… \"night\""))
        recognizer.triggerOnResults(transcript("night shift"))
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        assertTrue("night shift" in screen.texts())
    }

    @Test
    fun downOnTheMicWhileListeningLeavesTheSearchListening() {
        val (activity, screen) = run.openSearch()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.type("orbit")
        assertTrue(screen.waitFor("Night Shift at Orbit Station"))
        // The mic focused (the field keeps a key's right for its cursor), OK on it: listening, with a query the Ask button would take.
        mic(screen).config[SemanticsActions.RequestFocus].action!!.invoke()
        screen.settle()
        screen.step("DPAD_CENTER")
        val recognizer = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(transcript("night"))
        assertTrue(screen.waitFor("Listening… \"night\""))
        assertEquals(listOf("Stop listening"), screen.focusedTexts())
        // Down on the mic while listening: no Ask button is shown to go to, and the search keeps listening.
        screen.step("DPAD_DOWN")
        assertTrue(screen.waitFor("Listening… \"night\""))
    }

    /** The mic beside the field (the field keeps the D-pad's left and right for its cursor unless they come from a D-pad). */
    private fun pressMic(screen: Screen) {
        mic(screen).config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }

    private fun mic(screen: Screen): SemanticsNode {
        var mic = screen.allNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Hey Lumo voice") == true }
        while (SemanticsActions.OnClick !in mic.config) mic = mic.parent!!
        return mic
    }

    private fun transcript(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
}
