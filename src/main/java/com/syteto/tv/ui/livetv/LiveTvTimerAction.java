package com.syteto.tv.ui.livetv;

import android.os.SystemClock;

/**
 * Picker action: kind 0 shows the picker and records when, any other kind hands all three values
 * to resetPicker.
 */
public final class LiveTvTimerAction implements G3.a_2 {
    // 0 shows the picker, anything else resets it
    public final int kind;
    public final androidx.compose.ui.platform.w2_2 keyboard;
    public final androidx.compose.runtime.p0_2 visibleState;
    public final androidx.compose.runtime.o0 openedAt;

    public LiveTvTimerAction(androidx.compose.ui.platform.w2_2 keyboard, androidx.compose.runtime.p0_2 visibleState,
            androidx.compose.runtime.o0 openedAt, int kind) {
        this.kind = kind;
        this.keyboard = keyboard;
        this.visibleState = visibleState;
        this.openedAt = openedAt;
    }

    @Override
    public final Object invoke() {
        v3.w_2 unit = v3.w_2.a;
        androidx.compose.runtime.o0 openedAt = this.openedAt;
        androidx.compose.runtime.p0_2 visibleState = this.visibleState;
        androidx.compose.ui.platform.w2_2 keyboard = this.keyboard;
        switch (kind) {
            case 0:
                {
                    int pickerState = LiveTvPickerKt.pickerState;
                    // Visibility is set before the time is recorded. uptimeMillis excludes deep
                    // sleep and ignores wall-clock changes, so elapsed time measured against it
                    // stays monotonic.
                    visibleState.setValue(Boolean.TRUE);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((androidx.compose.runtime.v0_2) openedAt).i(uptimeMillis);
                    // keyboard may be null; then only visibility and the opened time change.
                    if (keyboard != null) {
                        ((androidx.compose.ui.platform.E1_2) keyboard).b();
                    }
                    return unit;
                }
            default:
                LiveTvPickerKt.resetPicker(keyboard, visibleState, openedAt);
                return unit;
        }
    }
}
