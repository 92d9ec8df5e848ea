package com.syteto.tv.ui.search

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher

/**
 * The search field's voice input, through the system's speech activity (RecognizerIntent): its
 * text comes back by [handleActivityResult]. The in-process recognizer (VoiceRecognitionListener)
 * is kept out, so [appContext], [onPartial] and [onResult] are not read here.
 */
class SpeechRecognizerHolder(
    appContext: Context,
    onPartial: (String) -> Unit,
    private val onState: (VoiceInputState) -> Unit,
    onResult: (String) -> Unit,
    private val onEnd: () -> Unit,
    private val onError: (String) -> Unit,
    private val preferOffline: Boolean,
    private val partialResults: Boolean,
) {
    fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, partialResults)
        try {
            launcher.launch(intent)
            onState(VoiceInputState.Listening)
        } catch (_: ActivityNotFoundException) {
            onError("Voice search isn't available on this device")
        }
    }

    fun stop() = onEnd()

    fun release() = Unit

    fun handleActivityResult(resultCode: Int, data: Intent?, onResult: (String) -> Unit) {
        val text = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode == Activity.RESULT_OK && !text.isNullOrBlank()) onResult(text) else onEnd()
    }
}
