package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.syteto.tv.data.HomeItem;
import com.syteto.tv.ui.browse.ItemClickAction;
import com.syteto.tv.ui.components.HeroSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchSuggestionsBlock implements Function2 {
    public final boolean expanded;
    public final FocusRequester focusRequester;
    public final HomeItem state;
    public final Function1 onSuggestionClick;

    public SearchSuggestionsBlock(boolean z, FocusRequester focusRequester, HomeItem liveTvViewModel, Function1 oneArgAction) {
        this.expanded = z;
        this.focusRequester = focusRequester;
        this.state = liveTvViewModel;
        this.onSuggestionClick = oneArgAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the low two bits of the flags equal 2 and the composer is skipping, only skipToGroupEnd() runs and
        // nothing is emitted this pass.
        if ((((Number) p2).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        boolean z = this.expanded;
        Modifier companion = Modifier.Companion;
        // The focus requester is attached only while expanded. Otherwise the bare companion
        // modifier is used.
        Modifier modifierFocusRequester = z ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(companion, this.focusRequester) : companion;
        Composer composerImpl2 = composer;
        composerImpl2.startReplaceGroup(133483199);
        boolean zChanged = composerImpl2.changed(this.onSuggestionClick);
        HomeItem liveTvViewModel = this.state;
        boolean z2 = zChanged | composerImpl2.changed(liveTvViewModel);
        Object objRememberedValue = composerImpl2.rememberedValue();
        // A new ItemClickAction is made when changed returns true for either the click callback or the
        // item, or when rememberedValue returns the Empty sentinel. Otherwise the stored instance is
        // reused. Leave the startReplaceGroup and endReplaceGroup calls around this block paired and in order.
        if (z2 || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ItemClickAction(this.onSuggestionClick, liveTvViewModel, 7);
            composerImpl2.updateRememberedValue(objRememberedValue);
        }
        composerImpl2.endReplaceGroup();
        HeroSectionKt.PosterCard(liveTvViewModel, (Function0) objRememberedValue, modifierFocusRequester, 0.0f, true, true, 0, composerImpl2, 221184, 72);
        return Unit.INSTANCE;
    }
}
