/*
 * Single static h that wraps ComposeLambdas.lambdaM, created once when the class loads.
 */
package com.syteto.tv.ui.detail;

public abstract class DetailComposablesExtra {
    public static final androidx.compose.runtime.internal.h composableB =
            new androidx.compose.runtime.internal.h(-80093456, false, ComposeLambdas.lambdaM);
}
