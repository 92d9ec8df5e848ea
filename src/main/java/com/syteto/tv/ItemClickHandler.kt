/*
 * Adapts item clicks to a plain (Any?) -> Unit callback: each handler captures the activity, API
 * client, coroutine scope, live-TV state and three preference holders when it is built, and invoke
 * forwards all of them with the clicked item to routeItem.
 */
package com.syteto.tv

import androidx.compose.runtime.MutableState as p0_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope

/**
 * Item click handler that routes the clicked [HomeItem] to playback or its detail
 * screen; every [kind] currently behaves the same.
 */
class ItemClickHandler(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val scope: CoroutineScope,
    private val liveTvState: LiveTvViewModel3,
    private val preferredLanguage: p0_2<String>,
    private val preferredVariant: p0_2<String>,
    private val playCamQuality: p0_2<Boolean>,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument must be a HomeItem; a null or differently typed value makes the cast throw
     * before routeItem runs.
     */
    override fun invoke(arg: Any?) {
        when (kind) {

            SEARCH -> routeItem(
                activity, api, scope, liveTvState,
                preferredLanguage, preferredVariant, playCamQuality,
                arg as HomeItem,
            )

            else -> routeItem(
                activity, api, scope, liveTvState,
                preferredLanguage, preferredVariant, playCamQuality,
                arg as HomeItem,
            )
        }
    }

    companion object {
        const val SEARCH: Int = 0
    }
}
