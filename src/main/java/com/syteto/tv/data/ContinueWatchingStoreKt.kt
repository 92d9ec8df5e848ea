package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// Separate preferences DataStore file for the continue-watching ledger.
val Context.continueWatchingDataStore by preferencesDataStore(name = "mira_tv_continue_watching")
