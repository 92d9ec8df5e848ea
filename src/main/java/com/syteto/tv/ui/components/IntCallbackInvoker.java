/*
 * Adapts a one-argument callback into a no-argument action. The constructor fixes a selector, and
 * each invoke either passes the callback the constant that selector picks and returns Unit, or,
 * for 14 and every value outside 0 to 14, hands the callback to a PlayerScreenKt function and
 * returns that function's result.
 */
package com.syteto.tv.ui.components;

import com.syteto.tv.ui.player.PlayerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackInvoker implements Function0 {
    public final Function1 callback;

    /**
     * Read only by invoke; the callback must accept the type its value picks: Integer for 0 to 2,
     * 4, 5, 12 and 13, null for 3, Boolean for 6 to 11.
     */
    public final int value;

    public IntCallbackInvoker(Function1 callback, int value) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Several selectors share a constant: 1 and 4 both pass -3, 2 and 5 pass 3, 6, 8 and 10
        // pass TRUE, and 7, 9 and 11 pass FALSE.
        switch (this.value) {
            case 0: {
                Integer integer = 1;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer integer = -3;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 2: {
                Integer integer = 3;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 3: {
                // The callback receives null here, so it must tolerate a null argument.
                callback.invoke(null);
                return Unit.INSTANCE;
            }
            case 4: {
                Integer integer = -3;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 5: {
                Integer integer = 3;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 6: {
                Boolean b = Boolean.TRUE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 7: {
                Boolean b = Boolean.FALSE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 8: {
                Boolean b = Boolean.TRUE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 9: {
                Boolean b = Boolean.FALSE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 10: {
                Boolean b = Boolean.TRUE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 11: {
                Boolean b = Boolean.FALSE;
                callback.invoke(b);
                return Unit.INSTANCE;
            }
            case 12: {
                Integer integer = 2;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 13: {
                Integer integer = 4;
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 14:
                return PlayerScreenKt.onRatingSelected(callback);
            // Catches 15 and above and every negative selector, e.g. -1.
            default:
                return PlayerScreenKt.ratingDialogAction(callback);
        }
    }
}
