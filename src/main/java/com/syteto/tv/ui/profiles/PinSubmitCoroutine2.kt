/*
 * Checks a PIN against the profile held in pinTarget. On a match it clears pinTarget, selects the
 * profile, and returns true.
 */
package com.syteto.tv.ui.profiles

import androidx.compose.runtime.MutableState

import com.syteto.tv.data.Profile

suspend fun PinSubmitCoroutine2(
    verifyServerPin: suspend (Profile, String) -> Boolean,
    onSelectProfile: (Profile) -> Unit,
    pinTarget: MutableState<Profile?>,
    pin: String,
): Boolean {
    // pinTarget must hold a profile, or this throws.
    val target = pinTarget.value!!
    // Profiles that are not server-backed, or that have no server PIN, compare the PIN to pinHash
    // directly. Only the remaining case calls verifyServerPin.
    val ok = if (!target.serverBacked || !target.hasServerPin) {
        target.pinHash == pin
    } else {
        verifyServerPin(target, pin)
    }
    // On a mismatch, pinTarget keeps its profile so the user can retry.
    if (ok) {
        pinTarget.value = null
        onSelectProfile(target)
    }
    return ok
}
