/*
 * Declares one static composition local at class load, with coil.f_2(20) given as its default
 * factory for when no value is provided.
 */
package com.syteto.tv.ui.player;

public abstract class PlayerImageCache {
    public static final androidx.compose.runtime.ProvidableCompositionLocal imageLoader;

    static {
        coil.f_2 factory = new coil.f_2(20);
        imageLoader = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(factory);
    }
}
