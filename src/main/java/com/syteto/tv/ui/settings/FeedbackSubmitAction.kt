/*
 * Checks the feedback text, redacts it and hands it to submitReport on a coroutine, along with the
 * diagnostic context and the UI states it updates. Because it implements () -> Unit, an instance
 * can be passed wherever a no-argument callback is expected.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedbackSubmitAction(
    private val scope: CoroutineScope,
    private val textState: MutableState<TextFieldValue>,
    private val errorState: MutableState<String?>,
    private val submittingState: MutableState<Boolean>,
    private val api: ApiClient,
    private val diagnostics: List<Pair<String, String>>,
    private val appVersionCode: Int,
    private val recentEvents: List<Pair<String, String>>,
    private val sessionCount: Int,
    private val tags: List<Pair<String, String>>,
    private val priority: Int,
    private val userEmail: String?,
    private val deviceModel: String?,
    private val appVersion: String?,
    private val successState: MutableState<TextFieldValue>,
    private val errorDetailState: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        val raw = textState.value.text
        // Redact URLs and bearer tokens from the entered text.
        val withoutUrls = Regex("(?i)\\b[a-z][a-z0-9+.-]*://\\S+").replace(raw, "<url>")
        // A token such as "Bearer abc.def==" becomes "Bearer <redacted>"; URLs were already
        // replaced, so a token inside a URL is gone before this runs.
        val text = Regex("(?i)bearer\\s+[-._~+/A-Za-z0-9]+=*").replace(withoutUrls, "Bearer <redacted>")
        // The check runs after redaction, so a message that is only a URL becomes "<url>", five
        // characters, and passes.
        if (text.trim().length < 3) {
            errorState.value = "Add a short description so we can act on it."
        } else {
            errorState.value = null
            // Set before launching, so the submitting flag is already on before the coroutine body
            // starts.
            submittingState.value = true
            scope.launch {
                submitReport(
                    api, diagnostics, appVersionCode, recentEvents, sessionCount,
                    tags, priority, text, userEmail, deviceModel, appVersion,
                    successState, errorDetailState, submittingState, errorState,
                )
            }
        }
    }

}
