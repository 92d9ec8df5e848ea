/*
 * Draws nothing; its only work is to let the composer skip this group when nothing changed.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Tests bits 0 and 1 of obj2: 2 or 6 allow skipping, while 3 or 0 just return Unit.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
