/*
 * Static helpers for the program-reminder notification channel: one builds the channel under a
 * fixed id, one sets its description, and one looks it up by that same id; another returns a fresh
 * picture-in-picture params builder.
 */
package com.syteto.tv;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;

public abstract class EpgReminderNotifications {
    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void noOp() {
    }

    public static NotificationChannel createReminderChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and this id must match the one
        // getReminderChannel looks up.
        return new NotificationChannel("mira_epg_reminders", "Program reminders", 4);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Alerts when a Live TV program you marked is about to start");
    }

    public static NotificationChannel getReminderChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("mira_epg_reminders");
    }
}
