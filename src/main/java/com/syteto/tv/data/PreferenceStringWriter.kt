package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes the variant key when the (trimmed) variant is null/blank, otherwise writes the
 * trimmed value.
 */
internal class PreferenceStringWriter(
    private val variant: String?,
    private val store: PreferenceStore,
) {
    fun update(editor: MutablePreferences) {
        // Trim before the blank check, so "  hd " is stored as "hd" and "   " removes the key.
        val safe = variant?.trim().orEmpty()
        if (safe.isEmpty()) {
            editor.remove(store.preferredVariantKey)
        } else {
            editor.set(store.preferredVariantKey, safe)
        }
    }
}
