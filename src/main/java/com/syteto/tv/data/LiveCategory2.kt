/*
 * Pairs a live category name with its number of channels.
 */
package com.syteto.tv.data

data class LiveCategory2(val name: String, val channelCount: Int)
