/*
 * Holds one static value, built when the class loads from the HomeTitleComposable singleton, the
 * key 1731365565 and false.
 */
package com.syteto.tv.ui.home;

public abstract class HomeComposables {
    public static final androidx.compose.runtime.internal.h homeComposable;

    static {
        HomeTitleComposable content = HomeTitleComposable.INSTANCE;
        homeComposable = new androidx.compose.runtime.internal.h(1731365565, false, content);
    }
}
