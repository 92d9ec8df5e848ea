package com.syteto.tv.ui.player

/*
 * The player package's names for classes it has under other names (the tree's player files were
 * named apart).
 */

/** A guide channel of the player's live hooks (PlayerLiveHooks): a live channel of the guide. */
typealias Channel = com.syteto.tv.data.LiveChannel2

/** A candidate's ranking metadata, by URL. */
typealias RankedMeta = com.syteto.tv.data.CandidateMeta

/** Where the acceptance watchdog stands with the playing source. */
typealias SourceAcceptanceState = ProbeState

/** A subtitle choice of the settings panel: a text track. */
typealias SubtitleOption = TextOption

/** Where the settings panel puts the focus first (a section's first row), by the names its rows use. */
typealias FocusTarget = TrackKind
typealias SettingsFocusTarget = TrackKind

/** The switch-source list's ranking (its labels by row). */
typealias RankedTracks = RankedSources
