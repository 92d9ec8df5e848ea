/*
 * Picks one of three drawing calls by classId: 0 calls BrowseScreenKt.LoadingRow, 1 calls
 * RailSkeleton, and anything else calls BrowseRails.railPadding. Each call receives the two stored
 * floats and n_2Var.
 */
package com.syteto.tv.ui.browse;

public final class BrowsePreviewLambda implements G3.e_2 {
    public final int classId;
    public final float $changed$delegate;
    public final float $modifier;

    /**
     * classId comes from the last argument; the floats are stored in the order given.
     */
    public BrowsePreviewLambda(float f, float f2, int i, int i2) {
        this.classId = i2;
        this.$changed$delegate = f;
        this.$modifier = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                // Every branch sends the fixed value b_2.D(1); the caller's Integer is only
                // type-checked.
                BrowseScreenKt.LoadingRow(this.$changed$delegate, this.$modifier, n_2Var, androidx.compose.runtime.b_2.D(1));
                return v3.w_2.a;
            case 1:
                BrowseScreenKt.RailSkeleton(this.$changed$delegate, this.$modifier, n_2Var, androidx.compose.runtime.b_2.D(1));
                return v3.w_2.a;
            default:
                BrowseRails.railPadding(this.$changed$delegate, this.$modifier, n_2Var, androidx.compose.runtime.b_2.D(1));
                return v3.w_2.a;
        }
    }
}
