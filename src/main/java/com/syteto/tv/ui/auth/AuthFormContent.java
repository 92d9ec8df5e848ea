package com.syteto.tv.ui.auth;

import sections.SectionComponents;
import app.theme.AppColors;

/**
 * Renders SectionComponents.authForm with the captured arguments. Both kinds run identical code,
 * so kind has no effect on the output.
 */
public final class AuthFormContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.text.input.D_2 value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final boolean loading;
    public final kotlin.jvm.functions.Function1 onEdit;
    public final androidx.compose.ui.focus.FocusRequester firstFocus;
    public final androidx.compose.ui.focus.FocusRequester secondFocus;
    public final androidx.compose.ui.focus.FocusRequester thirdFocus;
    public final boolean hasError;
    public final String message;
    public final boolean submitting;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final AppColors $theme;

    /**
     * The changed argument is not stored. Every render passes the same fixed mask instead.
     */
    public AuthFormContent(androidx.compose.ui.text.input.D_2 value, kotlin.jvm.functions.Function1 onValueChange, boolean loading,
            kotlin.jvm.functions.Function1 onEdit, androidx.compose.ui.focus.FocusRequester firstFocus, androidx.compose.ui.focus.FocusRequester secondFocus,
            androidx.compose.ui.focus.FocusRequester thirdFocus, boolean hasError, String message, boolean submitting,
            kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function0 onCancel, AppColors appColors, int changed, int kind) {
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

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (currentKind) {
            case 0:
                {
                    // The mask passed on is a fixed value, not changedArg. Flags from the caller
                    // therefore never reach authForm. Any new parameter added to authForm has to
                    // be captured here and passed in the same order.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1794097);
                    AppColors appColors = this.$theme;
                    SectionComponents.authForm(value, onValueChange, loading, onEdit, firstFocus, secondFocus,
                            thirdFocus, hasError, message, submitting, onSubmit, onCancel, appColors, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1794097);
                    AppColors appColors = this.$theme;
                    SectionComponents.authForm(value, onValueChange, loading, onEdit, firstFocus, secondFocus,
                            thirdFocus, hasError, message, submitting, onSubmit, onCancel, appColors, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
