/*
 * Captures the arguments of a SectionComponents.authForm call and replays that call when invoked
 * with a composer. Those arguments are one text value with its change callback, loading, error and
 * submitting flags, an edit callback, three focus handles, a message, submit and cancel callbacks
 * and an AppColors theme. Both branches of the switch in invoke make the identical call, so the
 * kind chosen at construction does not change what is rendered.
 */
package com.syteto.tv.ui.auth;

import sections.SectionComponents;
import app.theme.AppColors;

/**
 * Field order here follows the authForm parameter order used in invoke, apart from kind, which
 * only drives the switch.
 */
public final class AuthFormContent implements G3.e_2 {
    public final int kind;
    public final androidx.compose.ui.text.input.D_2 value;
    public final G3.c_2 onValueChange;
    public final boolean loading;
    public final G3.c_2 onEdit;
    public final androidx.compose.ui.focus.C_2 firstFocus;
    public final androidx.compose.ui.focus.C_2 secondFocus;
    public final androidx.compose.ui.focus.C_2 thirdFocus;
    public final boolean hasError;
    public final String message;
    public final boolean submitting;
    public final G3.a_2 onSubmit;
    public final G3.a_2 onCancel;
    /**
     * Passed to authForm as the last value argument, right before the composer.
     */
    public final AppColors $theme;

    public AuthFormContent(androidx.compose.ui.text.input.D_2 value, G3.c_2 onValueChange, boolean loading,
            G3.c_2 onEdit, androidx.compose.ui.focus.C_2 firstFocus, androidx.compose.ui.focus.C_2 secondFocus,
            androidx.compose.ui.focus.C_2 thirdFocus, boolean hasError, String message, boolean submitting,
            G3.a_2 onSubmit, G3.a_2 onCancel, AppColors appColors, int changed, int kind) {
        // The constructor takes kind as its last parameter, after the int changed.
        this.kind = kind;
        this.value = value;
        this.onValueChange = onValueChange;
        this.loading = loading;
        this.onEdit = onEdit;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.hasError = hasError;
        this.message = message;
        this.submitting = submitting;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.$theme = appColors;
    }

    /**
     * Casts the first argument to n_2, never reads the second, and returns v3.w_2.a once authForm
     * returns.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // Case 0 and the default branch are line for line the same, so any kind, e.g. 0 or 7, ends
        // in the same authForm call with the same arguments.
        switch (currentKind) {
            case 0:
                {
                    // Flags come from the fixed constant 1794097 run through b_2.D, so they are
                    // identical on every invocation whatever was passed to the constructor.
                    int changed = androidx.compose.runtime.b_2.D(1794097);
                    AppColors appColors = this.$theme;
                    SectionComponents.authForm(value, onValueChange, loading, onEdit, firstFocus, secondFocus,
                            thirdFocus, hasError, message, submitting, onSubmit, onCancel, appColors, composer, changed);
                    return v3.w_2.a;
                }
            default:
                {
                    int changed = androidx.compose.runtime.b_2.D(1794097);
                    AppColors appColors = this.$theme;
                    SectionComponents.authForm(value, onValueChange, loading, onEdit, firstFocus, secondFocus,
                            thirdFocus, hasError, message, submitting, onSubmit, onCancel, appColors, composer, changed);
                    return v3.w_2.a;
                }
        }
    }
}
