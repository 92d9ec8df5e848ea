/*
 * Describes an alternate channel by id, name and number, with an optional feed.
 */
package com.syteto.tv.data

data class ChannelAlternate(
    val id: String,
    val name: String,
    val number: Int,
    val feed: String?,
)
