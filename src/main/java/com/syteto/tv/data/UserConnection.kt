/*
 * Connection record with a numeric id, a kind label and an optional backup warning.
 */
package com.syteto.tv.data

data class UserConnection(
    val id: Long,
    val kind: String,
    val backupWarning: String?
)
