package com.syteto.tv.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.MainActivity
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

/** The "Update available" dialog (ContentLambda's last kind): Install now, and Later unless the update is mandatory. */
@Composable
private fun UpdateDialog(phase: MutableState<String>, version: UpdateInfo, context: Context, stagedApk: MutableState<File?>) {
    val focusRequester = remember { FocusRequester() }
    // Install now takes the focus whenever the phase changes to the prompt (UpdateFocusEffect).
    LaunchedEffect(phase.value) { runPromptFocus(phase, focusRequester) }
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
            Button({ install(context, stagedApk, phase) }, Modifier.focusRequester(focusRequester)) { Text("Install now") }
            // Later snoozes the offer.
            if (!version.mandatory) Button(remember { SettingsFlagAction(phase, 8) }::invoke) { Text("Later") }
        }
    }
}

/** Install now (ActionLambda2 kind 16): the staged APK goes to the system's package installer; a failed hand-over is an error. */
private fun install(context: Context, stagedApk: MutableState<File?>, phase: MutableState<String>) {
    val apk = stagedApk.value ?: return
    runCatching {
        val installer = context.packageManager.packageInstaller
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(id).use { session ->
            session.openWrite("update.apk", 0, apk.length()).use { out -> apk.inputStream().use { it.copyTo(out) } }
            val back = Intent(context, MainActivity::class.java)
            session.commit(PendingIntent.getActivity(context, id, back, PendingIntent.FLAG_IMMUTABLE).intentSender)
        }
    }.onFailure { phase.value = "error" }
}
