/*
 * Wraps two option-row composables, a detail play button and an EPG option row, as one
 * two-argument function. Each constructor fixes caseIndex and the type stored in value. invoke ORs
 * 1 into the stored changedFlags, passes the result through D, and forwards flag, enabled, value
 * and onClick in each callee's own order.
 */
package com.syteto.tv.ui.detail;

import com.syteto.tv.ui.epg.EpgScreenKt;

public final class DetailFlagLambda implements functions.Function2 {
    public final int caseIndex;
    /**
     * Holds an s for case 0 and a String for case 1; invoke casts it to match.
     */
    public final Object value;
    public final boolean flag;
    public final functions.Function0 onClick;
    public final boolean enabled;
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit keeps every other captured bit: changedFlags 6 becomes 7, and 1
        // stays 1.
        int iChangedFlags = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
        switch (this.caseIndex) {
            case 0:
                DetailScreenKt.PlayOptionButton(this.flag, this.enabled, (androidx.compose.ui.s) this.value, this.onClick, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
            default:
                // EpgOptionRow takes the flags first and the composer third, unlike
                // PlayOptionButton.
                EpgScreenKt.EpgOptionRow(iChangedFlags, this.onClick, composer, (String) this.value, this.flag, this.enabled);
                return lang.Unit.INSTANCE;
        }
    }

    public DetailFlagLambda(boolean flag, boolean enabled, androidx.compose.ui.s value, functions.Function0 onClick, int changedFlags) {
        this.caseIndex = 0;
        this.flag = flag;
        this.enabled = enabled;
        this.value = value;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public DetailFlagLambda(String value, boolean flag, functions.Function0 onClick, boolean enabled, int changedFlags) {
        this.caseIndex = 1;
        this.value = value;
        this.flag = flag;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }
}
