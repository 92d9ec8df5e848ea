package com.syteto.tv.data

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Persists EPG reminders to SharedPreferences.
 */
class EpgReminderStore(context: Context) {
    /**
     * The application context is kept so the store never holds on to an Activity.
     */
    val appContext: Context = context.applicationContext
    private val prefs = appContext.getSharedPreferences("epg_reminders", Context.MODE_PRIVATE)

    fun loadReminders(): List<Reminder> {
        val raw = prefs.getString("reminders", "[]") ?: "[]"
        // Unreadable JSON yields an empty list, and the next save replaces whatever was stored.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.getJSONObject(i)
                val streamId = o.optLong("streamId", -1L)
                // Entries with a missing or negative streamId are dropped. Other missing fields
                // default to "" or 0.
                if (streamId < 0) return@mapNotNull null
                Reminder(
                    streamId = streamId,
                    channelName = o.optString("channelName", ""),
                    programTitle = o.optString("title", ""),
                    start = o.optLong("start", 0L),
                )
            }
        } catch (e: Exception) { emptyList() }
    }

    fun saveReminders(list: ArrayList<Reminder>) {
        val arr = JSONArray()
        for (r in list) {
            val o = JSONObject()
            o.put("streamId", r.streamId)
            o.put("channelName", r.channelName)
            // The title is stored under "title", the key loadReminders reads back.
            o.put("title", r.programTitle)
            o.put("start", r.start)
            arr.put(o)
        }
        // commit writes synchronously and blocks the caller. Its success result is ignored.
        prefs.edit().putString("reminders", arr.toString()).commit()
    }

    /** Returns the set of keys for all stored reminders. */
    fun loadReminderKeys(): Set<String> = loadReminders().map { it.key() }.toSet()

    /** Sets the programme's reminder, or clears it when set (ScheduleEpgReminder); true when set. */
    fun scheduleEpgReminder(streamId: Long, title: String, start: Long, channelName: String): Boolean =
        ScheduleEpgReminder(this, streamId, title, start, channelName)()

    /** Stores and schedules [reminder] unless one with its key is stored (the guide's set-only bell, ReminderSetter). */
    fun add(reminder: Reminder) {
        val current = loadReminders()
        if (current.any { it.key() == reminder.key() }) return
        saveReminders(ArrayList(current + reminder))
        EpgReminders.scheduleReminder(appContext, reminder)
    }
}
