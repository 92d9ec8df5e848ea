package com.syteto.tv.ui.auth;

import androidx.compose.foundation.text.p0_2;
import sections.SectionComponents;

/**
 * Renders SectionComponents.authField again with the arguments captured from the original call.
 * The changedArg supplied at invoke time is ignored.
 */
public final class AuthFieldContent2 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.input.D_2 value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final String label;
    public final boolean secure;
    public final kotlin.jvm.functions.Function1 onAction;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final int inputType;
    public final p0_2 keyboardConfig;
    public final boolean enabled;
    /**
     * Colors are held as raw long values and passed through untouched.
     */
    public final long textColor;
    public final long hintColor;
    public final long backgroundColor;
    public final long focusedBackgroundColor;
    public final long borderColor;
    public final long focusedBorderColor;
    public final androidx.compose.ui.Modifier modifier;
    public final int $$dirty;

    public AuthFieldContent2(androidx.compose.ui.text.input.D_2 value, kotlin.jvm.functions.Function1 onValueChange, String label,
            boolean secure, kotlin.jvm.functions.Function1 onAction, androidx.compose.ui.focus.FocusRequester focusRequester, int inputType,
            p0_2 keyboardConfig, boolean enabled, long textColor, long hintColor, long backgroundColor,
            long focusedBackgroundColor, long borderColor, long focusedBorderColor, androidx.compose.ui.Modifier modifier,
            int dirty) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.secure = secure;
        this.onAction = onAction;
        this.focusRequester = focusRequester;
        this.inputType = inputType;
        this.keyboardConfig = keyboardConfig;
        this.enabled = enabled;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.backgroundColor = backgroundColor;
        this.focusedBackgroundColor = focusedBackgroundColor;
        this.borderColor = borderColor;
        this.focusedBorderColor = focusedBorderColor;
        this.modifier = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Bit 0 of the captured dirty mask is forced on, and every other bit is kept from the
        // original call. For example, a dirty of 6 is passed as 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        String label = this.label;
        p0_2 keyboardConfig = this.keyboardConfig;
        long focusedBorderColor = this.focusedBorderColor;
        androidx.compose.ui.Modifier modifier = this.modifier;
        SectionComponents.authField(value, onValueChange, label, secure, onAction, focusRequester, inputType,
                keyboardConfig, enabled, textColor, hintColor, backgroundColor, focusedBackgroundColor, borderColor,
                focusedBorderColor, modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
