/*
 * Draws a hero entry by calling BrowseScreenKt.BrowseContent with a string, three G3.c_2 values,
 * the profile's id and a focus flag. When the float progress state is above zero, it then adds a
 * full-size layer built from that value and a fixed color. When the incoming flags allow skipping,
 * it calls only S() and draws nothing.
 */
package com.syteto.tv.ui.browse;

import androidx.compose.foundation.layout.FillElement;

import com.syteto.tv.data.Profile;

public final class BrowseHeroLambda implements G3.e_2 {
    public final String $onClick;
    public final G3.c_2 $onLongClick;
    public final G3.c_2 $onFocus;
    public final G3.c_2 $onFocus$delegate;
    public final Profile $item;
    public final boolean $isFocused;
    public final androidx.compose.runtime.r1_2 $progressState;

    public BrowseHeroLambda(String str, G3.c_2 function1, G3.c_2 function12, G3.c_2 function13, Profile profile, boolean z, androidx.compose.runtime.r1_2 mutableStateDelegate) {
        this.$onClick = str;
        this.$onLongClick = function1;
        this.$onFocus = function12;
        this.$onFocus$delegate = function13;
        this.$item = profile;
        this.$isFocused = z;
        this.$progressState = mutableStateDelegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        // Drawing runs unless the low two bits of the flags equal 2 and C() also returns true.
        // Flags 2 with C() true skip to S(); flags 3 always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.u_2) n_2Var).C()) {
            String id;
            Profile profile = this.$item;
            // A missing profile or a null id both become the empty string, so BrowseContent never
            // receives null here.
            if (profile == null || (id = profile.id) == null) {
                id = "";
            }
            BrowseScreenKt.BrowseContent(this.$onClick, this.$onLongClick, this.$onFocus, this.$onFocus$delegate, id, this.$isFocused, n_2Var, 0);
            // Zero or negative progress adds no layer. The value is read again below, so the layer
            // uses the state as it stands at that read.
            if (((Number) this.$progressState.getValue()).floatValue() > 0.0f) {
                FillElement fillElement = androidx.compose.foundation.layout.r0_2.c;
                long color = androidx.compose.ui.graphics.s.b;
                androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.g(fillElement,
                        androidx.compose.ui.graphics.s.c(((Number) this.$progressState.getValue()).floatValue(), color),
                        androidx.compose.ui.graphics.z_2.a), n_2Var, 0);
            }
        } else {
            androidx.compose.runtime.u_2 u_2Var = (androidx.compose.runtime.u_2) n_2Var;
            // The skip branch draws nothing; it only calls S().
            u_2Var.S();
        }
        return v3.w_2.a;
    }
}
