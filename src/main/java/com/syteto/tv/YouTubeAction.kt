/*
 * Route holding a video id, a title and a nullable HomeItem; toString labels it YouTube.
 */
package com.syteto.tv

import com.syteto.tv.data.HomeItem

data class YouTubeAction(
    val videoId: String,
    val title: String,
    val from: HomeItem?,
) : Route {
    override fun toString() = "YouTube(videoId=$videoId, title=$title, from=$from)"
}
