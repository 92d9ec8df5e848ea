package com.syteto.tv.update

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import buttons.DialogButtons
import com.syteto.tv.ActionLambda2
import com.syteto.tv.ui.settings.SettingsFlagAction
import java.io.File

/**
 * The update check as the app root runs it: while [safeToOffer] (not during playback) the offered build is fetched and
 * staged (runUpdateStaging: downloaded, then checked by size, hash and APK signature), and a staged build is offered
 * (runUpdatePrompt) in the "Update available" dialog.
 */
@Composable
fun UpdateCheck(context: Context, safeToOffer: Boolean) {
    val phase = remember { mutableStateOf("checking") }
    val info = remember { mutableStateOf<UpdateInfo?>(null) }
    val stagedApk = remember { mutableStateOf<File?>(null) }
    LaunchedEffect(safeToOffer) { runUpdateStaging(safeToOffer, context, phase, info, stagedApk) }
    LaunchedEffect(safeToOffer, phase.value) { runUpdatePrompt(safeToOffer, phase) }
    val offered = info.value
    if (phase.value == "prompt" && offered != null) Dialog(onDismissRequest = {}) { UpdateDialog(phase, offered, context, stagedApk) }
}

/**
 * The "Update available" dialog (ContentLambda's last kind, whose pieces it runs: UpdateFocusEffect,
 * DialogButtons, Install now as ActionLambda2 kind 16, Later as SettingsFlagAction 8).
 */
@Composable
private fun UpdateDialog(phase: MutableState<String>, version: UpdateInfo, context: Context, stagedApk: MutableState<File?>) {
    val focusRequester = remember { FocusRequester() }
    // Install now takes the focus whenever the phase changes to the prompt.
    LaunchedEffect(phase.value, remember { UpdateFocusEffect(phase, focusRequester, null) })
    Column(
        Modifier.width(540.dp).background(Color(0xFF141414), RoundedCornerShape(16.dp)).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text("Update available", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Text("Orbit Stream " + version.versionName + " is ready to install.", color = Color(0xFFB5B5B5), fontSize = 14.sp)
        if (!version.notes.isBlank()) Text(version.notes, color = Color(0xFF8C8C8C), fontSize = 13.sp)
        Text(
            "Downloaded and verified. Installation closes Orbit Stream, so start it when you're done watching.",
            color = Color(0xFF8C8C8C),
            fontSize = 13.sp,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DialogButtons.dialogButton("Install now", true, focusRequester, remember(context) { ActionLambda2(context, 16, stagedApk, phase) })
            // Later snoozes the offer.
            if (!version.mandatory) DialogButtons.dialogButton("Later", false, onClick = remember { SettingsFlagAction(phase, 8) }::invoke)
        }
    }
}
