/*
 * Records an optional owner together with session and selection numbers.
 */
package com.syteto.tv.data

data class Provenance(
    val owner: String?,
    val session: Long,
    val selection: Long,
)
