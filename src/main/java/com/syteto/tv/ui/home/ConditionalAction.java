/*
 * Wraps a stored action as a no-argument function that runs it only while locked is false and
 * returns Unit either way.
 */
package com.syteto.tv.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final boolean locked;
    public final Function0 action;

    public ConditionalAction(boolean locked, Function0 action, int kind) {
        this.kind = kind;
        this.locked = locked;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // When locked is true the call is dropped: action is not invoked, and the caller
                // still receives Unit.
                if (!locked) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!locked) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
