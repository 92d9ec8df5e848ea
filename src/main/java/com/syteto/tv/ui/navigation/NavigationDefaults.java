/*
 * Holds one shared NavigationLambda, created once with the argument 24.
 */
package com.syteto.tv.ui.navigation;

public abstract class NavigationDefaults {
    public static final NavigationLambda defaultAction = new NavigationLambda(24);
}
