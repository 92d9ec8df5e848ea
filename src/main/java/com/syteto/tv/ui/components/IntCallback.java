/*
 * Zero-argument function that calls a one-argument callback with a fixed int. Every kind,
 * including values outside 0 to 2, takes the same path: value is boxed to an Integer, passed to
 * callback, and the result is Unit.
 */
package com.syteto.tv.ui.components;

public final class IntCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int value;
    public final kotlin.jvm.functions.Function1 callback;

    public IntCallback(int value, int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The four branches are identical, so changing one of them only affects objects built with
        // that kind.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;

            case 1:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;

            case 2:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;

            default:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
