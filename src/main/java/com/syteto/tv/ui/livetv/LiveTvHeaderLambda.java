/*
 * Deferred call to LiveTvUi.LiveTile. The constructor captures a tile item, a long, a flag, a
 * modifier, a callback and an int, and invoke replays them with the given composer. The switch on
 * branch has four cases, and each runs the identical call, so the branch value given as i2 does
 * not change what is drawn.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvHeaderLambda implements G3.e_2 {
    public final int $$changed;
    public final LiveTileItem $modifier;
    public final G3.a_2 $onClick;
    public final long $selected;
    public final int branch;
    public final boolean isSelected;
    public final androidx.compose.ui.s onBack;

    /**
     * Follow the assignments rather than the field names: $modifier holds the LiveTileItem, onBack
     * holds the modifier, $selected holds the long, and branch comes from the last parameter i2.
     */
    public LiveTvHeaderLambda(LiveTileItem item, long j, boolean z, androidx.compose.ui.s modifier, G3.a_2 function0, int i, int i2) {
        this.branch = i2;
        this.$modifier = item;
        this.$selected = j;
        this.isSelected = z;
        this.onBack = modifier;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // G3.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                // $$changed is OR-ed with 1 before b_2.D, so its lowest bit is always set; for
                // example, a stored 4 goes out as 5.
                LiveTvUi.LiveTile(this.$modifier, this.$selected, this.isSelected, this.onBack, this.$onClick, composer, androidx.compose.runtime.b_2.D(this.$$changed | 1));
                return v3.w_2.a;
            case 1:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                LiveTvUi.LiveTile(this.$modifier, this.$selected, this.isSelected, this.onBack, this.$onClick, composer2, androidx.compose.runtime.b_2.D(this.$$changed | 1));
                return v3.w_2.a;
            case 2:
                androidx.compose.runtime.n_2 composer3 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                LiveTvUi.LiveTile(this.$modifier, this.$selected, this.isSelected, this.onBack, this.$onClick, composer3, androidx.compose.runtime.b_2.D(this.$$changed | 1));
                return v3.w_2.a;
            default:
                androidx.compose.runtime.n_2 composer4 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                LiveTvUi.LiveTile(this.$modifier, this.$selected, this.isSelected, this.onBack, this.$onClick, composer4, androidx.compose.runtime.b_2.D(this.$$changed | 1));
                return v3.w_2.a;
        }
    }
}
