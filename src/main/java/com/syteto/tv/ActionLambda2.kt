package com.syteto.tv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.compose.runtime.MutableState
import java.io.File

/**
 * A merged click callback, written from its caller: kind 16, the update dialog's Install now
 * (ContentLambda's last kind builds it with the staged APK and the update phase), hands the staged
 * APK to the system's package installer; a failed hand-over sets the phase to "error".
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda2(
    private val context: Context,
    private val kind: Int,
    private val state: MutableState<*>,
    private val phase: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> {
                val apk = (state as MutableState<File?>).value ?: return
                runCatching {
                    val installer = context.packageManager.packageInstaller
                    val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
                    installer.openSession(id).use { session ->
                        runCatching {
                            session.openWrite("update.apk", 0, apk.length()).use { out -> apk.inputStream().use { it.copyTo(out) } }
                            val back = Intent(context, MainActivity::class.java)
                            session.commit(PendingIntent.getActivity(context, id, back, PendingIntent.FLAG_MUTABLE).intentSender)
                        }.onFailure { session.abandon() }.getOrThrow()
                    }
                }.onFailure { phase.value = "error" }
            }
        }
    }
}
