/*
 * Holds every argument of one SectionComponents.authField call and replays that call each time it
 * is invoked with a composer. The constructor captures the text value, two callbacks, the focus
 * handle, the input type and keyboard settings, the enabled flag, six colour longs, the modifier
 * and a flag word. invoke casts its first argument to androidx.compose.runtime.n_2, derives a
 * flags int from the stored $$dirty and forwards the sixteen captured values plus the composer and
 * those flags. The second invoke argument is never read, so every call renders from the same
 * captured inputs.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.foundation.text.p0_2;
import sections.SectionComponents;

public final class AuthFieldContent2 implements G3.e_2 {
    public final androidx.compose.ui.text.input.D_2 value;
    public final G3.c_2 onValueChange;
    public final String label;
    public final boolean secure;
    public final G3.c_2 onAction;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final int inputType;
    public final p0_2 keyboardConfig;
    public final boolean enabled;
    /**
     * The six colour fields are forwarded as raw longs in this order: text, hint, background,
     * focused background, border, focused border.
     */
    public final long textColor;
    public final long hintColor;
    public final long backgroundColor;
    public final long focusedBackgroundColor;
    public final long borderColor;
    public final long focusedBorderColor;
    public final androidx.compose.ui.s modifier;
    /**
     * Flag word given at construction; invoke does not hand it to authField directly but first ORs
     * in bit 0 and runs it through b_2.D.
     */
    public final int $$dirty;

    public AuthFieldContent2(androidx.compose.ui.text.input.D_2 value, G3.c_2 onValueChange, String label,
            boolean secure, G3.c_2 onAction, androidx.compose.ui.focus.C_2 focusRequester, int inputType,
            p0_2 keyboardConfig, boolean enabled, long textColor, long hintColor, long backgroundColor,
            long focusedBackgroundColor, long borderColor, long focusedBorderColor, androidx.compose.ui.s modifier,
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // OR with 1 forces bit 0 on before b_2.D sees the value; e.g. a $$dirty of 6 (binary 110)
        // becomes 7 (binary 111), while 7 stays 7.
        int changed = androidx.compose.runtime.b_2.D(this.$$dirty | 1);
        String label = this.label;
        p0_2 keyboardConfig = this.keyboardConfig;
        long focusedBorderColor = this.focusedBorderColor;
        androidx.compose.ui.s modifier = this.modifier;
        // Argument order must match authField exactly: the sixteen captured values first, then the
        // composer, then the derived flags last.
        SectionComponents.authField(value, onValueChange, label, secure, onAction, focusRequester, inputType,
                keyboardConfig, enabled, textColor, hintColor, backgroundColor, focusedBackgroundColor, borderColor,
                focusedBorderColor, modifier, composer, changed);
        // The same v3.w_2.a field is returned whatever authField does.
        return v3.w_2.a;
    }
}
