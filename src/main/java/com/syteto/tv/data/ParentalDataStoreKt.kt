package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// ---- Storage wrapper -----------------------------

val Context.parentalDataStore by preferencesDataStore(name = "mira_tv_parental")
