/*
 * Single static h that wraps ComposeLambdas.lambdaL, created once when the class loads.
 */
package com.syteto.tv.ui.detail;

public abstract class DetailComposables {
    public static final androidx.compose.runtime.internal.h composableA =
            new androidx.compose.runtime.internal.h(-354818598, false, ComposeLambdas.lambdaL);
}
