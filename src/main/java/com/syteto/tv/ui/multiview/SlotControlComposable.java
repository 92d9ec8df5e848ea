package com.syteto.tv.ui.multiview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import com.syteto.tv.ui.settings.SettingsScreenKt;
import components.SectionComponents;
import kotlin.Unit;

/**
 * Composable lambda that calls one of two composables again with the arguments captured at
 * construction. The constructor used fixes caseIndex, and the Object fields change meaning with
 * it: case 0 stores actions and a callback, case 1 stores the strings and objects SettingsItem
 * takes.
 */
public final class SlotControlComposable implements Function2 {
    public final int caseIndex;
    public final int firstInt;
    public final int secondInt;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function1 callback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int flags;

    /**
     * Argument order follows SlotControls; this form sets caseIndex 0.
     */
    public SlotControlComposable(int firstInt, int secondInt, boolean firstFlag, boolean secondFlag, Function0 action, Function0 first, Function0 second, Function0 third, Function1 callback, Function0 fourth, Function0 fifth, Function1 sixth, int flags) {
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
        Composer composer;
        switch (this.caseIndex) {
            default: {
                composer = (Composer)object;
                ((Integer)changed).intValue();
                // The incoming changed value is ignored. Only firstInt gets its lowest bit set (4
                // becomes 5). secondInt is passed as is, and flags goes through unchanged as the
                // defaults argument.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondInt);
                String sixthText = (String)this.sixth;
                int defaults = this.flags;
                SettingsScreenKt.SettingsItem((String)this.first, this.firstFlag, this.callback, (androidx.compose.ui.Modifier)this.second, this.action, (androidx.compose.ui.graphics.s)this.third, (androidx.compose.ui.graphics.vector.g_2)this.fourth, (String)this.fifth, this.secondFlag, sixthText, composer, updatedFlags, updatedFlags1, defaults);
                return Unit.a;
            }
            case 0: 
                composer = (Composer)object;
                ((Integer)changed).intValue();
                Function0 fifthAction = (Function0)this.fifth;
                Function1 sixthCallback = (Function1)this.sixth;
                // In this case flags is the value that gets bit 1, and firstInt and secondInt are
                // plain arguments, the reverse of the SettingsItem case.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SectionComponents.SlotControls(this.firstInt, this.secondInt, this.firstFlag, this.secondFlag, this.action, (Function0)this.first, (Function0)this.second, (Function0)this.third, this.callback, (Function0)this.fourth, fifthAction, sixthCallback, composer, updatedFlags);
                return Unit.a;
        }
    }

    /**
     * Argument order follows SettingsItem; this form sets caseIndex 1.
     */
    public SlotControlComposable(String first, boolean firstFlag, Function1 callback, androidx.compose.ui.Modifier second, Function0 action, androidx.compose.ui.graphics.s third, androidx.compose.ui.graphics.vector.g_2 fourth, String fifth, boolean secondFlag, String sixth, int firstInt, int secondInt, int flags) {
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
