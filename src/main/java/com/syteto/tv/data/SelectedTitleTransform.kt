package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences

/**
 * Resolves the active profile from a prefs snapshot, reading every value from one
 * [ProfileRepository] owner store.
 */
internal class SelectedTitleTransform(private val repo: ProfileRepository) {
    fun transform(
        prefs: Preferences,
        now: Long,
    ): ResolvedActiveProfile {
        // Every read for this emission derives from ONE store.
        val store = repo.storeOf()
        // Provenance and the id lookup share one store, so the result records the session,
        // selection and owner it was resolved against.
        val provenance = Provenance(session = store.session, selection = store.selection, owner = store.owner)
        val resolvedId = ProfileRepository.resolveOwner(prefs[repo.activeProfileKey], store)
        // The owner's profiles are only parsed when an active id resolved.
        val active = resolvedId?.let { id ->
            val profiles = repo.profilesFor(repo.parseState(prefs[repo.profilesKey]), store.owner)
            // An id with no matching profile yields a null active profile, still paired with its
            // provenance.
            profiles.firstOrNull { it.id == id }?.copy()
        }
        return ResolvedActiveProfile(active, provenance)
    }
}
