/*
 * Renders the report-problem dialog body from state holders the caller owns, so selections, typed
 * text, errors and the sending flag survive recomposition and are shared with the submit action.
 * The pills show the option at the index passed in, while each click advances the matching mutable
 * selection. Send hands every value to FeedbackSubmitAction, whose launched submitReport sets
 * reportId on success; that change swaps this Column to the confirmation state and re-fires the
 * focus effect. One FocusRequester serves both states, because only one of its targets is composed
 * at a time.
 */
package com.syteto.tv.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import palette.PanelShape

/**
 * The report-problem dialog's inner content: a two-state (form → confirmed) Column.
 * The form is shown until [reportId] holds a value, then the confirmation replaces it.
 */
class ReportProblemContent(private val theme: AppColors, private val title: String?, private val supportCode: String, private val onDismiss: () -> Unit, private val focusRequester: FocusRequester, private val surfaces: List<Pair<String, String>>, private val surfaceIndex: Int, private val categories: List<Pair<String, String>>, private val categoryIndex: Int, private val severities: List<Pair<String, String>>, private val severityIndex: Int, private val channelName: String?, private val scope: CoroutineScope, private val api: ApiClient, private val tmdbRef: String?, private val reportId: MutableState<Int?>, private val surfaceSelection: MutableState<Int>, private val categorySelection: MutableState<Int>, private val severitySelection: MutableState<Int>, private val detailText: MutableState<TextFieldValue>, private val emailText: MutableState<TextFieldValue>, private val sendError: MutableState<String?>, private val sending: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
                    // Modifier order matters: the first padding(48.dp) sits outside the background
                    // and border, so it acts as a margin around the panel. The trailing
                    // padding(24.dp) comes after verticalScroll, so it insets the scrolled content
                    // inside the panel.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.92f)
                            .padding(48.dp)
                            .background(theme.surface, PanelShape)
                            .border(1.dp, theme.border, PanelShape)
                            .verticalScroll(rememberScrollState())
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Moves focus to the current state's first control whenever the report id changes.
                        LaunchedEffect(reportId.value) { focusRequester.requestFocus() }
                        if (reportId.value != null) {
                            // Confirmation state.
                            Text(
                                "Thanks - report #${reportId.value ?: "?"} received.",
                                color = theme.textPrimary, style = theme.headlineStyle,
                            )
                            Spacer(Modifier.height(4.dp))
                            // Builds an optional prefix for the sentence below. For example, title
                            // Dune gives “Dune”, followed by a comma and a space, while a null
                            // title gives an empty prefix and the sentence reads straight on to
                            // the support code.
                            val context = title?.let { "\u201c$it\u201d, " } ?: ""
                            // A blank supportCode is replaced by the words (this account), so the
                            // sentence never shows an empty code.
                            Text(
                                "The Velto team can see exactly what you saw: this screen, ${context}your support code ${supportCode.ifBlank { "(this account)" }}, and recent device logs.",
                                color = theme.textSecondary, fontSize = 13.sp,
                            )
                            Spacer(Modifier.height(14.dp))
                            // Close takes the shared focusRequester, so the effect above puts
                            // focus on it once the confirmation appears.
                            TvButton(onClick = onDismiss, focusRequester = focusRequester, height = 48.dp) {
                                Text("Close", color = theme.textPrimary)
                            }
                        } else {
                            // Form state.
                            Text("Report a problem", color = theme.title, style = theme.headlineStyle)
                            Text(
                                "Tell us what's wrong and we can act on it - no email needed.",
                                color = theme.textSecondary, fontSize = 13.sp,
                            )

                            Text("Where did it happen?", color = theme.textSecondary, style = theme.labelStyle)
                            // Every list here must be non-empty, since indexing the list and
                            // taking the modulo of its size would both throw on an empty one. With
                            // three surfaces, a selection of 2 advances to (2 + 1) % 3 = 0 and
                            // wraps back to the first. The label reads surfaceIndex rather than
                            // surfaceSelection, so it only changes when the caller passes the new
                            // selection back in as the index.
                            CycleOptionPill("Screen: " + surfaces[surfaceIndex].first, onClick = {
                                surfaceSelection.value = (surfaceSelection.value + 1) % surfaces.size
                            }, requester = focusRequester)
                            Text(
                                "If the problem is about a specific title or channel it helps to open that screen first, then come back here.",
                                color = theme.textMuted, fontSize = 11.sp,
                            )

                            Text("What kind of problem?", color = theme.textSecondary, style = theme.labelStyle)
                            // The category and impact pills cycle the same way as the screen pill
                            // but get no requester, so focus reaches them only by navigation.
                            CycleOptionPill("Type: " + categories[categoryIndex].first, onClick = {
                                categorySelection.value = (categorySelection.value + 1) % categories.size
                            })

                            CycleOptionPill("Impact: " + severities[severityIndex].first, onClick = {
                                severitySelection.value = (severitySelection.value + 1) % severities.size
                            })

                            // The block appears only when at least one of title or channelName is
                            // non-blank.
                            if (!title.isNullOrBlank() || !channelName.isNullOrBlank()) {
                                // Joins whichever of title and channel are present with a middle
                                // dot. For example, title Dune with a null channel gives title:
                                // “Dune”, and adding channel News gives title: “Dune” · channel:
                                // “News”.
                                val context = listOfNotNull(
                                    title?.let { "title: \u201c$it\u201d" },
                                    channelName?.let { "channel: \u201c$it\u201d" },
                                ).joinToString(" \u00b7 ")
                                Text("Attached context: $context", color = theme.accent, fontSize = 12.sp)
                            }

                            Text("What happened? (required)", color = theme.textSecondary, style = theme.labelStyle)
                            // The arguments are the current value, the change handler, the
                            // placeholder text and the keyboard action. Every edit writes back
                            // into detailText, which FeedbackSubmitAction reads when Send is
                            // pressed.
                            TextFieldPlaceholder(
                                detailText.value, { detailText.value = it },
                                "e.g. Every movie over 1080p stalls after 30 seconds", ImeAction.Next,
                            )

                            Text("Contact email (optional)", color = theme.textSecondary, style = theme.labelStyle)
                            // The email is trimmed only at submit time, so the field itself keeps
                            // any spaces the user typed.
                            TextFieldPlaceholder(emailText.value, { emailText.value = it }, "you@example.com", ImeAction.Done)

                            // The error line shows only while sendError is non-null. submitReport
                            // sets it after a failed send, and the form stays in place so the user
                            // can retry.
                            sendError.value?.let {
                                Text(it, color = theme.error, fontSize = 12.sp)
                            }

                            // FeedbackSubmitAction redacts and checks the detail, then sets sending and clears any
                            // previous error before launching submitReport, so a retry starts without the old message.
                            TvButton(
                                onClick = FeedbackSubmitAction(
                                    scope, detailText, sendError, sending, api, surfaces, surfaceIndex, categories, categoryIndex,
                                    severities, severityIndex, title, tmdbRef, channelName, emailText, reportId,
                                ),
                                height = 52.dp,
                            ) {
                                // The label follows the shared sending flag, which submitReport
                                // resets to false when a send fails.
                                Text(if (sending.value) "Sending…" else "Send report", color = theme.textPrimary)
                            }
                            TvButton(onClick = onDismiss, height = 44.dp) {
                                Text("Cancel", color = theme.textPrimary)
                            }
                        }
                    }
    }
}
