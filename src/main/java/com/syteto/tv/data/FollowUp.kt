/*
 * Holds a follow-up's label and text as a plain value.
 */
package com.syteto.tv.data

data class HeyMiraFollowUp(
    val label: String,
    val text: String,
)
