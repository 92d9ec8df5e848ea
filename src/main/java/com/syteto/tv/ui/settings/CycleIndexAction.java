/*
 * Advances a shared index through options by one step when invoked, wrapping at the end. variant
 * picks a switch branch, but all branches do the same thing.
 */
package com.syteto.tv.ui.settings;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CycleIndexAction implements Function0 {
    public final int variant;
    public final List options;
    public final MutableState indexState;

    public CycleIndexAction(List list, MutableState mutableState, int i) {
        this.variant = i;
        this.options = list;
        this.indexState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Advances to the next option, wrapping back to the first.
        switch (this.variant) {
            case 0: {
                MutableState mutableState = this.indexState;
                // Example: with three options, 0 goes to 1, 1 to 2 and 2 back to 0. An index
                // already past the end is pulled back into range, so 7 becomes (7+1)%3 = 2.
                // options must be non-empty, since a size of 0 makes % throw ArithmeticException.
                mutableState.setValue(Integer.valueOf((((Number) mutableState.getValue()).intValue() + 1) % this.options.size()));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState mutableState2 = this.indexState;
                mutableState2.setValue(Integer.valueOf((((Number) mutableState2.getValue()).intValue() + 1) % this.options.size()));
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState3 = this.indexState;
                mutableState3.setValue(Integer.valueOf((((Number) mutableState3.getValue()).intValue() + 1) % this.options.size()));
                return Unit.INSTANCE;
            }
        }
    }
}
