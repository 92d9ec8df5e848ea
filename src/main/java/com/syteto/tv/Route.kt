package com.syteto.tv

import com.syteto.tv.data.HomeItem

/**
 * One screen of the app. Objects compare with ==, the rest are data classes. The flat route
 * classes of the tree (PlayerRoute, Detail, BrowseRoute, ...) are the cases that carry data.
 */
sealed interface Route {
    data object Splash : Route
    data object Home : Route
    data object Login : Route
    data object Onboarding : Route
    data object ServerOnboarding : Route
    data object LinkSetup : Route
    data object Subscribe : Route
    data object Profiles : Route
    data object ProfileCreate : Route
    data object LiveTv : Route
    data object Guide : Route
    data object Online : Route
    data object Search : Route
    data object Settings : Route
    data object Discover : Route
    /** The multi-view grid of live channels (ui/multiview); the tree's callers name it ChannelListState. */
    data object MultiView : Route

    data class SourcePicker(val item: HomeItem, val viaEpisodePicker: Boolean) : Route

    data class Person(val personId: Long, val name: String, val headshotUrl: String?) : Route

    typealias ProfileEdit = EditProfile
    typealias Player = PlayerRoute
    typealias Detail = com.syteto.tv.Detail
    typealias Browse = BrowseRoute
    typealias Episodes = EpisodePicker
    typealias YouTube = YouTubeAction
    typealias Group = DiscoverGroup
    typealias ViewAll = ViewAllAction
    typealias WebPlayer = WebPlayerAction
}

typealias StartupRestore = Snapshot

/** The source picker's route under the name the source loader (SourceOptionsLoader) reads. */
typealias PlaybackResult = Route.SourcePicker
