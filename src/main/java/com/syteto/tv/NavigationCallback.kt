/*
 * Turns every navigation click into a call on ContentLambda2: invoke casts the untyped argument to
 * what its kind expects (a title String, a HomeRow or a NavDestination) and picks navigateTo,
 * navigateToTab or pushDestination. A kind value with no matching constant falls back to the
 * browse route, so the argument must then be a String.
 */
package com.syteto.tv

import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.browse.BrowseRails2
import com.syteto.tv.ui.components.NavDestination
import kotlinx.coroutines.CoroutineScope

// Click handler shared by several navigation call sites; [kind] selects the behaviour.
// Kinds without their own branch open the browse route for the given title.
class NavigationCallback(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {

            BROWSE_AXIS -> ContentLambda2.navigateTo(
                activity,
                scope,
                BrowseRoute(arg as String),
            )

            VIEW_ALL -> {
                // Collection rows open the fixed collection destination. Other rows push a
                // view-all action only when toBrowseSpec yields a spec, so a null spec leaves the
                // click without effect.
                val row = arg as HomeRow
                if (row.category == "collection") {
                    ContentLambda2.navigateTo(activity, scope, CollectionDestination)
                } else {
                    val spec = BrowseRails2.toBrowseSpec(row)
                    if (spec != null) {
                        ContentLambda2.pushDestination(
                            activity,
                            ViewAllAction(spec),
                        )
                    }
                }
            }

            HERO_TAB -> ContentLambda2.navigateToTab(
                activity,
                scope,
                arg as NavDestination,
            )

            CHANNEL_LOGO -> ContentLambda2.navigateTo(
                activity,
                scope,
                BrowseRoute(arg as String),
            )

            COLLECTION_TITLE -> ContentLambda2.navigateTo(
                activity,
                scope,
                BrowseRoute(arg as String),
            )

            COLLECTION_DEST -> ContentLambda2.navigateToTab(
                activity,
                scope,
                arg as NavDestination,
            )

            else -> ContentLambda2.navigateTo(
                activity,
                scope,
                BrowseRoute(arg as String),
            )
        }
    }

    companion object {
        /**
         * Kind codes run from 0 to 5; a wrong argument type for the chosen kind fails at the cast.
         */
        const val BROWSE_AXIS: Int = 0
        const val VIEW_ALL: Int = 1
        const val HERO_TAB: Int = 2
        const val CHANNEL_LOGO: Int = 3
        const val COLLECTION_TITLE: Int = 4
        const val COLLECTION_DEST: Int = 5
    }
}
