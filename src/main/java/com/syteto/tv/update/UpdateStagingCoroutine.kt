/*
 * Runs one update check and download only when offering is safe and phase is "checking", recording
 * each step in shared Compose state.
 */
package com.syteto.tv.update

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun runUpdateStaging(
    safeToOffer: Boolean,
    context: Context,
    phase: MutableState<String>,
    info: MutableState<UpdateInfo?>,
    stagedApk: MutableState<File?>,
) {
    if (!safeToOffer || phase.value != "checking") return

    val fetched = withContext(Dispatchers.IO) { UpdateInfoFetcher().fetch() }
    // A null fetch result moves the phase to "snoozed" without touching info or stagedApk.
    if (fetched == null) {
        phase.value = "snoozed"
    } else {
        info.value = fetched
        phase.value = "staging"

        val downloadedApk = withContext(Dispatchers.IO) { ApkDownloader(context, fetched).download() }
        stagedApk.value = downloadedApk
        // A null download ends in "error", and otherwise the staged file makes the phase "ready".
        phase.value = if (stagedApk.value != null) "ready" else "error"
    }
}
