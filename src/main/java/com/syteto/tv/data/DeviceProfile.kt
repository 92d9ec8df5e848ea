package com.syteto.tv.data

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager

object DeviceProfile {

    /** Tallest mode the display can show, from its reported supported modes. */
    private fun maxDisplayHeight(display: Display): Int {
        // Any exception while reading modes falls through to the current display size rather than
        // failing.
        try {
            val modes = display.supportedModes
            // The largest height across all modes wins; modes of 1080 and 2160 give 2160.
            if (modes.isNotEmpty()) return modes.maxOf { it.physicalHeight }
        } catch (_: Exception) {}
        // Fall back to the current display size, or 2160 if it is unknown.
        val size = Point()
        display.getSize(size)
        return if (size.y <= 0) 2160 else size.y
    }

    private fun hasHdr(display: Display): Boolean {
        // HDR10 / HLG / Dolby Vision capability from the display's HDR caps.
        try {
            // Null caps or an empty type list count as no HDR here and fall through.
            if (display.hdrCapabilities?.supportedHdrTypes?.isNotEmpty() == true) return true
        } catch (_: Exception) {}
        // On Android 14+ the display itself can report HDR support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // isHdr exists only from API 34, hence the version guard.
                if (display.isHdr) return true
            } catch (_: Exception) {}
        }
        return false
    }

    /**
     * Reads the default display on every call; nothing is cached.
     */
    fun current(context: Context): DeviceCaps {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        return DeviceCaps(
            maxHeight = maxDisplayHeight(display),
            hdr = hasHdr(display),
        )
    }
}
