/*
 * Forwards each final transcript string to the receiver's onTranscript handler.
 */
package com.syteto.tv.ui.search

internal class VoiceTranscriptHandler(
    private val receiver: SearchViewModel2,
) : (String) -> Unit {
    override fun invoke(transcript: String) {
        receiver.onTranscript(transcript)
    }
}
