/*
 * Restores focus to the hero play button when the hero handoff key changes. It uses shared
 * MutableState flags that are read at call time, and it writes claimedHeroHandoff,
 * heroFocusLatched and pendingPlayRestore back for the next run.
 */
package com.syteto.tv.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// Claims the current hero handoff key and, when allowed, keeps asking the hero play button
// for focus (up to 24 tries, 50 ms apart) until focus is latched or the user navigates away.
internal suspend fun heroFocusRestoreCoroutine(
    claimedHeroHandoff: MutableState<String?>,
    heroHandoffKey: String,
    restoreRequest: Boolean,
    heroFocusLatched: MutableState<Boolean>,
    pendingPlayRestore: MutableState<Boolean>,
    restorePending: MutableState<Boolean>,
    sidebarFocused: MutableState<Boolean>,
    livePlayOwned: MutableState<Boolean>,
    userNavigatedAway: MutableState<Boolean>,
    heroPlayFocus: FocusRequester,
) {
        val previous = claimedHeroHandoff.value
        // A "none" key drops the claim and both hero flags, so the next real key counts as a first
        // arrival.
        if (heroHandoffKey == "none") {
            claimedHeroHandoff.value = null
            heroFocusLatched.value = false
            pendingPlayRestore.value = false
            return
        }
        val activeRestore = restorePending.value
        // Read, but it plays no part in the decision below.
        sidebarFocused.value
        val heroOwned = heroFocusLatched.value || pendingPlayRestore.value || livePlayOwned.value
        val bookmarkRerunner = heroHandoffKey == "none"
        val reroutedMovieWhilePlaying =
            previous?.startsWith("live:") == true &&
                heroHandoffKey.startsWith("movie:")
        // Example: previous null and key "movie:x", with nothing pending and the user not away,
        // gives true; going from "live:a" to "movie:b" also needs heroOwned.
        val shouldRestoreFocus =
            !bookmarkRerunner &&
                !activeRestore &&
                !restoreRequest &&
                previous != heroHandoffKey &&
                if (previous.isNullOrBlank() || previous == "none") {
                    !userNavigatedAway.value
                } else {
                    !userNavigatedAway.value && reroutedMovieWhilePlaying && heroOwned
                }
        // The key is claimed even when the restore is declined, so the same key never triggers a
        // restore twice.
        if (previous != heroHandoffKey) {
            claimedHeroHandoff.value = heroHandoffKey
        }
        if (!shouldRestoreFocus) {
            pendingPlayRestore.value = false
            return
        }
        // Clears a stale latch that would otherwise end the loop below at once.
        if (reroutedMovieWhilePlaying || pendingPlayRestore.value) {
            heroFocusLatched.value = false
        }

        // Makes at most 24 tries, about 1.2 s in all; only a write to heroFocusLatched or
        // userNavigatedAway from outside this function stops it early.
        for (attempt in 0 until 24) {
            if (heroFocusLatched.value || userNavigatedAway.value) break
            runCatching { heroPlayFocus.requestFocus() }
            if (heroFocusLatched.value || userNavigatedAway.value) break
            delay(50)
        }
        if (heroFocusLatched.value) pendingPlayRestore.value = false
}
