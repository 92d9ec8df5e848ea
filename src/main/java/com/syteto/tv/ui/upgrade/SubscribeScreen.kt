/*
 * Shows the locked plan with a Back button and, when the account has no creator code, a button
 * that opens the creator-code dialog. A lookup effect fills a three-way flag. The dialogOpen flag
 * drives both the dialog and the focus restore, which runs again each time the dialog closes.
 */
package com.syteto.tv.ui.upgrade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.ui.settings.CreatorCodeLookup
import com.syteto.tv.ui.settings.SubmitCreatorCode
import dialogs.showUpgradeDialog
import theme.LocalAppColors

/**
 * Route.Subscribe, where an account without the entitlement is sent: the locked plan, the upgrade dialog's
 * creator code while the account has none (its submit binds the code and leaves the plan locked), and Back.
 */
@Composable
fun SubscribeScreen(api: ApiClient, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    // Stays null until the lookup answers, so Add creator code is hidden while the lookup is
    // pending; only false shows the button, and true hides it.
    val creatorCodeBound: MutableState<Boolean?> = remember { mutableStateOf(null) }
    val dialogOpen = remember { mutableStateOf(false) }
    val backFocus = remember { FocusRequester() }
    val backIntoView = remember { BringIntoViewRequester() }
    // Keyed on api, so the lookup runs once per client rather than on every recomposition.
    LaunchedEffect(api) { CreatorCodeLookup(api, creatorCodeBound).run { invoke() } }
    // Back holds the focus when the page opens and again once the dialog closes.
    LaunchedEffect(dialogOpen.value) { if (!dialogOpen.value) BackFocusRestorer(backIntoView, backFocus).restore() }
    Column(Modifier.fillMaxSize().background(colors.background).padding(48.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Subscribe", color = colors.textPrimary, fontSize = 28.sp)
        Text("Plan: Playback locked - subscribe to unlock", color = colors.textSecondary, fontSize = 16.sp)
        if (creatorCodeBound.value == false) Button({ dialogOpen.value = true }, Modifier.height(44.dp)) { Text("Add creator code") }
        // Carries both requesters that the restore effect uses, so Back is scrolled into view and
        // then focused.
        Button(onBack, Modifier.bringIntoViewRequester(backIntoView).focusRequester(backFocus).height(44.dp)) { Text("Back") }
    }
    // remember(api) keeps one submit handler for as long as the dialog stays open; dismissing sets
    // dialogOpen to false, which restarts the focus restore effect.
    if (dialogOpen.value) showUpgradeDialog(remember(api) { SubmitCreatorCode(api, creatorCodeBound, null) }) { dialogOpen.value = false }
}
