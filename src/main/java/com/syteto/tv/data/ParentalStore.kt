package com.syteto.tv.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Changing the name points at a different file, leaving earlier settings unread.
 */
// Context.parentalDataStore is declared once, in ParentalDataStoreKt.kt.
