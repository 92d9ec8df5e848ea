package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Reads the current preferences once, blocking until they are loaded. */
fun PreferenceStore.readPreferencesBlocking(): Preferences = runBlocking {
        // runBlocking holds the calling thread until DataStore emits its first value.
        getParentalDataStore2(context).data.first()
    }
