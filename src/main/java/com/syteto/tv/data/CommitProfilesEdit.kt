package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

class CommitProfilesEdit(
    private val commitIf: () -> Boolean,
    private val repo: ProfileRepository,
    private val committed: Ref.BooleanRef,
    private val serverProfiles: List<Profile>,
) {
    suspend operator fun invoke(
        p: MutablePreferences,
    ) {
        // Commit only if the caller's condition still holds inside this edit.
        if (!commitIf()) return
        // Without a token nothing is written and committed stays unchanged.
        val tok = repo.storeOf().token ?: return
        // committed is true only when both checks above passed.
        committed.element = true
        val state = repo.parseOwners(p[repo.profilesKey])
        // Legacy profiles come first, so for a shared id this token's entry replaces the legacy
        // one in byId.
        val existing = state.legacy + state.entries[tok].orEmpty()
        // Sized for the 0.75 load factor so byId fits without rehash, e.g. 30 profiles give
        // 30*4/3+1 = 41.
        val byId = LinkedHashMap<String, Profile>(maxOf(existing.size, 16) * 4 / 3 + 1)
        for (profile in existing) byId[profile.id] = profile
        // The result keeps the server's order and holds only server profiles. Profiles known only
        // locally are dropped from this token's entry.
        val merged = buildList(serverProfiles.size) {
            for (profile in serverProfiles) {
                val previous = byId[profile.id]
                add(
                    if (previous == null) {
                        profile
                    } else {
                        // Local values win where they are set; the server
                        // values fill the gaps.
                        profile.copy(
                            name = previous.name.takeIf { it.isNotBlank() } ?: profile.name,
                            avatarId = previous.avatarId ?: profile.avatarId,
                            avatarColor = previous.avatarColor.takeIf { it != 0L } ?: profile.avatarColor,
                            avatarEmoji = previous.avatarEmoji.takeIf { it.isNotBlank() } ?: profile.avatarEmoji,
                            // The server's Kids Sports value is used when the
                            // server reported it; otherwise the local one.
                            kidsAllowSports = if (profile.kidsAllowSportsFromServer) {
                                profile.kidsAllowSports
                            } else {
                                previous.kidsAllowSports
                            },
                            pinHash = previous.pinHash ?: profile.pinHash,
                            hasServerPin = profile.hasServerPin,
                        )
                    },
                )
            }
        }
        // Only this token's entry is replaced; legacy profiles stay as parsed.
        state.entries[tok] = merged
        p[repo.profilesKey] = repo.encodeState(state)
        // Drop this token's selection when it no longer points at a
        // server-backed profile in the merged list.
        val ownership = ProfileRepository.parseStored(p[repo.activeProfileKey])
        val ownedSelection = ownership.selections[tok]
        if (ownedSelection != null) {
            val selectedId = ownedSelection.id
            // A selection with a null id counts as no longer owned.
            val stillOwned = selectedId != null &&
                merged.any { it.serverBacked && it.id == selectedId }
            if (!stillOwned) {
                ownership.selections.remove(tok)
                p[repo.activeProfileKey] = repo.encodeOwners(ownership.selections, p[repo.activeProfileKey])
            }
        }
    }
}
