/*
 * Toggles phase between "ready" and "prompt" to follow safeToOffer, and leaves any other phase
 * untouched.
 */
package com.syteto.tv.update

import androidx.compose.runtime.MutableState

fun runUpdatePrompt(safeToOffer: Boolean, phase: MutableState<String>) {
    if (!safeToOffer && phase.value == "prompt") {
        phase.value = "ready"
    } else if (safeToOffer && phase.value == "ready") {
        phase.value = "prompt"
    }
}
