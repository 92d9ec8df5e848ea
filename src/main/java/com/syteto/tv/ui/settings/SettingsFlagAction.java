/*
 * Writes a fixed value into one MutableState when invoked, chosen by variant. Variants 1, 5 and 6
 * store true; 0, 2 and 7 store false. Variants 3 and 4 go through SettingsScreenKt.setBooleanState
 * with true and false, and any other variant stores the string "snoozed".
 */
package com.syteto.tv.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsFlagAction implements Function0 {
    public final MutableState state;
    public final int variant;

    public SettingsFlagAction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                SettingsScreenKt.setBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 4:
                SettingsScreenKt.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Variants above 7 write a String, so they should only be paired with a state that
                // holds strings, not a Boolean flag.
                this.state.setValue("snoozed");
                return Unit.INSTANCE;
        }
    }
}
