package com.syteto.tv.ui.search

internal class VoiceErrorHandler(
    private val receiver: SearchViewModel2,
) : (String) -> Unit {
    override fun invoke(error: String) {
        // Voice errors go through showError rather than a direct state copy.
        receiver.showError(error)
    }
}
