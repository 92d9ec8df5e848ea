package com.syteto.tv.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.syteto.tv.EpgReminderNotifications

/**
 * The EPG reminder alarms and their notification: the channel made at app start, one alarm per
 * stored [Reminder] (the PendingIntent ScheduleEpgReminder cancels), re-armed after a reboot, and
 * the notification EpgReminderReceiver shows when one fires (tip-offs post theirs through [post] too).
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
        val now = System.currentTimeMillis() / 1000
        EpgReminderStore(context).loadReminders().filter { it.start > now }.forEach { scheduleReminder(context, it) }
    }

    /**
     * An exact alarm at the programme's start (the guide's epoch seconds); the request code is the
     * reminder key's hash without the sign bit.
     */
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
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.start * 1000L, pi)
    }

    /** Posts the reminder's notification; opening it starts the app. */
    @JvmStatic
    fun showReminderNow(context: Context, reminder: Reminder) =
        post(context, reminder.key().hashCode(), reminder.programTitle, "Starting now on ${reminder.channelName}", null)

    /**
     * Posts a notification in the reminders channel (made first if missing); opening it starts the
     * app with [extras]. Nothing is posted while the app's notifications are off.
     */
    @JvmStatic
    fun post(context: Context, id: Int, title: String, text: String, extras: Bundle?) {
        scheduleReminders(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val content = launch?.let {
            if (extras != null) it.putExtras(extras)
            PendingIntent.getActivity(context, id and 0x7fffffff, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, "mira_epg_reminders")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(content)
            .build()
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        runCatching { manager.notify(id, notification) }
    }
}

/** The reminder scheduler under the name MiraTvApp uses. */
typealias ReminderScheduler = EpgReminders

fun scheduleReminder(context: Context, reminder: Reminder) = EpgReminders.scheduleReminder(context, reminder)
