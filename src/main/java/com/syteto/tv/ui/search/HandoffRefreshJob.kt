/*
 * Turns a pending handoff into a voice search. When handoff is non-null, it may reset the search
 * first. It then calls controller.startVoiceSearch with the shared focus, serial, job, flag and
 * typed-text state, passing the handoff text as the preloaded transcript, and finally calls
 * consumeHandoff. A null handoff does nothing.
 */
package com.syteto.tv.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Run a pending Home→Search handoff, then consume it. */
@Suppress("UNUSED_VALUE")
internal class HandoffRefreshJob(private val handoff: Identity?, private val open: Boolean, private val consumeHandoff: () -> Unit, private val controller: SearchViewModel, private val activationSerial: MutableState<Int>, private val refreshJob: MutableState<Job?>, private val restoreFocus: MutableState<Boolean>, private val typed: MutableState<String>, private val homeFocus: androidx.compose.ui.focus.FocusRequester, private val overlayScope: androidx.compose.foundation.layout.BoxScope, private val profile: Profile?, private val refreshScope: CoroutineScope, private val returnToPill: MutableState<Boolean>, private val context: android.content.Context, private val refreshApi: ApiClient) {
        suspend fun invoke() {
        val disambigHandoff = handoff
        if (disambigHandoff != null) {
            // The reset runs only while open is true. It gets the same serial, job, flag and typed
            // state that startVoiceSearch receives next.
            if (open) controller.resetSearch(activationSerial, refreshJob, restoreFocus, typed)
            controller.startVoiceSearch(
                homeFocus = homeFocus,
                profile = profile,
                scope = refreshScope,
                returnToPillOnClose = returnToPill,
                restoreHomeFocus = restoreFocus,
                context = context,
                activationSerial = activationSerial,
                refreshJob = refreshJob,
                api = refreshApi,
                typed = typed,
                preloadTranscript = disambigHandoff.text,
            )
            // This is reached only after startVoiceSearch returns, so a throw there leaves the
            // handoff unconsumed.
            consumeHandoff()
        }
    }
}
