package com.syteto.tv.ui.player

import tracks.FrameRateMatcher

/**
 * True when the track found for [target] and the given value is smooth; false for a null value
 * or when no track is found.
 */
internal class TrackAvailability(private val target: Float?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Both kinds behave the same. A null width, a missing track or a null smooth flag all give
     * false.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Float?)?.let { width -> FrameRateMatcher.find(target, width)?.smooth == true } ?: false
        else -> (value as Float?)?.let { width -> FrameRateMatcher.find(target, width)?.smooth == true } ?: false
    }
}
