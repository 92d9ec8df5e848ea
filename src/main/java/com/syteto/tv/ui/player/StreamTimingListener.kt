package com.syteto.tv.ui.player

/**
 * Records timing marks for the tap started at [startMillis] from [F0.B_2] transfer callbacks.
 */
internal class StreamTimingListener(private val startMillis: Long) : F0.B_2 {
    override fun d(source: F0.c_2, spec: F0.l_2, isNetwork: Boolean) {
        if (isNetwork) {
            TapTimeTracker.recordTap(startMillis, "provider_ttfb")
        }
    }

    /**
     * This callback records nothing.
     */
    override fun c(source: F0.c_2, spec: F0.l_2, isNetwork: Boolean) = Unit

    override fun a(source: F0.c_2, spec: F0.l_2, isNetwork: Boolean) {
        if (isNetwork) {
            TapTimeTracker.recordTap(startMillis, "provider_request")
        }
    }

    /**
     * Counts every positive network read, not just the first, so this mark can be recorded many
     * times per tap. A null path counts as a segment.
     */
    override fun b(source: F0.c_2, spec: F0.l_2, isNetwork: Boolean, bytesLoaded: Int) {
        // Bytes of an .m3u8 playlist do not count as segment bytes.
        if (isNetwork && bytesLoaded > 0 && !(spec.a.path ?: "").endsWith(".m3u8")) {
            TapTimeTracker.recordTap(startMillis, "first_ts_or_segment_byte")
        }
    }
}
