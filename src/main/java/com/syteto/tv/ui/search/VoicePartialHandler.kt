/*
 * Each partial transcript replaces both the query and the shown partial, keeping the phase at
 * listening so the field displays it.
 */
package com.syteto.tv.ui.search

internal class VoicePartialHandler(
    private val receiver: SearchViewModel2,
) : (String) -> Unit {
    override fun invoke(partial: String) {
        receiver.uiState.value = receiver.uiState.value.copy(
            query = partial,
            voicePhase = VoiceInputState.Listening,
            voicePartial = partial,
        )
    }
}
