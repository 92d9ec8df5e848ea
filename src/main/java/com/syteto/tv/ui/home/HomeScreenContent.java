/*
 * Draws the home rail section from a two-argument Compose content function. When the skip check
 * passes it draws nothing. Otherwise it remembers two callbacks: a key handler tied to the hero
 * state, title and play callback, and a focus action tied to the focus state. It then passes both,
 * with the current hero cursor and the captured screen values, to HomeScreenKt.railSection.
 */
package com.syteto.tv.ui.home;

import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.r1_2;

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
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final p0_2 heroState;
    public final Function1 onHeroPlay;
    public final p0_2 focusState;
    public final Function1 onSelect;
    public final Function1 onFocus;
    public final Function1 onBack;
    public final p0_2 listState;
    public final p0_2 scrollState;
    public final p0_2 channelState;

    public HomeScreenContent(final HomeRow $repository, final int $changed, final String $title, final boolean $isEnabled, final androidx.compose.ui.focus.C_2 $focusRequester, final p0_2 $heroState, final Function1 $onHeroPlay, final p0_2 $focusState, final Function1 $onSelect, final Function1 $onFocus, final Function1 $onBack, final p0_2 $listState, final p0_2 $scrollState, final p0_2 $channelState) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
        androidx.compose.runtime.u_2 skippingComposer;
        // When the low two bits of the second argument equal 2, for example 6 & 3 = 2, the
        // composer's C() result decides whether S() runs in place of drawing; any other pattern,
        // such as 3, always draws.
        if ((((Number) p1).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.u_2) composer).C()) {
            skippingComposer.S();
        } else {
            Set railKeys = HomeScreenKt.railKeys;
            r1_2 hero = this.heroState;
            // The hero value is read once, before the remembered blocks, and that same cursor is
            // passed to railSection.
            HomeCatalogueCursor cursor = (HomeCatalogueCursor) hero.getValue();
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;

            // Remembered key handler, rebuilt when the hero state, title or play callback change
            composerImpl.Y(-666195367);
            // The bitwise | runs all three g() calls on every pass, whereas || would stop at the
            // first true one.
            boolean changed = composerImpl.g(hero) | composerImpl.g(this.title) | composerImpl.g(this.onHeroPlay);
            Object keyHandler = composerImpl.M();
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.m_2.a;
            // A new handler is built when any input changed or the stored value equals m_2.a;
            // otherwise the earlier instance is reused with the values it captured when built.
            if (changed || keyHandler == empty) {
                // listState, scrollState and channelState are captured but are not among the
                // inputs checked above, so a change to those references alone does not rebuild the
                // handler.
                keyHandler = new KeyEventHandler(this.title, this.onHeroPlay, this.heroState, this.listState, this.scrollState, this.channelState, 0);
                composerImpl.j0(keyHandler);
            }
            Function1 onKeyEvent = (Function1) keyHandler;
            // Every Y call here is matched by a p(false) before the next block starts.
            composerImpl.p(false);

            // Remembered action bound to the focus state
            composerImpl.Y(-666178708);
            p0_2 focus = this.focusState;
            boolean focusChanged = composerImpl.g(focus);
            Object focusAction = composerImpl.M();
            if (focusChanged || focusAction == empty) {
                // SetTrueAction gets the focus state and kind 1, and is rebuilt only when focus
                // changes or nothing was stored yet.
                focusAction = new SetTrueAction(focus, 1);
                composerImpl.j0(focusAction);
            }
            Function0 onFocusAction = (Function0) focusAction;
            composerImpl.p(false);

            // this.flags travels as an ordinary second argument, while the trailing 0 fills
            // railSection's last parameter.
            HomeScreenKt.railSection(this.repository, this.flags, this.title, this.isEnabled, cursor, this.focusRequester, onKeyEvent, onFocusAction, this.onSelect, this.onFocus, this.onBack, composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
