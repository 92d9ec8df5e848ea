/*
 * Holds every argument of one profileSurface call and, each time it is invoked with a Composer,
 * makes that call again with the same values. The flags it passes on come from the stored changed
 * and changedFlags, not from the int argument.
 */
package com.syteto.tv.ui.profiles;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenUpdateBlock implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final androidx.compose.runtime.internal.h content;
    public final int changed;
    public final int changedFlags;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function0 onAvatarClick;
    public final r.e_2 style;

    /**
     * The first Function0 is stored as onAvatarClick and the second as onAction. Both go back to
     * profileSurface in that same order, so swapping them here swaps the two handlers.
     */
    public ProfileScreenUpdateBlock(Function0 function0, Modifier modifier, r.e_2 shapeSpec, long j, long j2, Function0 function02, androidx.compose.runtime.internal.h composableLambda, int i, int i2) {
        this.onAvatarClick = function0;
        this.modifier = modifier;
        this.style = shapeSpec;
        this.containerColor = j;
        this.contentColor = j2;
        this.onAction = function02;
        this.content = composableLambda;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit of changed is forced on before b_2.D, so a stored 4 goes in as 5.
        // changedFlags is forwarded unchanged as the last argument.
        int iUpdateChangedFlags = androidx.compose.runtime.b_2.D(this.changed | 1);
        r.e_2 shapeSpec = this.style;
        int i = this.changedFlags;
        ProfileScreens.profileSurface(this.onAvatarClick, this.modifier, shapeSpec, this.containerColor, this.contentColor, this.onAction, this.content, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
