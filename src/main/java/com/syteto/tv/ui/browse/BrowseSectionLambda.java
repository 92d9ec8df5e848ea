/*
 * Serves two call shapes that share one set of loosely typed fields. The first constructor sets
 * classId 0 and invoke calls BrowseScreenKt.BrowseSection. The second sets classId 1 and invoke
 * calls EpgScreenKt.FocusableButton. The fields this$0, this$1 and $onItemClick hold different
 * types in each shape and are cast back in invoke, so each constructor's slot choice must match
 * its branch.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.epg.EpgScreenKt;
import java.util.List;

public final class BrowseSectionLambda implements G3.e_2 {
    public final int classId;
    public final String $onItemLongClick$delegate;
    public final Object this$0;
    public final boolean $trackingName;
    public final Object this$1;
    public final boolean $transform;
    public final Object $onItemClick;
    public final int $changed;

    /**
     * In this shape, this$0 holds a List, this$1 a G3.c_2 and $onItemClick a String.
     */
    public BrowseSectionLambda(String str, List list, boolean z, G3.c_2 function1, boolean z2, String str2, int i) {
        this.classId = 0;
        this.$onItemLongClick$delegate = str;
        this.this$0 = list;
        this.$trackingName = z;
        this.this$1 = function1;
        this.$transform = z2;
        this.$onItemClick = str2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // $changed gets its low bit forced on; 8 becomes 9.
                BrowseScreenKt.BrowseSection(this.$onItemLongClick$delegate, (List) this.this$0, this.$trackingName, (G3.c_2) this.this$1, this.$transform, (String) this.$onItemClick, n_2Var, androidx.compose.runtime.b_2.D(this.$changed | 1));
                return v3.w_2.a;
            default:
                androidx.compose.runtime.n_2 n_2Var2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // Reached through classId 1. It casts $onItemClick to G3.a_2, this$0 to C_2 and
                // this$1 to s, matching what the second constructor stored.
                EpgScreenKt.FocusableButton(this.$onItemLongClick$delegate, this.$trackingName, (G3.a_2) this.$onItemClick, this.$transform, (androidx.compose.ui.focus.C_2) this.this$0, (androidx.compose.ui.s) this.this$1, n_2Var2, androidx.compose.runtime.b_2.D(this.$changed | 1));
                return v3.w_2.a;
        }
    }

    /**
     * In this shape, $onItemClick holds a G3.a_2, this$0 a C_2 and this$1 an s.
     */
    public BrowseSectionLambda(String str, boolean z, G3.a_2 function0, boolean z2, androidx.compose.ui.focus.C_2 c_2, androidx.compose.ui.s sVar, int i) {
        this.classId = 1;
        this.$onItemLongClick$delegate = str;
        this.$trackingName = z;
        this.$onItemClick = function0;
        this.$transform = z2;
        this.this$0 = c_2;
        this.this$1 = sVar;
        this.$changed = i;
    }
}
