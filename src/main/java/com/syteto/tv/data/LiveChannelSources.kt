/*
 * Pairs a possibly absent LiveChannel2 with the list of LiveSource entries that go with it.
 */
package com.syteto.tv.data

data class LiveChannelSources(
    val channel: LiveChannel2?,
    val sources: List<LiveSource>,
)
