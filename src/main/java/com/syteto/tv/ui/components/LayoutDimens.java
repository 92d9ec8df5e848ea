/*
 * Holds one shared padding value, 20, fixed when the class loads.
 */
package com.syteto.tv.ui.components;

public abstract class LayoutDimens {
	public static final float defaultPadding;

	static {
		float d = 20;
		defaultPadding = d;
	}
}
