/*
 * Builds one s1_2 from a coil.f_2 created with 16 when the class loads; getCache returns that same
 * object.
 */
package com.syteto.tv.ui.home;

import androidx.compose.runtime.s1_2;

public abstract class HomeCacheHolder {
    public static final s1_2 cache;

    static {
        coil.f_2 factory = new coil.f_2(16);
        cache = new s1_2(factory);
    }

    public static final s1_2 getCache() {
        return cache;
    }
}
