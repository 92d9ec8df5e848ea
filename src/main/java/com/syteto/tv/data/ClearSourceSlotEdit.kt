/*
 * Clears one ownership slot's saved source from preferences, but only if the stored source still
 * equals sourceRaw and, for the Owned slot, the stored owned tag equals sourceTag. Clearing Owned
 * also drops its label, status, credential and tag, sets the reset flag and drops the shared
 * source.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.clearSourceSlot(
    vm: EntitlementRepository,
    slot: OwnershipMode,
    sourceRaw: String,
    sourceTag: String,
) {
    val sourceKey = if (slot == OwnershipMode.Owned) vm.ownedSourceKey else vm.sharedSourceKey
    if (this[sourceKey] != sourceRaw) return
    if (slot == OwnershipMode.Owned && this[vm.ownedTagKey] != sourceTag) return
    remove(sourceKey)
    if (slot == OwnershipMode.Owned) {
        remove(vm.ownedLabelKey)
        remove(vm.ownedStatusKey)
        remove(vm.ownedCredentialKey)
        remove(vm.ownedTagKey)
        this[vm.resetFlagKey] = true
        remove(vm.sharedSourceKey)
    }
    remove(vm.slotExtraKey)
    // For the non-Owned slot, the tag counts as this slot's only when no tag is stored at all.
    val tagWasThisSlot = if (slot == OwnershipMode.Owned) {
        this[vm.tagKey] == sourceTag
    } else {
        this[vm.tagKey] == null
    }
    if (tagWasThisSlot) EntitlementRepository.clearSlotTag(vm, this)
}
