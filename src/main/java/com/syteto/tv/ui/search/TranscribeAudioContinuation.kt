/*
 * Sets the voice phase to Transcribing, transcribes the file on the IO dispatcher, and deletes the
 * file. It then passes the text to onTranscript or shows an error.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.transcribeAudioCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun transcribeRecording(viewModel: SearchViewModel2, file: File) {
        viewModel.uiState.value = viewModel.uiState.value.copy(voicePhase = VoiceInputState.Transcribing)
        val transcript = runCatching {
            withContext(Dispatchers.IO) { transcribeAudioCoroutine(viewModel.resultsLock, file, "audio/mp4") }
        }.getOrNull()
        // The file is deleted after success or failure, and any error from delete is ignored.
        runCatching { file.delete() }
        // Null covers a failed transcription, and blank covers empty or whitespace-only text.
        if (transcript.isNullOrBlank()) {
            viewModel.showError("Didn't catch that - try again")
        } else {
            viewModel.onTranscript(transcript)
        }
}
