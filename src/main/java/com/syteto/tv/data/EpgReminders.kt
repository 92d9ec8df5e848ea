package com.syteto.tv.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.syteto.tv.EpgReminderNotifications

/**
 * The EPG reminder alarms and their notification: the channel made at app start, one alarm per
 * stored [Reminder] (the PendingIntent ScheduleEpgReminder cancels), re-armed after a reboot, and
 * the notification EpgReminderReceiver shows when one fires.
 */
object EpgReminders {
    const val ACTION = "com.syteto.tv.action.EPG_REMINDER"

    /** Creates the "Program reminders" notification channel once. */
    @JvmStatic
    fun scheduleReminders(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (EpgReminderNotifications.getReminderChannel(manager) != null) return
        val channel = EpgReminderNotifications.createReminderChannel()
        EpgReminderNotifications.setChannelDescription(channel)
        manager.createNotificationChannel(channel)
    }

    /** Re-arms every stored reminder whose programme has not started yet. */
    @JvmStatic
    fun rescheduleReminders(context: Context) {
        val now = System.currentTimeMillis()
        EpgReminderStore(context).loadReminders().filter { it.start > now }.forEach { scheduleReminder(context, it) }
    }

    /** An exact alarm at the programme's start; the request code is the reminder key's hash without the sign bit. */
    @JvmStatic
    fun scheduleReminder(context: Context, reminder: Reminder) {
        val app = context.applicationContext
        val intent = Intent(app, EpgReminderReceiver::class.java).apply {
            action = ACTION
            putExtra("streamId", reminder.streamId)
            putExtra("channelName", reminder.channelName)
            putExtra("programTitle", reminder.programTitle)
            putExtra("start", reminder.start)
        }
        val pi = PendingIntent.getBroadcast(
            app, reminder.key().hashCode() and 0x7fffffff, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.start, pi)
    }

    /** Posts the reminder's notification; opening it starts the app. */
    @JvmStatic
    fun showReminderNow(context: Context, reminder: Reminder) {
        scheduleReminders(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val content = launch?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, "mira_epg_reminders")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(reminder.programTitle)
            .setContentText("Starting now on ${reminder.channelName}")
            .setAutoCancel(true)
            .setContentIntent(content)
            .build()
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        runCatching { manager.notify(reminder.key().hashCode(), notification) }
    }
}

/** The reminder scheduler under the name MiraTvApp uses. */
typealias ReminderScheduler = EpgReminders

fun scheduleReminder(context: Context, reminder: Reminder) = EpgReminders.scheduleReminder(context, reminder)
