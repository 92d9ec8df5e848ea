/*
 * Captures the width, height, child content and flags for RailLayouts.RailContainer, and re-runs
 * that call when invoked with a Composer, returning Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerContentLambda implements Function2 {
    public final float width;
    public final float height;
    public final androidx.compose.runtime.internal.h content;
    public final int changedBits;
    public final int extraFlags;

    public SpacerContentLambda(float paddingWidth, float paddingHeight, androidx.compose.runtime.internal.h child, int changedParam, int flags) {
        width = paddingWidth;
        height = paddingHeight;
        content = child;
        changedBits = changedParam;
        extraFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedVar) {
        ((Number) changedVar).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored 6 becomes 7; extraFlags goes
        // to RailContainer unchanged as its last argument.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        RailLayouts.RailContainer(width, height, content, (Composer) composer, _changed, extraFlags);
        return Unit.INSTANCE;
    }
}
