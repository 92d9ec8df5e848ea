package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate is top-level, so every Context shares one "mira_tv_profiles"
 * store.
 */
val Context.profileDataStore by preferencesDataStore(name = "mira_tv_profiles")

/** The state's id when it is server-backed and not blank, else null. */
val AppState?.usableNameOrNull: String?
    get() {
        if (this == null) return null
        val stateId = this.id
        // A blank id or a state that is not server-backed both give null.
        return if (stateId != null && serverBacked && !stateId.isBlank()) stateId else null
    }

/**
 * Field-wise merge of a fresh server snapshot with the local cache.
 * The server wins, except that [AppState.kidsAllowSports] keeps the local
 * value when the server did not send one.
 */
fun mergeWithLocal(
    server: AppState,
    local: AppState,
): AppState =
    if (server.kidsAllowSportsFromServer) server
    else server.copy(kidsAllowSports = local.kidsAllowSports)
