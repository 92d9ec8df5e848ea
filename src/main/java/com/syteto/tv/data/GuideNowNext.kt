package com.syteto.tv.data

/** Current and next programme of one channel; a missing programme is null. */
data class GuideNowNext(
    val preTipStartsAt: Long?,
    val channelId: String,
    val name: String,
    val logo: String?,
    val now: GuideProgramme?,
    val next: GuideProgramme?,
    val hasNow: Boolean,
    val hasNext: Boolean,
)
