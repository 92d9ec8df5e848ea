/*
 * Returns the media3 Format of the track at an index within the wrapped Tracks.Group.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.Format
import androidx.media3.common.Tracks

class TrackFormatGetter(
    private val receiver: Tracks.Group,
) : Function1<Int, Format> {

    override fun invoke(index: Int): Format {
        return receiver.getTrackFormat(index)
    }
}
