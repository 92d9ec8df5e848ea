/*
 * Builds a lookup table from InputAction ordinals to case numbers for switching on an action.
 * PASS, CONSUME, HIDE, EXIT, WAKE_TOGGLE_PLAY, WAKE_SEEK_BACK and WAKE_SEEK_FORWARD get 1 to 7,
 * and the other four actions keep 0.
 */
package com.syteto.tv.ui.player;

public abstract class InputActionMapping {
    public static final int[] $SwitchMap$com$mira$tv$ui$player$InputAction;

    static {
        // The table is sized by values().length, so every ordinal has a slot. Each store is
        // guarded, so a constant absent at run time leaves its slot at 0 instead of failing class
        // initialisation.
        int[] is = new int[InputAction.values().length];
        try {
            is[InputAction.PASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.CONSUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.HIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.EXIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.WAKE_TOGGLE_PLAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.WAKE_SEEK_BACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputAction.WAKE_SEEK_FORWARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$InputAction = is;
    }
}
