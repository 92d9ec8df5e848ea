/*
 * Maps a numeric action id to one change of activity state, so a single callable type can serve as
 * any click handler. Most ids set a route, toggle the display mode, clear a pending navigation,
 * request or dialog, or go back. Several ids share one action: for example, 6, 15, 18, 22 and 23
 * all toggle the display mode. Any id outside 0 through 28 goes back.
 */
package com.syteto.tv

/** Click handlers of [MainActivity]; [actionId] selects which one runs. */
class MainActivityAction(
    val activity: MainActivity,
    val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Id 0 hides the loading state and the menu, then marks the intent as handled.
                MainActivity.setLoading(activity, false)
                activity.setMenuVisible(false)
                activity.intentHandled.value = true
            }
            // Ids 1, 2, 3 and 17 only clear a pending value, which dismisses it.
            1 -> activity.pendingNavigation.value = null
            2 -> activity.pendingRequest.value = null
            3 -> activity.pendingRequest.value = null
            4 -> {
                // Back from search goes to the default route rather than through navigateBack.
                if (activity.currentRoute() == SearchRoute) {
                    activity.setRoute(DefaultRoute)
                } else {
                    navigateBack(activity)
                }
            }
            5 -> activity.setRoute(SettingsRoute)
            6 -> activity.setDisplayMode(activity.displayMode.value.toggled())
            7 -> activity.setRoute(AboutRoute)
            8 -> openRoute(activity, GuideRoute)
            9 -> {
                // The visible items are emptied before results opens, so it does not start with
                // the previous list.
                activity.visibleItems.value = emptyList()
                openRoute(activity, ResultsRoute)
            }
            10 -> navigateBack(activity)
            11 -> activity.setRoute(LibraryRoute)
            12 -> activity.setRoute(AccountRoute)
            13 -> activity.setRoute(DefaultRoute)
            14 -> activity.setRoute(DefaultRoute)
            15 -> activity.setDisplayMode(activity.displayMode.value.toggled())
            16 -> activity.setRoute(LibraryRoute)
            17 -> activity.pendingDialog.value = null
            18 -> activity.setDisplayMode(activity.displayMode.value.toggled())
            19 -> activity.setRoute(HistoryRoute)
            20 -> navigateBack(activity)
            21 -> activity.setRoute(FavoritesRoute)
            22 -> activity.setDisplayMode(activity.displayMode.value.toggled())
            23 -> activity.setDisplayMode(activity.displayMode.value.toggled())
            24 -> navigateBack(activity)
            25 -> navigateBack(activity)
            26 -> navigateBack(activity)
            27 -> activity.setRoute(LibraryRoute)
            28 -> navigateBack(activity)
            else -> navigateBack(activity)
        }
    }
}
