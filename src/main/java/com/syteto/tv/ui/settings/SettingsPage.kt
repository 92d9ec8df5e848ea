@file:JvmName("SettingsScreenKt")

package com.syteto.tv.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.R
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * The settings page (its compiled-form body SettingsContent and the holder SettingsScreen are
 * not in the build): the title and, in SettingsContent's order, the sections whose logic the
 * tree has: Playback (the max-quality cap, syncMaxQualityState / saveWireQuality), parental
 * controls (the PIN, submitPin / collectPinStatus) and Support (SupportCodeLoader, the last
 * report through ReportDialogLoader, as ContentLambda kind 4 shows them).
 */
@Composable
fun SettingsScreen(api: ApiClient) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val parentalStore = remember { PreferenceStore(context) }
    val maxQuality = remember { mutableStateOf(PlaybackQualityStore.effectiveCap()) }
    val pinSet = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf("") }
    val pinStatus: MutableState<String?> = remember { mutableStateOf(null) }
    val showPinDialog = remember { mutableStateOf(false) }
    val supportCode = remember { mutableStateOf("") }
    val reports: MutableState<List<*>> = remember { mutableStateOf(emptyList<Any>()) }
    val dialogVisible = remember { mutableStateOf(false) }
    LaunchedEffect(api) { syncMaxQualityState(context, api, maxQuality as MutableState<VideoQuality?>) }
    LaunchedEffect(Unit) { collectPinStatus(parentalStore, pinSet) }
    LaunchedEffect(api) { SupportCodeLoader(api, supportCode).run { invoke() } }
    LaunchedEffect(api, dialogVisible.value) {
        ReportDialogLoader(dialogVisible, mutableStateOf("other"), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), api, reports)
            .run { invoke() }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.settings_title), color = colors.textPrimary, fontSize = 28.sp)
        Text(stringResource(R.string.settings_playback), color = colors.accent, fontSize = 20.sp)
        Text("Max quality: " + maxQuality.value.label, color = colors.textPrimary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            VideoQuality.entries.forEach { quality ->
                Button(onClick = {
                    // The owner snapshot and generation this save commits against.
                    val (owner, ticket) = synchronized(PlaybackQualityStore.lock) {
                        MaxQualityOwnerToken(
                            PlaybackQualityStore.ownerId, PlaybackQualityStore.lastSeenEpoch,
                            PlaybackQualityStore.commitSeq, PlaybackQualityStore.lastIssuedReadSeq,
                        ) to PlaybackQualityStore.commitSeq
                    }
                    scope.launch { saveWireQuality(context, owner, ticket, quality, api, maxQuality) }
                }) { Text(quality.label) }
            }
        }
        Text(stringResource(R.string.settings_parental), color = colors.accent, fontSize = 20.sp)
        Text(if (pinSet.value) "PIN is set" else "No PIN set", color = colors.textPrimary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            BasicTextField(
                pin.value, { pin.value = it.filter(Char::isDigit).take(4) },
                textStyle = TextStyle(color = colors.textPrimary), cursorBrush = SolidColor(colors.accent),
            )
            Button(onClick = {
                if (pin.value.length == 4) scope.launch { submitPin(parentalStore, pin.value, pinStatus, showPinDialog); pin.value = "" }
            }) { Text(if (pinSet.value) "Change PIN" else "Set PIN") }
        }
        Text(stringResource(R.string.settings_support), color = colors.accent, fontSize = 20.sp)
        if (supportCode.value.isNotBlank()) {
            Text("Support code: " + supportCode.value, color = colors.accent, fontSize = 14.sp)
            Text("Email support@orbitstream.example with this code for faster help.", color = colors.textSecondary, fontSize = 12.sp)
        }
        (reports.value.firstOrNull() as? Pair<*, *>)?.let { (id, status) ->
            val statusText = when (status) {
                "resolved" -> "resolved - thanks for the report"
                "wont_fix" -> "reviewed - outside what we can fix from your side"
                "new" -> "received - the team can already see your device logs"
                "reproduced" -> "reproduced by the team"
                "fix_shipped" -> "a fix shipped - try updating soon"
                "replied" -> "the team replied (check email)"
                "triaging" -> "being worked on"
                else -> "received"
            }
            Text("Last report #$id: $statusText", color = colors.textSecondary, fontSize = 12.sp)
        }
    }
}
