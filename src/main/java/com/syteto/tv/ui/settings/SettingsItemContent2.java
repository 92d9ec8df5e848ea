/*
 * Re-runs a TvButton call. It keeps every argument of the call and, when invoked with a Composer,
 * calls SettingsScreenKt.TvButton again with the same arguments. The integer given as the second
 * argument is unboxed and not used.
 */
package com.syteto.tv.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemContent2 implements Function2 {
    public final androidx.compose.runtime.internal.h content;
    public final Function0 onClick;
    public final float width;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public SettingsItemContent2(Function0 onClick, androidx.compose.ui.Modifier modifier, androidx.compose.ui.focus.FocusRequester focusRequester, boolean enabled, float width, String label, androidx.compose.runtime.internal.h content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.width = width;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of changedFlags is forced on before it goes to updateChangedFlags, so 4 becomes 5 and
        // 5 stays 5. defaultFlags is passed unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        androidx.compose.runtime.internal.h content = this.content;
        int defaults = this.defaultFlags;
        // The content lambda and defaultFlags are passed through as received, so TvButton sees the
        // same parameter defaults as on the call that created this object.
        SettingsScreenKt.TvButton(this.onClick, this.modifier, this.focusRequester, this.enabled, this.width, this.label, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
