package com.syteto.tv.ui.player;

import java.util.Set;

/**
 * Raw Set of boxed Integers; contains(int) autoboxes, but a Long key code never matches.
 */
public abstract class DpadKeyCodes {
    // DPAD_CENTER, ENTER, NUMPAD_ENTER and the four DPAD directions.
    public static final Set handledKeyCodes = kotlin.collections.SetsKt.setOf(new Integer[]{23, 66, 160, 19, 20, 21, 22});
}
