/*
 * Turns a two-argument play callback into a navigation push on MainActivity. Kind 0 opens a
 * YouTubeAction for a video id and title; any other kind wraps a numeric id in a movie HomeItem
 * and opens Detail.
 */
package com.syteto.tv

import com.syteto.tv.data.HomeItem

class PlayActionHandler(
    val activity: MainActivity,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val videoId = first as String
            val title = second as String
            activity.pushDestination(YouTubeAction(videoId, title, null))
            Unit
        }
        else -> {
            val id = first as Long
            val title = second as String
            val item = HomeItem(id.toString(), title, "movie", null, null)
            activity.pushDestination(Detail(item))
            Unit
        }
    }
}
