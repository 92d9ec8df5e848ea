/*
 * Puts the receiver's state into voice listening, clearing any voice error, partial text and
 * general error while keeping the query.
 */
package com.syteto.tv.ui.search

internal class StartListeningAction(
    private val receiver: SearchViewModel2,
) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value = receiver.uiState.value.copy(
            voiceError = null,
            voicePhase = VoiceInputState.Listening,
            voicePartial = null,
            error = null,
        )
    }
}
