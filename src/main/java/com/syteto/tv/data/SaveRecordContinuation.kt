package com.syteto.tv.data

/** Persists the entry's title and label in [slot]. */
internal suspend fun EntitlementRepository.saveRecord(slot: OwnershipMode, r: SlotEntry) =
    storeRecord(slot, r.title, r.label)
