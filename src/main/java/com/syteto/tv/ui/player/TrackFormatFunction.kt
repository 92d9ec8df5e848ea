/*
 * Adapts a Tracks.Group into a function from track index to that track's Format.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.Format
import androidx.media3.common.Tracks

class TrackFormatFunction(
    private val receiver: Tracks.Group,
) : (Int) -> Format {
    override fun invoke(index: Int): Format = receiver.getTrackFormat(index)
}
