package com.syteto.tv.ui.home

import androidx.compose.runtime.staticCompositionLocalOf
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.Profile
import com.syteto.tv.data.Session
import com.syteto.tv.ui.components.RailFocusMemory
import common.focusRestoreKey

/** A focused Home card: its rail's [railKey], the card's [itemKey] and its index in the rail. */
data class FocusTarget(
    val rowKey: String,
    val itemKey: String,
    val index: Int,
)

/**
 * The target saved under [focusKey] in [RailFocusMemory], written as "rowKey\titemKey", or null
 * when nothing (or something unreadable) is saved there.
 */
fun parseFocusTarget(focusKey: String): FocusTarget? {
    val saved = RailFocusMemory.focusByRoute[focusKey] ?: return null
    val rowKey = saved.substringBefore('\t', "")
    val itemKey = saved.substringAfter('\t', "")
    if (rowKey.isBlank() || itemKey.isBlank()) return null
    return FocusTarget(rowKey, itemKey, 0)
}

/** What the hero previews; Home hands it null to clear the preview. */
val LocalHeroPreview = staticCompositionLocalOf<(HomeItem?) -> Unit> { {} }

/**
 * Saves a focused Home card where [parseFocusTarget] reads it: under Home's focus key for
 * [profile] (the account scope HomeScreen computes from [Session]) as "rowKey\titemKey".
 * Example: user 42, profile "7" saves under "home|user:42|7".
 */
fun saveHomeFocus(profile: Profile?, rowKey: String, itemKey: String) {
    val accountScope = Session.userId?.let { "user:$it" }
        ?: Session.accountLabel?.takeIf { !it.isBlank() }
        ?: "session:${Session.instanceId.hashCode()}"
    RailFocusMemory.focusByRoute[focusRestoreKey(accountScope, profile?.id, "home")] = rowKey + "\t" + itemKey
}
