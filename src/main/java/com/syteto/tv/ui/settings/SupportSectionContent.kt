package com.syteto.tv.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors

/**
 * Settings › Support: com.syteto.tv.ContentLambda's kind 4, the kind SettingsContent builds (that
 * merged kind-switch class stays out; its other kinds are other screens'): the support code, the
 * status of the account's last report, Report a problem (opens the report dialog) and the app
 * version.
 */
internal class SupportSectionContent(
    private val colors: AppColors,
    private val supportCode: MutableState<String>,
    private val reports: MutableState<List<*>>,
    private val dialogVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // A whitespace-only code counts as blank, and then both lines and their spacer are skipped.
        if (supportCode.value.isNotBlank()) {
            Text("Support code: " + supportCode.value, color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text("Email support@orbitstream.example with this code for faster help.", color = colors.muted, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
        }
        // The newest report comes first, as (id, status key); an unknown key reads as "received".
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
            Text("Last report #$id: $statusText", color = colors.secondary, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
        }
        val onReport = remember { SettingsFlagAction(dialogVisible, 5) }
        SettingsActionRow(onClick = { onReport() }, tag = "support.report_problem") {
            Text("Report a problem", color = colors.textPrimary)
        }
        Spacer(Modifier.height(8.dp))
        Text("App v1.0.34 (153)", color = colors.muted, fontSize = 12.sp)
    }
}
