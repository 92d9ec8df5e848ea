package com.syteto.tv.ui.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.syteto.tv.data.HomeRow;
import com.syteto.tv.ui.browse.SetTrueAction;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final HomeRow repository;
    public final int flags;
    public final String title;
    public final boolean isEnabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final MutableState heroState;
    public final Function1 onHeroPlay;
    public final MutableState focusState;
    public final Function1 onSelect;
    public final Function1 onFocus;
    public final Function1 onBack;
    public final MutableState listState;
    public final MutableState scrollState;
    public final MutableState channelState;

    public HomeScreenContent(final HomeRow $repository, final int $changed, final String $title, final boolean $isEnabled, final androidx.compose.ui.focus.FocusRequester $focusRequester, final MutableState $heroState, final Function1 $onHeroPlay, final MutableState $focusState, final Function1 $onSelect, final Function1 $onFocus, final Function1 $onBack, final MutableState $listState, final MutableState $scrollState, final MutableState $channelState) {
        this.repository = $repository;
        this.flags = $changed;
        this.title = $title;
        this.isEnabled = $isEnabled;
        this.focusRequester = $focusRequester;
        this.heroState = $heroState;
        this.onHeroPlay = $onHeroPlay;
        this.focusState = $focusState;
        this.onSelect = $onSelect;
        this.onFocus = $onFocus;
        this.onBack = $onBack;
        this.listState = $listState;
        this.scrollState = $scrollState;
        this.channelState = $channelState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        androidx.compose.runtime.Composer skippingComposer;
        // When the low two bits of p1 equal 2 and C() reports true, the body is skipped and only
        // S() is called.
        if ((((Number) p1).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).C()) {
            skippingComposer.S();
        } else {
            Set railKeys = HomeScreenKt.railKeys;
            State hero = this.heroState;
            // The cursor is read once per pass, so railSection gets the hero value current at this
            // composition.
            HomeCatalogueCursor cursor = (HomeCatalogueCursor) hero.getValue();
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;

            // Remembered key handler, rebuilt when the hero state, title or play callback change
            composerImpl.startReplaceGroup(-666195367);
            // The checks use | rather than ||, so all three g() calls run on every pass, even when
            // an earlier key already changed.
            boolean changed = composerImpl.changed(hero) | composerImpl.changed(this.title) | composerImpl.changed(this.onHeroPlay);
            Object keyHandler = composerImpl.rememberedValue();
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A handler is built when any key changed or when M() returned the empty marker, as on
            // the first pass. Otherwise the stored one is reused.
            if (changed || keyHandler == empty) {
                // listState, scrollState and channelState are captured but are not in the change
                // check, so replacing only those objects keeps the old handler.
                keyHandler = new KeyEventHandler(this.title, this.onHeroPlay, this.heroState, this.listState, this.scrollState, this.channelState, 0);
                composerImpl.updateRememberedValue(keyHandler);
            }
            Function1 onKeyEvent = (Function1) keyHandler;
            // Each remembered block opens with Y and its own fixed key and closes with p(false).
            // The two are kept in matching pairs here.
            composerImpl.endReplaceGroup();

            // Remembered action bound to the focus state
            composerImpl.startReplaceGroup(-666178708);
            MutableState focus = this.focusState;
            boolean focusChanged = composerImpl.changed(focus);
            Object focusAction = composerImpl.rememberedValue();
            if (focusChanged || focusAction == empty) {
                // Tied only to focusState, so it is rebuilt only when that object changes.
                focusAction = new SetTrueAction(focus, 1);
                composerImpl.updateRememberedValue(focusAction);
            }
            Function0 onFocusAction = (Function0) focusAction;
            composerImpl.endReplaceGroup();

            // The last argument is a constant 0, not derived from p1.
            HomeScreenKt.railSection(this.repository, this.flags, this.title, this.isEnabled, cursor, this.focusRequester, onKeyEvent, onFocusAction, this.onSelect, this.onFocus, this.onBack, composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
