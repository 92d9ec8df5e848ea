/*
 * Sends three reminder intents straight to EpgReminderReceiver and counts the notifications
 * recorded by the shadow NotificationManager. Only the first carries a non-negative stream id
 * together with a programme title, and only it may produce a notification.
 */
package com.syteto.tv.data

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EpgReminderReceiverTest {

    /**
     * start is 1_000L in every intent, so only streamId and programTitle vary between cases.
     */
    private fun reminder(streamId: Long, title: String?) = Intent("com.syteto.tv.action.EPG_REMINDER")
        .putExtra("streamId", streamId).putExtra("channelName", "News 24")
        .putExtra("programTitle", title).putExtra("start", 1_000L)

    @Test
    fun theAlarmShowsTheProgrammeAndIncompleteOnesAreDropped() {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        EpgReminderReceiver().onReceive(context, reminder(7L, "Evening Bulletin"))
        EpgReminderReceiver().onReceive(context, reminder(-1L, "No stream"))
        EpgReminderReceiver().onReceive(context, reminder(8L, null))
        // Runs any work queued on the main looper, so notifications posted from there are counted
        // too.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.allNotifications.size)
        assertEquals("Evening Bulletin", shadowOf(manager.allNotifications[0]).contentTitle)
    }
}
