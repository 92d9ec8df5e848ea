package com.syteto.tv.ui.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

/**
 * Records timing marks for the tap started at [startMillis] from [TransferListener] transfer callbacks.
 */
internal class StreamTimingListener(private val startMillis: Long) : TransferListener {
    override fun onTransferStart(source: DataSource, spec: DataSpec, isNetwork: Boolean) {
        if (isNetwork) {
            TapTimeTracker.recordTap(startMillis, "provider_ttfb")
        }
    }

    /**
     * This callback records nothing.
     */
    override fun onTransferEnd(source: DataSource, spec: DataSpec, isNetwork: Boolean) = Unit

    override fun onTransferInitializing(source: DataSource, spec: DataSpec, isNetwork: Boolean) {
        if (isNetwork) {
            TapTimeTracker.recordTap(startMillis, "provider_request")
        }
    }

    /**
     * Counts every positive network read, not just the first, so this mark can be recorded many
     * times per tap. A null path counts as a segment.
     */
    override fun onBytesTransferred(source: DataSource, spec: DataSpec, isNetwork: Boolean, bytesLoaded: Int) {
        // Bytes of an .m3u8 playlist do not count as segment bytes.
        if (isNetwork && bytesLoaded > 0 && !(spec.uri.path ?: "").endsWith(".m3u8")) {
            TapTimeTracker.recordTap(startMillis, "first_ts_or_segment_byte")
        }
    }
}
