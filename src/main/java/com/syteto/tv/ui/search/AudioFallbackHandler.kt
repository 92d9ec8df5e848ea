/*
 * Passes each audio file it receives to the receiver's transcribeAudioFallback, as a plain
 * function value.
 */
package com.syteto.tv.ui.search

import java.io.File

internal class AudioFallbackHandler(
    private val receiver: SearchViewModel2,
) : (File) -> Unit {
    override fun invoke(file: File) {
        receiver.transcribeAudioFallback(file)
    }
}
