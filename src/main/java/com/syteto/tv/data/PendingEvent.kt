/*
 * Holds one event's name, level and JSON detail object.
 */
package com.syteto.tv.data

import org.json.JSONObject

data class PendingEvent(
    val event: String,
    val level: String,
    val detail: JSONObject
)
