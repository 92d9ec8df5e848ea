package com.syteto.tv.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.json.JSONObject

/** Re-arms reminders and tip-offs after a reboot or an app update. */
class EpgReminderBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED &&
            intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        EpgReminders.rescheduleReminders(context)
        // Re-schedule upcoming tip-offs; drop those that started more than 10 minutes ago.
        val prefs = context.getSharedPreferences("tip_off", Context.MODE_PRIVATE)
        for ((key, value) in prefs.all) {
            runCatching {
                // A value that is not a JSON string holding a long "start" throws here, and
                // runCatching skips only that entry.
                val start = JSONObject(value as String).getLong("start")
                if (start > System.currentTimeMillis()) {
                    TipOffScheduler.schedule(context, key, start)
                } else if (System.currentTimeMillis() - start > 600_000L) {
                    // Tip-offs that started within the last 600,000 ms (10 minutes) are neither
                    // re-armed nor removed.
                    prefs.edit().remove(key).apply()
                }
            }
        }
    }
}
