package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.syteto.tv.data.LiveTvViewModel;
import com.syteto.tv.ui.browse.ItemClickAction;
import com.syteto.tv.ui.components.HeroSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchSuggestionsBlock implements Function2 {
    public final boolean expanded;
    public final FocusRequester focusRequester;
    public final LiveTvViewModel state;
    public final Function1 onSuggestionClick;

    public SearchSuggestionsBlock(boolean z, FocusRequester focusRequester, LiveTvViewModel liveTvViewModel, Function1 oneArgAction) {
        this.expanded = z;
        this.focusRequester = focusRequester;
        this.state = liveTvViewModel;
        this.onSuggestionClick = oneArgAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the low two bits of the flags equal 2 and C() returns true, only S() runs and
        // nothing is emitted this pass.
        if ((((Number) p2).intValue() & 3) == 2) {
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            if (composerImpl.C()) {
                composerImpl.S();
                return Unit.INSTANCE;
            }
        }
        boolean z = this.expanded;
        Modifier companion = androidx.compose.ui.p_2.a;
        // The focus requester is attached only while expanded. Otherwise the bare companion
        // modifier is used.
        Modifier modifierFocusRequester = z ? androidx.compose.ui.focus.c_2.l(companion, this.focusRequester) : companion;
        androidx.compose.runtime.u_2 composerImpl2 = (androidx.compose.runtime.u_2) composer;
        composerImpl2.Y(133483199);
        boolean zChanged = composerImpl2.g(this.onSuggestionClick);
        LiveTvViewModel liveTvViewModel = this.state;
        boolean z2 = zChanged | composerImpl2.g(liveTvViewModel);
        Object objRememberedValue = composerImpl2.M();
        // A new ItemClickAction is made when g returns true for either the click callback or the
        // view model, or when M returns the m_2.a sentinel. Otherwise the stored instance is
        // reused. Leave the Y and p(false) calls around this block paired and in order.
        if (z2 || objRememberedValue == androidx.compose.runtime.m_2.a) {
            objRememberedValue = new ItemClickAction(this.onSuggestionClick, liveTvViewModel, 7);
            composerImpl2.j0(objRememberedValue);
        }
        composerImpl2.p(false);
        HeroSectionKt.PosterCard(liveTvViewModel, (Function0) objRememberedValue, modifierFocusRequester, 0.0f, true, true, 0, composerImpl2, 221184, 72);
        return Unit.INSTANCE;
    }
}
