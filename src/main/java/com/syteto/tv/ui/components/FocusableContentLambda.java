/*
 * Captures every argument of ComponentsKt.ButtonComponents at construction and replays them when
 * invoked with a Composer, so the same call can be re-run with identical inputs. Fields are passed
 * in constructor order and stored by reference, so changes made to the items list after
 * construction show up on the next invoke.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.HomeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class FocusableContentLambda implements Function2 {
    public final HomeItem item;

    public final boolean active;

    public final String label;

    public final Function0 onPrimaryAction;

    public final Function0 onSecondaryAction;

    public final Function0 onTertiaryAction;

    public final androidx.compose.ui.p_2 modifier;

    /**
     * Passed on unchanged as the composable content argument of ButtonComponents.
     */
    public final Function2 content;

    public final Function1 onSelect;

    public final List items;

    public final Function1 onFocus;

    public final Function1 onClickItem;

    public final androidx.compose.ui.focus.C_2 focusRequester;

    public final androidx.compose.ui.focus.C_2 secondaryFocusRequester;

    public final Function1 onKey;

    public final boolean showDetails;

    public final Function1 onResult;

    /**
     * The constructor only assigns fields and checks nothing, so a null item or null callbacks
     * reach ButtonComponents as they are.
     */
    public FocusableContentLambda(HomeItem homeItem, boolean active, String label, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 onTertiaryAction, androidx.compose.ui.p_2 modifier, Function2 content, Function1 onSelect, List items, Function1 onFocus, Function1 onClickItem, androidx.compose.ui.focus.C_2 focusRequester, androidx.compose.ui.focus.C_2 secondaryFocusRequester, Function1 onKey, boolean showDetails, Function1 onResult, int flags) {
        this.item = homeItem;
        this.active = active;
        this.label = label;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.modifier = modifier;
        this.content = content;
        this.onSelect = onSelect;
        this.items = items;
        this.onFocus = onFocus;
        this.onClickItem = onClickItem;
        this.focusRequester = focusRequester;
        this.secondaryFocusRequester = secondaryFocusRequester;
        this.onKey = onKey;
        this.showDetails = showDetails;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The incoming changed value is only unboxed; ButtonComponents gets the constant 1 run
        // through updateChangedFlags, and the call always returns Unit.
        ComponentsKt.ButtonComponents(this.item, this.active, this.label, this.onPrimaryAction, this.onSecondaryAction, this.onTertiaryAction, this.modifier, this.content, this.onSelect, this.items, this.onFocus, this.onClickItem, this.focusRequester, this.secondaryFocusRequester, this.onKey, this.showDetails, this.onResult, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
