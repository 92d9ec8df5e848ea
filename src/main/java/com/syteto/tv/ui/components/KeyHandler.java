/*
 * Turns left and right key presses into direction steps. Right calls onDirection with 1. Left
 * calls it with -1, or runs onEdge when threshold is zero or below. Any other key, or an event the
 * initial check rejects, returns false, and otherwise the Boolean the chosen callback returns
 * becomes the result.
 */
package com.syteto.tv.ui.components;

import android.view.KeyEvent;

import app.tv.postplay.KeyCodes;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.misc.MiscUtils;

public final class KeyHandler implements Function1 {
    public final int threshold;
    public final Function0 onEdge;
    public final Function1 onDirection;

    public KeyHandler(Function1 directionHandler, int thresholdValue, Function0 edgeHandler) {
        onDirection = directionHandler;
        threshold = thresholdValue;
        onEdge = edgeHandler;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        KeyEvent _keyWrapper = ((androidx.compose.ui.input.key.KeyEvent) keyEvent).getNativeKeyEvent();
        Boolean result;
        // Events that fail this check return false without touching either callback.
        if (!androidx.compose.ui.semantics.H_2.v(_keyWrapper, "e", _keyWrapper, 2)) {
            result = Boolean.FALSE;
        } else {
            // MiscUtils.intToLongHigh turns the native int key code into the long form that
            // KeyCodes.matches compares against.
            long _code = MiscUtils.intToLongHigh(_keyWrapper.getKeyCode());
            boolean isRight = KeyCodes.matches(_code, KeyCodes.RIGHT);
            Function1 directionCallback = onDirection;
            if (isRight) {
                result = ((Boolean) directionCallback.invoke(1)).booleanValue();
            } else if (!KeyCodes.matches(_code, KeyCodes.LEFT)) {
                result = Boolean.FALSE;
            } else {
                // At the first position the edge handler runs instead of moving back
                result = ((Boolean) (threshold <= 0 ? onEdge.invoke() : directionCallback.invoke(-1))).booleanValue();
            }
        }
        // A callback that returns something other than a Boolean throws ClassCastException before
        // this point.
        return result;
    }
}
