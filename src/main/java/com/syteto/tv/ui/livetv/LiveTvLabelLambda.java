/*
 * Deferred call to LiveTvUi.FilterChip. It keeps a label, a callback, a modifier, a flag, a float
 * weight and two ints, and replays them on each invoke with the composer it is given.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvLabelLambda implements G3.e_2 {
    public final String $label;
    public final androidx.compose.ui.s $modifier;
    public final G3.a_2 $onLongClick;
    public final int $$changed;
    public final int $$default;
    public final boolean isFocused;
    public final float weight;

    public LiveTvLabelLambda(String str, G3.a_2 function0, androidx.compose.ui.s modifier, boolean z, float f, int i, int i2) {
        this.$label = str;
        this.$onLongClick = function0;
        this.$modifier = modifier;
        this.isFocused = z;
        this.weight = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // G3.e_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // $$changed has its lowest bit forced on before b_2.D, so 6 becomes 7, while $$default is
        // passed unchanged as the last argument.
        LiveTvUi.FilterChip(this.$label, this.$onLongClick, this.$modifier, this.isFocused, this.weight, composer, androidx.compose.runtime.b_2.D(this.$$changed | 1), this.$$default);
        return v3.w_2.a;
    }
}
