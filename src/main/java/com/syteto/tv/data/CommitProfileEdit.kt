package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

/**
 * Records [profileId] as the active profile of the current account, only when [commitIf]
 * returns true and an account id is known; sets [committed] once the entry is written.
 */
suspend fun ProfileRepository.commitProfileEdit(
    prefs: MutablePreferences,
    commitIf: () -> Boolean,
    committed: Ref.BooleanRef,
    profileId: String,
) {
    if (!commitIf()) return
    val account = currentAccount(this)
    // Without an account id nothing is written and committed is left untouched.
    val o = account.accountId ?: return
    committed.element = true
    val owners = parseStored(prefs[activeProfileKey]).owners
    // Replaces any existing entry for this owner, keeping the other owners' entries.
    owners[o] = ActiveProfile(account.createdAt, account.updatedAt, profileId, account.accountLabel)
    prefs[activeProfileKey] = encodeOwners(this, owners, prefs[activeProfileKey])
}
