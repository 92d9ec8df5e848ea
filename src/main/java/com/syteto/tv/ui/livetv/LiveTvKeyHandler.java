/*
 * Handles a key event on the channel section. When the event passes a filter check and its key
 * matches one constant, a helper is asked for a target section. The helper receives CHANNEL, the
 * current selected value and the previous/next flags. The handler then requests focus on the up or
 * down requester to match that target. Each focus request runs inside a try, so an exception is
 * caught and wrapped instead of propagating, and the key is still reported handled.
 */
package com.syteto.tv.ui.livetv;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class LiveTvKeyHandler implements Function1 {
    public final boolean hasPrevious;
    public final boolean hasNext;
    /**
     * Observable holder read at event time, so the latest selection is used rather than one
     * captured when the handler was built.
     */
    public final androidx.compose.runtime.p0_2 selectedIndex;
    public final FocusRequester upFocusRequester;
    public final FocusRequester downFocusRequester;

    public LiveTvKeyHandler(final boolean hasPrevious, final boolean hasNext, final androidx.compose.runtime.p0_2 $selectedChannelId, final FocusRequester $upFocusRequester, final FocusRequester $downFocusRequester) {
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.selectedIndex = $selectedChannelId;
        this.upFocusRequester = $upFocusRequester;
        this.downFocusRequester = $downFocusRequester;
    }

    @Override
    public final Object invoke(final Object o) {
        final KeyEvent event = ((G.b_2) o).a;
        final boolean valid = androidx.compose.ui.semantics.H_2.v(event, "keyEvent", event, 2);
        boolean handled = false;
        if (valid && G.a_2.a(X3.l_2.i(event.getKeyCode()), G.a_2.c)) {
            final LiveTvSection section = LiveTvSection.CHANNEL;
            final Integer selected = (Integer) selectedIndex.getValue();
            final LiveTvSection target = androidx.work.impl.s.p(section, selected, hasPrevious, hasNext, false);
            int n;
            // A null target becomes -1, which matches neither case, so the event stays unhandled.
            if (target == null) {
                n = -1;
            }
            else {
                // Mapped through SectionFocusSwitchMap. Case 1 picks the up requester, case 2 the
                // down requester, and anything else leaves handled false.
                n = SectionFocusSwitchMap.sectionOrdinals[target.ordinal()];
            }
            if (n != 1) {
                if (n == 2) {
                    final FocusRequester downFr = this.downFocusRequester;
                    try {
                        Result.constructor_impl(FocusRequester.b(downFr));
                    }
                    catch (Throwable t) {
                        // The failure Result is built and discarded, so the exception goes no
                        // further and handled still becomes true.
                        Result.constructor_impl(ResultKt.createFailure(t));
                    }
                    handled = true;
                }
            }
            else {
                final FocusRequester upFr = upFocusRequester;
                try {
                    Result.constructor_impl(FocusRequester.b(upFr));
                }
                catch (Throwable t2) {
                    Result.constructor_impl(ResultKt.createFailure(t2));
                }
                handled = true;
            }
        }
        return handled;
    }
}
