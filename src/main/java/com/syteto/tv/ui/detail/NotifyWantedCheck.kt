/*
 * Sets the notify flag from stored preferences for this title, or false when the id is missing or
 * the lookup throws.
 */
package com.syteto.tv.ui.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.HdNotifyPrefs

internal suspend fun checkNotifyWanted(tmdbId: Long?, context: Context, mediaType: String, notifyWanted: MutableState<Boolean>) {
    notifyWanted.value = if (tmdbId == null) false else runCatching { HdNotifyPrefs.isHdNotified(context, mediaType, tmdbId) }.getOrDefault(false)
}
