/*
 * Returns voice input to idle and drops the partial text, leaving the query as last set.
 */
package com.syteto.tv.ui.search

internal class VoiceIdleAction(
    private val receiver: SearchViewModel2,
) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value = receiver.uiState.value.copy(
            voicePhase = VoiceInputState.Idle,
            voicePartial = null,
        )
    }
}
