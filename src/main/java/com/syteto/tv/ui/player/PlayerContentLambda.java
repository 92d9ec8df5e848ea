package com.syteto.tv.ui.player;

import com.syteto.tv.data.SourceOption;

/**
 * One class serves four composable call shapes. Each constructor fixes variant, and content,
 * target and number change meaning with it: label, modifier and flags for 0 to 2; source, focus
 * requester and index for 3.
 */
public final class PlayerContentLambda implements G3.e_2 {
    public final int variant;
    public final Object content;
    public final int number;
    public final boolean enabled;
    public final G3.a_2 onClick;
    public final Object target;

    /**
     * In variant 3, number holds the source index rather than changed flags, and target holds a
     * focus requester.
     */
    public PlayerContentLambda(SourceOption source, int index, boolean enabled, G3.a_2 onClick, androidx.compose.ui.focus.C_2 focusRequester, int defaults) {
        this.variant = 3;
        this.content = source;
        this.number = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.target = focusRequester;
    }

    public PlayerContentLambda(String label, boolean enabled, androidx.compose.ui.s modifier, G3.a_2 onClick, int changed) {
        this.variant = 1;
        this.content = label;
        this.enabled = enabled;
        this.target = modifier;
        this.onClick = onClick;
        this.number = changed;
    }

    public PlayerContentLambda(boolean enabled, String label, G3.a_2 onClick, androidx.compose.ui.s modifier, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.content = label;
        this.onClick = onClick;
        this.target = modifier;
        this.number = changed;
    }

    public PlayerContentLambda(boolean enabled, String label, androidx.compose.ui.s modifier, G3.a_2 onClick, int changed) {
        this.variant = 2;
        this.enabled = enabled;
        this.content = label;
        this.target = modifier;
        this.onClick = onClick;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    // Bit 0 is set on the captured flags before they are forwarded: 0 becomes 1, 6
                    // becomes 7, 1 stays 1.
                    int changed = androidx.compose.runtime.b_2.D(this.number | 1);
                    String label = (String) this.content;
                    androidx.compose.ui.s modifier = (androidx.compose.ui.s) this.target;
                    G.c_2.l(this.enabled, label, modifier, this.onClick, composer, changed);
                    return v3.w_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = androidx.compose.runtime.b_2.D(this.number | 1);
                    androidx.compose.ui.s modifier = (androidx.compose.ui.s) this.target;
                    String label = (String) this.content;
                    G.c_2.c(this.enabled, label, modifier, this.onClick, composer, changed);
                    return v3.w_2.a;
                }
            case 2:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    // Variant 2 forwards the caller's flags unchanged and passes number as a plain
                    // argument.
                    int changed = (Integer) changedArg;
                    return PlayerScreenKt.RatingDialog$lambda$452(this.enabled, (String) this.content, (androidx.compose.ui.s) this.target, this.onClick, this.number, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    // Here number is the index, so the flags come from the constant 1 and not from
                    // number.
                    int changed = androidx.compose.runtime.b_2.D(1);
                    androidx.compose.ui.focus.C_2 focusRequester = (androidx.compose.ui.focus.C_2) this.target;
                    V1.a_2.h((SourceOption) this.content, this.number, this.enabled, this.onClick, focusRequester, composer, changed);
                    return v3.w_2.a;
                }
        }
    }
}
