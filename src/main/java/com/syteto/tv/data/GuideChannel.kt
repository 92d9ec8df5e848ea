/*
 * One programme-guide row for a channel: identity and display fields, optional stream and
 * connection ids, favourite flag, programmes with now/next entries, archive days and catch-up URL.
 */
package com.syteto.tv.data

data class GuideChannel(
    val id: String,
    val channelKey: String,
    val name: String,
    val category: String,
    val logo: String?,
    val streamId: String?,
    val connId: Int?,
    val favorite: Boolean,
    val programmes: List<GuideProgramme>,
    val now: GuideProgramme?,
    val next: GuideProgramme?,
    val hasNow: Boolean,
    val hasNext: Boolean,
    val archiveDays: Int,
    val catchupUrl: String?,
)
