package com.syteto.tv.ui.search

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The search field's voice input (the holder VoiceRecognitionListener reports to): in-app capture
 * with the platform's SpeechRecognizer (on-device first when [preferOffline]), its partial
 * transcripts going to [onPartial] and the final one to [onResult]; without the microphone
 * permission the press asks for it; with no recognizer on the device, the system's speech
 * activity through the screen's launcher (its text back by [handleActivityResult]).
 */
class SpeechRecognizerHolder(
    private val appContext: Context,
    @JvmField val onPartial: (String) -> Unit,
    private val onState: (VoiceInputState) -> Unit,
    @JvmField val onResult: (String) -> Unit,
    private val onEnd: () -> Unit,
    @JvmField val onError: (String) -> Unit,
    private val preferOffline: Boolean,
    @JvmField var allowRestart: Boolean,
) {
    /** True while a session may still report; the listener clears it on its one final callback. */
    @JvmField var active = false
    @JvmField var speechStarted = false
    @JvmField val onReady: () -> Unit = { onState(VoiceInputState.Listening) }
    private var recognizer: SpeechRecognizer? = null

    /** ActionLambda kind 22 calls it with no arguments once the microphone permission is granted (no launcher: no system activity to fall back on). */
    fun start(context: Context = appContext, launcher: ActivityResultLauncher<Intent>? = null) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            (context as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO) }
            return
        }
        val created = when {
            preferOffline && Build.VERSION.SDK_INT >= 31 && SpeechRecognizer.isOnDeviceRecognitionAvailable(appContext) ->
                SpeechRecognizer.createOnDeviceSpeechRecognizer(appContext)
            SpeechRecognizer.isRecognitionAvailable(appContext) -> SpeechRecognizer.createSpeechRecognizer(appContext)
            else -> null
        }
        if (created == null) {
            try {
                (launcher ?: throw ActivityNotFoundException()).launch(recognizerIntent())
                onState(VoiceInputState.Listening)
            } catch (_: ActivityNotFoundException) {
                onError("Voice search isn't available on this device")
            }
            return
        }
        reset()
        recognizer = created.also { it.setRecognitionListener(VoiceRecognitionListener(this)) }
        speechStarted = false
        listen()
    }

    /** Once after a network, server, client or busy error (VoiceRecognitionListener), the same recognizer listens again. */
    fun restartListening() {
        allowRestart = true
        if (recognizer != null) listen()
    }

    private fun listen() {
        active = true
        onState(VoiceInputState.Listening)
        recognizer?.startListening(recognizerIntent())
    }

    private fun recognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline)
        .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

    /** The press while listening: the session ends with what was heard so far. */
    fun stop() {
        active = false
        reset()
        onEnd()
    }

    /** Drops the recognizer of the session that ended. */
    fun reset() {
        recognizer?.destroy()
        recognizer = null
    }

    fun release() {
        active = false
        reset()
    }

    fun handleActivityResult(resultCode: Int, data: Intent?, onResult: (String) -> Unit) {
        val text = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode == Activity.RESULT_OK && !text.isNullOrBlank()) onResult(text) else onEnd()
    }

    companion object {
        const val REQUEST_RECORD_AUDIO = 7401

        /** The best transcript of a recognizer's results, or null when it sent none. */
        @JvmStatic
        fun extractText(holder: SpeechRecognizerHolder, bundle: Bundle?): String? =
            bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
    }
}
