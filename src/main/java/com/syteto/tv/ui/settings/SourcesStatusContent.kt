/*
 * Draws the sources section of settings, top to bottom. It shows a status line chosen from the
 * source state, an optional backup warning, and one line per health row. Users who are not in pool
 * mode also get two link buttons. Below that come a header, a save-status line and a grid of
 * service tiles, five per row. Each tile gets a ServiceToggleAction that shares selectedIds and
 * saveStatus with this view. The class keeps no state of its own: every mutable value is passed
 * in, so the caller owns it and recomposition follows its changes.
 */
package com.syteto.tv.ui.settings

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.data.SourceHealthRow
import com.syteto.tv.ui.components.ButtonRowSpacing
import com.syteto.tv.ui.components.ByoSourceState
import com.syteto.tv.ui.components.ExternalLinkAction
import com.syteto.tv.ui.components.TvActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import java.util.Locale

class SourcesStatusContent(
    private val sourceStatus: ByoSourceState,
    private val palette: AppColors,
    private val onSourcesClick: () -> Unit,
    private val listFocusRequester: FocusRequester,
    private val context: Context,
    private val howToConnectFocus: FocusRequester,
    private val saveStatus: MutableState<String?>,
    private val sourceGroups: MutableState<List<ServiceCatalogEntry>>,
    private val hideGroups: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val selectedIds: MutableState<Set<Int>>
) {
    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        val source = sourceStatus
        val isPool = source.isPool
        // The order sets precedence: loading beats error, and error beats pool, so a pool user
        // whose check failed still sees the error text.
        val t = when {
            source.loading -> "Checking connected sources\u2026"
            source.hasError -> "Couldn't reach ORBIT to check your sources right now. Your existing connections should still work - this is a temporary network hiccup, not a missing-source issue."
            isPool -> "Pool mode - house IPTV/debrid is already wired in. No personal credentials needed."
            else -> {
                val count = source.connectionCount
                // Example: a count of 1 gives "1 source connected", and 3 gives "3 sources
                // connected". A count of zero or less falls through to the onboarding text.
                if (count > 0) "$count source${if (count == 1) "" else "s"} connected. Manage them on the web."
                else "ORBIT plays the IPTV and debrid you already pay for - connect them once and everything lives here."
            }
        }

        Text(t, modifier = Modifier.fillMaxWidth(0.9f), color = palette.body, style = palette.bodyStyle)
        val warning = sourceStatus.backupWarning
        if (warning != null) Text(
            warning,
            modifier = Modifier.fillMaxWidth(0.9f),
            color = palette.body,
            style = palette.bodyStyle
        )
        // filterIsInstance keeps only the SourceHealthRow entries of health. When none are left,
        // both the spacer and the list are skipped.
        val rows = sourceStatus.health.filterIsInstance<SourceHealthRow>()
        if (!rows.isEmpty()) {
            Spacer(Modifier.height(10.dp))

            for (row in rows) {
                val t1 = providerLabel(row)
                // A failed check wins over pending. This word is used only by the last two label
                // branches, and by then it can only be "Working".
                val maybe = when {
                    row.isFailedCheck -> "\u26a0\ufe0f Not working"
                    row.isStatusPending -> "Not checked yet"
                    else -> "Working"
                }
                val lastError = row.message

                // A failed row with a non-blank message shows that message as it is. Without one,
                // it shows a not-responding note, with checkedAt in parentheses when that is
                // present. Example: daysLeft 1 gives "Working, 1 day left", and daysLeft 5 gives
                // "Working, 5 days left".
                val label = when {
                    row.isFailedCheck && !lastError.isNullOrBlank() -> "$t1: $lastError"
                    row.isFailedCheck -> "$t1 is not responding${row.checkedAt?.let { " ($it)" } ?: ""}. Re-check its details or Test it again."
                    row.isStatusPending -> "$t1: ORBIT will report status after the next check."
                    row.daysLeft == null -> "$t1: $maybe"
                    else -> "$t1: $maybe, ${row.daysLeft} day${if (row.daysLeft == 1) "" else "s"} left"
                }
                // Only failed rows use the error colour. Pending and working rows use the body
                // colour.
                Text(
                    label,
                    modifier = Modifier.fillMaxWidth(0.9f),
                    color = if (row.isFailedCheck) palette.error else palette.body,
                    style = palette.bodyStyle
                )
                Spacer(Modifier.height(4.dp))
            }

        }
        // In pool mode the connect buttons and their focus handling are left out entirely.
        if (sourceStatus.isPool.not()) {
            Spacer(Modifier.height(12.dp))
            // These three are remembered so the requester, the focus flag and the scope survive
            // recomposition. The flag decides whether a layout pass scrolls.
            val relocationRequester = remember { BringIntoViewRequester() }
            val hasServiceFocus = remember { mutableStateOf(false) }
            val relocationScope = rememberCoroutineScope()
            val focusModifier = Modifier
                .focusProperties {
                    // When focus leaves the row to the left, onSourcesClick runs and focus goes to
                    // listFocusRequester. Any other direction falls back to the default focus
                    // search.
                    exit = { direction ->
                        if (direction == FocusDirection.Left) {
                            onSourcesClick()
                            listFocusRequester
                        } else {
                            FocusRequester.Default
                        }
                    }
                }
                .bringIntoViewRequester(relocationRequester)
                .onFocusChanged { hasServiceFocus.value = it.hasFocus }
                // Keeps the focused button row scrolled into view.
                .onGloballyPositioned {
                    // onGloballyPositioned fires after every layout pass. Checking the flag means
                    // the row is scrolled into view only while it or a child holds focus.
                    if (hasServiceFocus.value) {
                        relocationScope.launch {
                            relocationRequester.bringIntoView()
                        }
                    }
                }
            Row(
                modifier = focusModifier,
                horizontalArrangement = Arrangement.spacedBy(ButtonRowSpacing)
            ) {
                // Keyed on context, so each action is rebuilt only when the context changes. The
                // two buttons differ only in the number passed to ExternalLinkAction.
                val howToConnect = remember(context) { ExternalLinkAction(context, 7) }
                // howToConnectFocus is attached to the first button, so the caller can move focus
                // onto it.
                TvActionButton("How to connect", howToConnect, focusRequester = howToConnectFocus)
                val openSources = remember(context) { ExternalLinkAction(context, 8) }
                TvActionButton("Open Sources on web", openSources)
            }

        }
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(2131820802).uppercase(Locale.ROOT),
            color = palette.header,
            style = palette.headerStyle
        )
        Spacer(Modifier.height(6.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(2131820803),
                color = palette.body,
                style = palette.bodyStyle
            )
            // A null status shows nothing. Only the exact text "Saved" gets the success colour;
            // any other text uses the body colour.
            val value = saveStatus.value
            if (value != null) {
                Text(
                    text = "\u00b7  $value",
                    color = if (value == "Saved") palette.success else palette.body,
                    fontSize = 12.sp
                )
            }
        }
        // The grid shows only when hideGroups is false and at least one service entry exists.
        if (!hideGroups.value && sourceGroups.value.isNotEmpty()) {
            Spacer(Modifier.height(14.dp))
            Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // Example: 12 entries are chunked into rows of 5, 5 and 2, and the padding loop
                // adds 3 spacers to the last row.
                for (chunk in sourceGroups.value.chunked(5)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                        for (serviceEntry in chunk) {
                            // Selection is read from selectedIds on each composition, so a tile
                            // redraws when its toggle action changes the set.
                            val isSelected = selectedIds.value.contains(serviceEntry.providerId)
                            // Keyed on scope, api and the entry only. selectedIds and saveStatus
                            // are not keys, so the action keeps the state objects it got at first
                            // composition.
                            val onToggle = remember(scope, api, serviceEntry) {
                                ServiceToggleAction(
                                    serviceEntry,
                                    scope,
                                    selectedIds,
                                    saveStatus,
                                    api
                                )
                            }
                            // weight(1f) gives each tile an equal share of the row's width.
                            SelectableOption(
                                serviceEntry,
                                isSelected,
                                onToggle,
                                Modifier.weight(1f)
                            )
                        }
                        // Pads short rows so every tile keeps the same width.
                        for (j in 0 until 5 - chunk.size) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
