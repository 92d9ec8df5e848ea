package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.TasteOnboarding

/**
 * Home feed and taste-onboarding state.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val rows: List<HomeRow> = emptyList(),
    val hero: HomeItem? = null,
    val liveEventHero: LiveEventCard? = null,
    val homeCachedAtMs: Long? = null,
    val error: String? = null,
    /** True when [rows] came from the on-device cache. */
    val fromCache: Boolean = false,
    val kidsVerified: Boolean = false,
    /** The catalog the primer renders. */
    val tastePrimer: TasteOnboarding? = null,
    /** True while the "Build my For You" build is in flight. */
    val tasteSubmitting: Boolean = false,
    /** Non-null when the last build attempt failed; drives the primer's inline error. */
    val tasteError: String? = null,
) {
    /** The live event Home's hero shows in place of a title. */
    val liveChannel: LiveEventCard? get() = liveEventHero

    /** The title Home's hero features. */
    val featured: HomeItem? get() = hero

    /** A kids profile sees rows only once they were verified as kids content. */
    val kidsReady: Boolean get() = kidsVerified

    /** True when the painted rows hold a For You rail. */
    val personalized: Boolean get() = hasForYouRows(rows)

    /** The taste primer Home asks with. */
    val tastePrompt: TasteOnboarding? get() = tastePrimer
}

/** The last painted Home state of each account scope and profile, kept while the process lives. */
object HomeSnapshots {
    val byKey = mutableMapOf<String, HomeUiState>()
}

/** Keeps [state] as the Home snapshot of [accountScope] and [profileId]. */
fun saveHomeSnapshot(accountScope: String, profileId: String?, state: HomeUiState) {
    HomeSnapshots.byKey[accountScope + "|" + (profileId ?: "default")] = state
}
