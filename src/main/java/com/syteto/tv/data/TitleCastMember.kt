package com.syteto.tv.data

/** One credited person of a title: name, the role played, and a headshot URL. */
data class TitleCastMember(
    val name: String,
    val character: String?,
    val profileUrl: String?,
) {
    val profilePath: String? get() = profileUrl
}
