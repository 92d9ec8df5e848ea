package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences

/** Snapshot of the preferences together with the [AuthContext] read alongside them. */
data class PreferencesSnapshot(val prefs: Preferences, val ctx: AuthContext) {
    /**
     * Both fields are printed through their own toString under the short "Snap" label.
     */
    override fun toString(): String = "Snap(prefs=$prefs, ctx=$ctx)"
}
