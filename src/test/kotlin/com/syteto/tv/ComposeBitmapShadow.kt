package com.syteto.tv

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowLegacyBitmap
import org.robolectric.shadows.ShadowNativeBitmap

/**
 * Robolectric's legacy Bitmap shadow lacks the createBitmap overload that Compose calls to cache a
 * vector icon (with DisplayMetrics and ColorSpace), so drawing an Icon failed; this adds it. The
 * native graphics mode keeps its own shadow.
 */
@Implements(value = Bitmap::class, isInAndroidSdk = false, shadowPicker = ComposeBitmapShadow.Picker::class)
class ComposeBitmapShadow : ShadowLegacyBitmap() {
    class Picker : GraphicsShadowPicker<Any>(ComposeBitmapShadow::class.java, ShadowNativeBitmap::class.java)

    companion object {
        @JvmStatic
        @Implementation
        fun createBitmap(
            display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace?,
        ): Bitmap = Bitmap.createBitmap(display, width, height, config, hasAlpha)
    }
}
