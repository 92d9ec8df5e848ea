/*
 * Renders one of two Compose panels, chosen by which constructor built the object: a live TV setup
 * panel with area and language choices, or an account section with plan status, creator code,
 * profile switch and sign-out rows. Every constructor argument goes into the same untyped fields,
 * and invoke casts them back according to branch, so each field means something different in each
 * panel. All state lives in MutableState objects the caller owns, and the panels only read and
 * write them, so changes show up when the caller recomposes. Call invoke from composable code.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.ui.components.OptionChip
import com.syteto.tv.ui.settings.SettingsActionRow
import com.syteto.tv.ui.settings.SubmitCreatorCode
import dialogs.CreatorCodeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.theme.AppColors

/**
 * Only the two public constructors reach here, and each one fixes branch to match the types it
 * accepts. The casts in invoke depend on that pairing, so any new constructor must pick a branch
 * whose casts fit its arguments.
 */
internal class LiveTvContent private constructor(
    private val branch: Int,
    private val payload: Any?,
    private val sharedState: Any?,
    private val extra: Any?,
    private val subscribed: Boolean,
    private val api: ApiClient,
    private val onAction: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val onSignOut: () -> Unit,
    private val areaState: MutableState<*>,
    private val selectedSection: MutableState<*>,
) {
    /**
     * Builds the account panel (branch 1): payload is the account name, sharedState the colours,
     * extra the scroll state, areaState the creator code flag and selectedSection whether its
     * dialog is open.
     */
    constructor(
        payload: String,
        sharedState: AppColors,
        subscribed: Boolean,
        api: ApiClient,
        onAction: (() -> Unit)?,
        extra: ScrollState,
        scope: CoroutineScope,
        focusRequester: FocusRequester,
        onSignOut: () -> Unit,
        areaState: MutableState<Boolean?>,
        selectedSection: MutableState<Boolean>,
    ) : this(1, payload, sharedState, extra, subscribed, api, onAction, scope, focusRequester, onSignOut, areaState, selectedSection)

    /**
     * Builds the setup panel (branch 0): areaState holds the chosen area id, selectedSection which
     * picker is expanded, sharedState the Spanish flag and extra a status line.
     */
    constructor(
        subscribed: Boolean,
        payload: JSONObject,
        onAction: (() -> Unit)?,
        scope: CoroutineScope,
        api: ApiClient,
        onSignOut: () -> Unit,
        focusRequester: FocusRequester,
        areaState: MutableState<String>,
        selectedSection: MutableState<String>,
        sharedState: MutableState<Boolean>,
        extra: MutableState<String>,
    ) : this(0, payload, sharedState, extra, subscribed, api, onAction, scope, focusRequester, onSignOut, areaState, selectedSection)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any branch other than 0 draws the account panel, which is where branch 1 lands.
        when (branch) {
            0 -> {
                val data = payload as JSONObject
                val area = areaState as MutableState<String>
                val section = selectedSection as MutableState<String>
                Column(
                    Modifier.width(570.dp)
                        .focusGroup()
                        .background(ChannelBackground, RoundedCornerShape(12.dp))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Text(
                        if (subscribed) "Make Live TV yours" else "Your Live TV",
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Black
                    )
                    Text("Your local channels, in your language.", color = SecondaryTextColor, fontSize = 14.sp)
                    // Work on a copy so the market object passed in is left unchanged.
                    val json = JSONObject(data.toString()).put("dma", area.value)
                    // Clicking toggles the picker: it sets the section to "area" to open it, and a
                    // second click sets it back to "" to close it.
                    OptionChip(
                        selected = false,
                        text = "Your area: " + dmaName(json) + " \u00b7 Change",
                        onClick = remember { { section.value = if (section.value == "area") "" else "area" } }
                    )
                    if (section.value == "area") {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Only these three id and name pairs are offered here, and the chip
                            // whose id equals area.value is drawn as selected.
                            for ((dmaId, dmaName) in listOf(
                                "571" to "Fort Myers\u2013Naples",
                                "539" to "Tampa",
                                "528" to "Miami"
                            )) {
                                OptionChip(
                                    selected = area.value == dmaId,
                                    text = dmaName,
                                    onClick = remember(dmaId) {
                                        {
                                            // Picking an area stores its id and clears the section
                                            // in one click, so the list collapses as soon as a
                                            // choice is made.
                                            area.value = dmaId
                                            section.value = ""
                                        }
                                    }
                                )
                            }
                        }
                        Text("Other areas are available in account settings.", color = SecondaryTextColor, fontSize = 13.sp)
                    }
                    // In this panel sharedState is the Spanish flag, and the chip below flips it.
                    // English is always listed.
                    val spanish = sharedState as MutableState<Boolean>
                    OptionChip(
                        selected = false,
                        text = "Languages: " + (if (spanish.value) "English, Spanish" else "English") + " \u00b7 Change",
                        onClick = remember { { spanish.value = !spanish.value } }
                    )
                    val status = extra as MutableState<String>
                    Text(status.value, color = SecondaryTextColor, fontSize = 13.sp)
                    // The label depends only on subscribed: "Continue" when true, "Save"
                    // otherwise. The same flag picks the heading above.
                    val buttonLabel = if (subscribed) "Continue" else "Save"
                    OptionChip(
                        selected = false,
                        text = buttonLabel,
                        modifier = Modifier.focusRequester(focusRequester),
                        onClick = remember(data, onAction, scope, api, onSignOut) {
                            // A null onAction becomes an empty lambda, so the action always
                            // receives something it can call. The action is rebuilt only when one
                            // of the remember keys changes, while area, spanish and status are
                            // passed in as state holders.
                            dmaLanguageClickAction(data, onAction ?: {}, scope, area, spanish, api, onSignOut, status)
                        }
                    )
                }
            }
            else -> {
                // A blank name, including one made only of whitespace, falls back to a generic
                // signed-in line.
                val accountName = payload as String
                val palette = sharedState as AppColors
                Text(
                    if (accountName.isBlank()) "Signed in on this device" else accountName,
                    color = palette.text,
                    style = palette.bodyStyle
                )
                Spacer(Modifier.height(6.dp))
                // subscribed selects both the plan text and whether the accent or the warning
                // colour is used.
                Text(
                    if (subscribed) "Plan: Active \u00b7 Nimbus Stream" else "Plan: Playback locked - subscribe to unlock",
                    color = if (subscribed) palette.accent else palette.warning,
                    style = palette.captionStyle
                )
                Spacer(Modifier.height(16.dp))
                val creatorCodeApplied = areaState as MutableState<Boolean?>
                val creatorDialogOpen = selectedSection as MutableState<Boolean>
                // The flag has three values, and only an explicit false shows the creator code
                // row. Both true and null hide it.
                if (creatorCodeApplied.value == false) {
                    SettingsActionRow(
                        onClick = remember { { creatorDialogOpen.value = true } },
                        tag = "account.creator_code"
                    ) {
                        Text("Creator code", color = palette.text)
                    }
                    Spacer(Modifier.height(8.dp))
                }
                // The dialog stays composed while the open flag is true. The row above sets the
                // flag, and dismissing the dialog clears it.
                if (creatorDialogOpen.value) {
                    CreatorCodeDialog(
                        onSubmit = remember(api) { SubmitCreatorCode(api, creatorCodeApplied, null) },
                        onDismiss = remember { { creatorDialogOpen.value = false } }
                    )
                }
                // The profile row and the scroll state cast only run when onAction is set.
                // Otherwise extra is never read.
                if (onAction != null) {
                    val scroll = extra as ScrollState
                    // Bring the top of the account section back into view when this row gets focus.
                    val onFocus = remember(scroll, scope) {
                        { state: FocusState ->
                            if (state.isFocused) {
                                // animateScrollTo suspends, so it runs in the caller's scope
                                // rather than inside the focus callback.
                                scope.launch { scroll.animateScrollTo(0) }
                            }
                        }
                    }
                    SettingsActionRow(
                        onClick = onAction,
                        modifier = Modifier.onFocusChanged(onFocus),
                        focusRequester = focusRequester,
                        tag = "account.switch_profile"
                    ) {
                        Text("Switch profile", color = palette.text)
                    }
                    Spacer(Modifier.height(8.dp))
                }
                // Sign-out is always drawn, is marked destructive, and calls onSignOut directly.
                SettingsActionRow(
                    onClick = onSignOut,
                    destructive = true,
                    tag = "account.sign_out"
                ) {
                    Text("Sign out", color = palette.text)
                }
            }
        }
    }
}
