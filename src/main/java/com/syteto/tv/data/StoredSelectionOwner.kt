package com.syteto.tv.data

/**
 * One account's stored profile selection: the profile [id], and the process, session epoch and
 * selection epoch it was made under.
 */
data class StoredSelectionOwner(
    val id: String,
    val proc: String,
    val session: Long,
    val selection: Long,
)
