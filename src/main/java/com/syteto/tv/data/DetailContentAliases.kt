package com.syteto.tv.data

// The data names ui/detail/DetailContent.kt imports, found in the tree under other names.

/** The parental-controls store (Settings' Parental controls): the PIN hash, the kids lock, the locked categories. */
typealias SettingsRepository = PreferenceStore

/** The signed-in API client, which the kids-sports save goes through. */
typealias AccountSession = ApiClient

/** The title the info panel shows. */
typealias MediaItem = HomeItem

/** A credited person (the info panel's cast and directors, by name). */
typealias Person = TitleCastMember
