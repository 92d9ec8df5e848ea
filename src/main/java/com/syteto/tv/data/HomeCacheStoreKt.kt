package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** Separate preferences DataStore file for the home-screen cache. */
val Context.homeCacheDataStore by preferencesDataStore(name = "mira_tv_home_cache")
