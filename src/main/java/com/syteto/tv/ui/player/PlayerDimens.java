/*
 * Two shared float sizes: 56 for icons and 12 for small spacing.
 */
package com.syteto.tv.ui.player;

public abstract class PlayerDimens {
    public static final float iconSize = 56;
    public static final float spacingSmall = 12;
}
