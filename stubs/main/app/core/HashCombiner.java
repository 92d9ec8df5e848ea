// O2 stand-in for R8's outlined helper class `app.core.HashCombiner`: a remembered FocusRequester and the start of a message builder; only the members callers use.
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

public final class HashCombiner {
    private HashCombiner() {
    }

    /** A new FocusRequester, remembered in the composer's current slot. */
    public static FocusRequester createFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    /** new StringBuilder(head).append(value).append(tail) */
    public static StringBuilder startBuilder(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
