/*
 * Holds a single shared float constant, panelWidth, equal to 120.
 */
package com.syteto.tv.ui.components;

public abstract class PanelDefaults {
    public static final float panelWidth = 120;
}
