/*
 * When invoked, forwards two floats and n_2Var to BrowseScreenKt.GridSkeleton. The last argument
 * is $height with its low bit forced on, passed through b_2.D.
 */
package com.syteto.tv.ui.browse;

public final class BrowseSpacerLambda implements G3.e_2 {
    public final float $changed$delegate;
    public final float $modifier;
    public final int $height;

    public BrowseSpacerLambda(float f, float f2, int i) {
        this.$changed$delegate = f;
        this.$modifier = f2;
        this.$height = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // $height only feeds that flag value and never acts as a size; 0 becomes 1 and 3 stays 3.
        BrowseScreenKt.GridSkeleton(this.$changed$delegate, this.$modifier, n_2Var, androidx.compose.runtime.b_2.D(this.$height | 1));
        return v3.w_2.a;
    }
}
