/*
 * A single stateless predicate over Compose key events that returns a Boolean.
 */
package com.syteto.tv.ui.search;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class SearchKeyFilter implements Function1 {
    public static final SearchKeyFilter INSTANCE = new SearchKeyFilter();

    @Override
    public final Object invoke(Object keyEvent) {
        KeyEvent nativeEvent = ((androidx.compose.ui.input.key.KeyEvent) keyEvent).getNativeKeyEvent();
        // Returns true only when H_2.v accepts the native event and its key code, after X3.l_2.i,
        // equals G.a_2.g or G.a_2.j. The key code tests are skipped when the first check fails.
        return androidx.compose.ui.semantics.H_2.v(nativeEvent, "keyEvent", nativeEvent, 2)
                && (G.a_2.a(X3.l_2.i(nativeEvent.getKeyCode()), G.a_2.g) || G.a_2.a(X3.l_2.i(nativeEvent.getKeyCode()), G.a_2.j));
    }
}
