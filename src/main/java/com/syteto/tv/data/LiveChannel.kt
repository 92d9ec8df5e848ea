/*
 * Plain record for one live channel: number, group, now/next titles and stream URL.
 */
package com.syteto.tv.data

data class LiveChannel(
    val id: String,
    val number: String,
    val name: String,
    val group: String,
    val nowPlaying: String,
    val nextUp: String,
    val streamUrl: String,
)
