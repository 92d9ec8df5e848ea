package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

import kotlin.jvm.internal.Ref

/**
 * Conditional write-back of one slot inside a single `edit()`: [stored] is
 * written only while the slot still holds [sourceRaw] and, for the owned
 * slot, the stored tag still matches the one derived from [plaintext].
 * Otherwise the preferences are left untouched. [wrote] is set once the
 * value has been written.
 */
internal fun conditionalEdit(
    prefs: MutablePreferences,
    slot: OwnershipMode,
    repo: EntitlementRepository,
    sourceRaw: String?,
    plaintext: String,
    stored: String,
    wrote: Ref.BooleanRef,
) {
    val valueKey = if (slot == OwnershipMode.Owned) repo.ownedKey else repo.sessionKey
    // sourceRaw is the value read before this edit. If another write changed the slot since then,
    // return and keep that write. A null sourceRaw matches only an absent slot.
    if (prefs[valueKey] != sourceRaw) return
    if (slot == OwnershipMode.Owned && prefs[repo.tagKey] != repo.tagOf(plaintext)) return
    prefs[valueKey] = stored
    // This is set only after the write lands, so false means the preferences were not changed.
    wrote.element = true
}
