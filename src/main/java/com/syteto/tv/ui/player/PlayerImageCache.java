package com.syteto.tv.ui.player;

public abstract class PlayerImageCache {
    public static final androidx.compose.runtime.s1_2 imageLoader;

    static {
        // Built once when the class loads, so every reader shares one holder.
        coil.f_2 factory = new coil.f_2(20);
        imageLoader = new androidx.compose.runtime.s1_2(factory);
    }
}
