/*
 * A two-argument callable that calls one of two composables with arguments captured at
 * construction. Built by the first constructor (caseIndex 0), it calls
 * SectionComponents.SlotControls. Built by the second (caseIndex 1), it calls
 * SettingsScreenKt.SettingsItem. The Object fields are shared storage whose real types depend on
 * the case, so invoke casts them back to each target's parameter types. In both cases the first
 * argument is the composer, and the second is unboxed but its value is unused; the change masks
 * come from the captured ints.
 */
package com.syteto.tv.ui.multiview;

import G3.a_2;
import G3.c_2;
import G3.e_2;
import androidx.compose.runtime.n_2;
import com.syteto.tv.ui.settings.SettingsScreenKt;
import components.SectionComponents;
import v3.w_2;

public final class SlotControlComposable implements e_2 {
    /**
     * Fixed by the constructor used: 0 routes invoke to SlotControls, 1 to SettingsItem.
     */
    public final int caseIndex;
    /**
     * In case 0 the first two ints passed to SlotControls. In case 1 the two change masks for
     * SettingsItem.
     */
    public final int firstInt;
    public final int secondInt;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final a_2 action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final c_2 callback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * In case 0 the change mask for SlotControls, ORed with 1 before use. In case 1 the defaults
     * mask, passed to SettingsItem as is.
     */
    public final int flags;

    public SlotControlComposable(int firstInt, int secondInt, boolean firstFlag, boolean secondFlag, a_2 action, a_2 first, a_2 second, a_2 third, c_2 callback, a_2 fourth, a_2 fifth, c_2 sixth, int flags) {
        this.caseIndex = 0;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        n_2 composer;
        switch (this.caseIndex) {
            default: {
                composer = (n_2)object;
                ((Integer)changed).intValue();
                // Only the first mask gets its low bit set. The second mask goes through D without
                // the OR.
                int updatedFlags = androidx.compose.runtime.b_2.D(this.firstInt | 1);
                int updatedFlags1 = androidx.compose.runtime.b_2.D(this.secondInt);
                // In this case sixth, like first and fifth, holds a string.
                String sixthText = (String)this.sixth;
                int defaults = this.flags;
                SettingsScreenKt.SettingsItem((String)this.first, this.firstFlag, this.callback, (androidx.compose.ui.s)this.second, this.action, (androidx.compose.ui.graphics.s)this.third, (androidx.compose.ui.graphics.vector.g_2)this.fourth, (String)this.fifth, this.secondFlag, sixthText, composer, updatedFlags, updatedFlags1, defaults);
                return w_2.a;
            }
            case 0: 
                composer = (n_2)object;
                ((Integer)changed).intValue();
                // In case 0, fifth and sixth hold an action and a callback rather than the strings
                // they hold in case 1.
                a_2 fifthAction = (a_2)this.fifth;
                c_2 sixthCallback = (c_2)this.sixth;
                int updatedFlags = androidx.compose.runtime.b_2.D(this.flags | 1);
                SectionComponents.SlotControls(this.firstInt, this.secondInt, this.firstFlag, this.secondFlag, this.action, (a_2)this.first, (a_2)this.second, (a_2)this.third, this.callback, (a_2)this.fourth, fifthAction, sixthCallback, composer, updatedFlags);
                return w_2.a;
        }
    }

    /**
     * Case 1 stores SettingsItem's arguments in the shared fields. first, fifth and sixth hold
     * strings; second, third and fourth hold the remaining typed arguments. firstInt, secondInt
     * and flags carry the masks.
     */
    public SlotControlComposable(String first, boolean firstFlag, c_2 callback, androidx.compose.ui.s second, a_2 action, androidx.compose.ui.graphics.s third, androidx.compose.ui.graphics.vector.g_2 fourth, String fifth, boolean secondFlag, String sixth, int firstInt, int secondInt, int flags) {
        this.caseIndex = 1;
        this.first = first;
        this.firstFlag = firstFlag;
        this.callback = callback;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.secondFlag = secondFlag;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.flags = flags;
    }
}
