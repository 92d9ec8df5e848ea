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
)
