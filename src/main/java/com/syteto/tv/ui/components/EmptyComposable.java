package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This renders nothing. It calls S only when obj2 has low bits 2 and C reports true; otherwise it
 * returns at once.
 */
public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.C()) {
                composerImpl.S();
            }
        }
        return Unit.INSTANCE;
    }
}
