package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ThemeLocals {

    /**
     * Holds the ScreenPadding provided by AppTheme.ShimmerSkeleton for its content.
     */
    public static final StaticProvidableCompositionLocal paddingLocal = new StaticProvidableCompositionLocal(new coil.f_2(28));

    public static final StaticProvidableCompositionLocal getPaddingLocal() {
        return paddingLocal;
    }
}
