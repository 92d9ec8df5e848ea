/*
 * Exposes one Preferences DataStore, stored under the name mira_tv_hd_notify, that any Context can
 * reach.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.hdNotifyDataStore: DataStore<Preferences> by preferencesDataStore(name = "mira_tv_hd_notify")
