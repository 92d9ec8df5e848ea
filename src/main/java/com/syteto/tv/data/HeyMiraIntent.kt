/*
 * Carries an intent's type, query text and requested action, plus a flag for whether clarification
 * is needed.
 */
package com.syteto.tv.data

data class HeyMiraIntent(
    val type: String,
    val query: String,
    val needsClarification: Boolean,
    val requestedAction: String,
)
