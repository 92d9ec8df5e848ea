/*
 * Holds a single float spacing constant, inlined wherever it is used.
 */
package com.syteto.tv.ui.components;

public abstract class ComponentSpacing {
    public static final float SPACING = 6f;
}
