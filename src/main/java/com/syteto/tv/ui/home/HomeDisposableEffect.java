/*
 * Marks dismissState open through HomeScreenKt.setOpen when the effect is enabled and either the
 * loading or the error state is true. It never sets it back to false.
 */
package com.syteto.tv.ui.home;

public final class HomeDisposableEffect implements androidx.compose.runtime.P_2 {
    public final boolean enabled;
    public final androidx.compose.runtime.p0_2 isLoading;
    public final androidx.compose.runtime.p0_2 isError;
    public final androidx.compose.runtime.p0_2 dismissState;

    public HomeDisposableEffect(boolean enabled, androidx.compose.runtime.p0_2 isLoading,
            androidx.compose.runtime.p0_2 isError, androidx.compose.runtime.p0_2 dismissState) {
        this.enabled = enabled;
        this.isLoading = isLoading;
        this.isError = isError;
        this.dismissState = dismissState;
    }

    @Override
    public final void b() {
        // With enabled false neither state is read, and isError is read only when isLoading is
        // false. Both must hold non-null Booleans for the unboxing casts to work.
        if (enabled && ((Boolean) isLoading.getValue() || (Boolean) isError.getValue())) {
            HomeScreenKt.setOpen(dismissState, true);
        }
    }
}
