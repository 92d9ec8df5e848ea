/*
 * Holds the shared composition local for ScreenPadding, which AppTheme.ShimmerSkeleton fills with
 * padding derived from the screen size.
 */
package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ThemeLocals {

    public static final androidx.compose.runtime.ProvidableCompositionLocal<ScreenPadding> paddingLocal = new StaticProvidableCompositionLocal(new coil.f_2(28));

    public static final androidx.compose.runtime.ProvidableCompositionLocal<ScreenPadding> getPaddingLocal() {
        return paddingLocal;
    }
}
