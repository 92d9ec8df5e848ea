/*
 * Wraps a one-argument callback and a LiveChannel into a no-argument function, so code that
 * expects a Function0 can later fire the callback for that channel.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.LiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpgActionThunk implements Function0 {
    public final Function1 action;
    public final LiveChannel argument;
    /**
     * Chooses a branch in invoke, but every value, including any outside 0 to 4, reaches the same
     * call, so kind does not change the result.
     */
    public final int kind;

    public EpgActionThunk(Function1 action, LiveChannel argument, int kind) {
        this.kind = kind;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object unit;
        // Each branch passes the stored channel to action, discards action's return value and
        // returns Unit instead.
        switch (kind) {
            case 0:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
            case 4:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
            default:
                this.action.invoke(this.argument);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
