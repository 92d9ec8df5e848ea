/*
 * Checks whether a title's key is present in a string set stored in DataStore. The key ties the
 * title id to a media type, the current account and the current profile.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

object HdNotifyPrefs {

    private val hdNotifyStore = stringSetPreferencesKey("hd_notify_keys")

    /**
     * Example: type "", id 42, no user key and label "Kids" give "movie:42@local|Kids". A blank
     * type falls back to movie and a blank label falls back to default.
     */
    private fun hdKey(mediaType: String, id: Long): String {
        val type = if (mediaType.isBlank()) "movie" else mediaType
        val account = AppSettings.userKey() ?: "local"
        val profile = AppSettings.accountLabel?.takeUnless { it.isBlank() } ?: "default"
        return "$type:$id@$account|$profile"
    }

    suspend fun isHdNotified(
        context: Context, mediaType: String, id: Long,
    ): Boolean {
        // Ids of zero or below are never looked up and always count as not present.
        if (id <= 0) return false
        val key = hdKey(mediaType, id)
        val raw: Set<String> =
            context.hdNotifyDataStore.data.first()[hdNotifyStore] ?: emptySet()
        return key in raw
    }
}
