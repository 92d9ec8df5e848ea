package com.syteto.tv.ui.search

private class VoiceErrorHandler(
    private val receiver: SearchViewModel2,
) : (String) -> Unit {
    override fun invoke(error: String) {
        // Voice errors go through setVoiceError rather than a direct state copy.
        receiver.setVoiceError(error)
    }
}
