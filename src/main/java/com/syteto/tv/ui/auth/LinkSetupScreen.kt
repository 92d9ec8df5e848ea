package com.syteto.tv.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DeviceCodeResult
import com.syteto.tv.data.EntitlementRepository
import theme.LocalMiraTheme
import theme.LocalSafeArea

/**
 * Route.LinkSetup: sign-in by approving a device code on another device. [mintCodeRequestLoop]
 * gets a code (again on each regenTick), [authApprovalPoller] waits for its approval, and "Back
 * to sign in" (focused at the start, FocusRequesterRestorer) returns to the e-mail form.
 */
@Composable
internal fun LinkSetupScreen(
    api: ApiClient,
    authStore: EntitlementRepository,
    onAuthed: () -> Unit,
    onBack: () -> Unit,
) {
    val c = LocalMiraTheme.current
    val status = remember { mutableStateOf("loading") }
    val forceMint = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf<DeviceCodeResult?>(null) }
    val regenTick = remember { mutableIntStateOf(0) }
    val backFocus = remember { FocusRequester() }
    LaunchedEffect(regenTick.intValue) { mintCodeRequestLoop(api, status, forceMint, code) }
    LaunchedEffect(code.value) { authApprovalPoller(api, authStore, onAuthed, code, status, regenTick) }
    LaunchedEffect(Unit) { FocusRequesterRestorer(backFocus).restore(this) }

    Box(
        Modifier.fillMaxSize().background(c.background).padding(LocalSafeArea.current.padding),
        contentAlignment = Alignment.Center,
    ) {
        Column(Modifier.widthIn(max = 520.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Link TV device", fontWeight = FontWeight.Black, color = c.textPrimary, style = c.titleStyle)
            Spacer(Modifier.height(24.dp))
            val current = code.value
            when {
                status.value == "error" -> Text("Couldn't get a code. Check the connection and try again.", color = c.textSecondary)
                status.value == "expired" -> Text("The code expired. Getting a new one…", color = c.textSecondary)
                status.value == "loading" || current == null -> Text("Getting a code…", color = c.textSecondary)
                else -> {
                    Text("On your phone, open", color = c.textSecondary)
                    Text(current.verificationUri, color = c.textPrimary, fontSize = 18.sp)
                    Spacer(Modifier.height(12.dp))
                    Text("and enter the code", color = c.textSecondary)
                    Text(current.userCode, color = c.textPrimary, fontSize = 40.sp, fontWeight = FontWeight.Bold, letterSpacing = 4.sp)
                }
            }
            Spacer(Modifier.height(28.dp))
            if (status.value == "error") {
                Button(onClick = { forceMint.value = true; regenTick.intValue++ }) { Text("Try again") }
                Spacer(Modifier.height(10.dp))
            }
            Button(onClick = onBack, modifier = Modifier.focusRequester(backFocus)) { Text("Back to sign in") }
        }
    }
}
