/*
 * Describes a trailer by its key, display name and type string.
 */
package com.syteto.tv.data

data class TrailerInfo(val key: String, val name: String, val type: String)
