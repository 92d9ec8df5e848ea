/*
 * No-argument action for a picker's visibility. Kind 0 opens it by setting visibleState to true,
 * stamping openedAt with the uptime clock and showing the keyboard. Any other kind hands all three
 * holders to LiveTvPickerKt.resetSearchFocus.
 */
package com.syteto.tv.ui.livetv;

import android.os.SystemClock;

public final class LiveTvTimerAction implements kotlin.jvm.functions.Function0 {
    // 0 shows the picker, anything else resets it
    public final int kind;
    public final androidx.compose.ui.platform.SoftwareKeyboardController keyboard;
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableLongState openedAt;

    public LiveTvTimerAction(androidx.compose.ui.platform.SoftwareKeyboardController keyboard, androidx.compose.runtime.MutableState visibleState,
            androidx.compose.runtime.MutableLongState openedAt, int kind) {
        this.kind = kind;
        this.keyboard = keyboard;
        this.visibleState = visibleState;
        this.openedAt = openedAt;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableLongState openedAt = this.openedAt;
        androidx.compose.runtime.MutableState visibleState = this.visibleState;
        androidx.compose.ui.platform.SoftwareKeyboardController keyboard = this.keyboard;
        switch (kind) {
            case 0:
                {
                    int pickerState = LiveTvPickerKt.ZERO;
                    visibleState.setValue(Boolean.TRUE);
                    // Uptime milliseconds since boot do not jump when the wall clock is changed,
                    // so a later difference against openedAt stays consistent.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    openedAt.setLongValue(uptimeMillis);
                    // The keyboard controller may be null, in which case only the state fields
                    // change.
                    if (keyboard != null) {
                        keyboard.show();
                    }
                    return unit;
                }
            default:
                LiveTvPickerKt.resetSearchFocus(keyboard, visibleState, openedAt);
                return unit;
        }
    }
}
