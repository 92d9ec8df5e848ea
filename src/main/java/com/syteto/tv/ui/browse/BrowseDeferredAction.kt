/*
 * A no-argument action whose integer mode picks the branch. Mode 0 records a home row's rail type
 * and hands back the row. Mode 1 builds a DiscoverGroupSpec from a discover category and group.
 * Any other mode handles a profile pick. Both value and extra are cast to the mode's types.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.discover.DiscoverCategory
import com.syteto.tv.ui.discover.DiscoverGroupSpec
import com.syteto.tv.ui.profiles.isLocked

internal class BrowseDeferredAction(
    private val onResult: (Any?) -> Unit,
    private val value: Any?,
    private val extra: Any?,
    private val mode: Int
) : () -> Unit {

    /**
     * Profile picks use mode 2 and pass the pending-PIN state as extra.
     */
    constructor(profile: Profile, onResult: (Any?) -> Unit, pendingProfilePinState: MutableState<Any?>) : this(
        onResult, profile, pendingProfilePinState, 2
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val row = value as HomeRow
                val tabType = extra as String
                // For example, tab " TV " becomes "tv", while a tab "all" with a null mediaType
                // falls back to "movie".
                val tabKey = tabType.trim().lowercase()
                val railTypeKey = when (tabKey) {
                    "tv", "movie" -> tabKey
                    else -> row.mediaType ?: "movie"
                }
                // railSurfaces is shared, so the write locks on the map itself before the row is
                // handed on.
                synchronized(BrowseRails2.railSurfaces) {
                    BrowseRails2.railSurfaces[row] = railTypeKey
                }
                onResult(row)
            }

            1 -> {
                val group = extra as DiscoverGroup
                onResult(
                    DiscoverGroupSpec(
                        kind = value as DiscoverCategory,
                        id = group.id,
                        name = group.name,
                        posterUrl = group.posterUrl
                    )
                )
            }

            else -> {
                val profile = value as Profile
                // A locked profile is stored in the pending state, and onResult is not called.
                if (isLocked(profile)) {
                    (extra as MutableState<Any?>).value = profile
                } else {
                    onResult(profile)
                }
            }
        }
    }
}
