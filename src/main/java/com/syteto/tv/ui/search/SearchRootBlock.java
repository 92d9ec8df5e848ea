/*
 * Keeps the arguments of one AppUtils.SearchScreen call and repeats that call with the Composer it
 * is given. Both switch branches make the identical call, so kind does not alter the result.
 */
package com.syteto.tv.ui.search;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import com.syteto.tv.data.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.AppUtils;

public final class SearchRootBlock implements Function2 {
    public final int kind;
    public final Context context;
    public final boolean enabled;
    public final FocusRequester focusLeft;
    public final FocusRequester focusRequester;
    public final FocusRequester focusRight;
    public final Function0 onBack;
    public final Function1 onQuery;
    public final Function1 onSubmit;
    public final Profile repository;
    public final AssistantHandoff viewModel;

    /**
     * The first Function1 is stored as onQuery and the second as onSubmit. The first int becomes
     * changed and the second becomes kind.
     */
    public SearchRootBlock(Context context, Profile profile, FocusRequester focusRequester, AssistantHandoff handoff, Function0 unitAction, Function1 vmAction, Function1 unitAction2, boolean enabled, FocusRequester focusLeft, FocusRequester focusRight, int i, int i2) {
        this.kind = i2;
        this.context = context;
        this.repository = profile;
        this.focusRequester = focusRequester;
        this.viewModel = handoff;
        this.onBack = unitAction;
        this.onQuery = vmAction;
        this.onSubmit = unitAction2;
        this.enabled = enabled;
        this.focusLeft = focusLeft;
        this.focusRight = focusRight;
        this.changed = i;
    }

    /**
     * Declared after the constructor but still assigned in it, as Java requires of a final field.
     */
    public final int changed;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The lowest bit of changed is set before b_2.D, so 0 becomes 1.
                int iUpdateChangedFlags = androidx.compose.runtime.b_2.D(this.changed | 1);
                FocusRequester focusRequester = this.focusLeft;
                FocusRequester focusRequester2 = this.focusRight;
                // Arguments go in this order: context, repository, focusRequester, viewModel,
                // onBack, onQuery, onSubmit, enabled, then focusLeft and focusRight.
                AppUtils.SearchScreen(this.context, this.repository, this.focusRequester, this.viewModel, this.onBack, this.onQuery, this.onSubmit, this.enabled, focusRequester, focusRequester2, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags2 = androidx.compose.runtime.b_2.D(this.changed | 1);
                FocusRequester focusRequester3 = this.focusLeft;
                FocusRequester focusRequester4 = this.focusRight;
                AppUtils.SearchScreen(this.context, this.repository, this.focusRequester, this.viewModel, this.onBack, this.onQuery, this.onSubmit, this.enabled, focusRequester3, focusRequester4, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
