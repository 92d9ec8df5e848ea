package com.syteto.tv.data

/** A channel in the user's list with its number, current and next programme, and alternates. */
data class MyChannel(
    val channel: LiveChannel2,
    val number: Int,
    val now: GuideProgramme?,
    val next: GuideProgramme?,
    val nearby: Boolean,
    val providerLogo: String?,
    val registryLogo: String?,
    val alternates: java.util.ArrayList<LiveChannel2>,
    val rankingScore: Double,
)
