package com.syteto.tv.data

/** Persists the token of a usable outcome for the entry's title in [slot]. */
internal suspend fun EntitlementRepository.saveOutcome(
    slot: OwnershipMode, r: SlotEntry, outcome: SessionState,
) = storeToken(slot, r.title, (outcome as UsableToken).token)
