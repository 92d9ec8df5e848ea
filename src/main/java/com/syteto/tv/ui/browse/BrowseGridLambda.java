/*
 * Holds sixteen captured values plus two flag ints. When invoked with an n_2 and an Integer, it
 * forwards them to BrowseScreenKt.BrowseBody in field declaration order, followed by n_2Var and
 * the two derived flag values. The caller's Integer is only unboxed and then ignored.
 */
package com.syteto.tv.ui.browse;

import java.util.List;
import java.util.Map;

public final class BrowseGridLambda implements G3.e_2 {
    public final String $singletons$delegate;
    public final List $items;
    public final Map $modifier;
    public final Map $onItemClick;
    public final G3.c_2 $onItemLongClick;
    public final G3.c_2 $trackingName;
    public final G3.c_2 this$0;
    public final G3.c_2 $onItemClick$delegate;
    public final String $tag;
    public final List $skeletonCount;
    public final boolean $title;
    public final String $trayLabel;
    public final String $tag$delegate;
    public final G3.a_2 $trayLabel$delegate;
    public final String $transform;
    public final boolean $focusRequester;
    public final int $changed;
    public final int $changedDefault;

    /**
     * Parameters map one to one onto the fields in order. The two Maps, and the four G3.c_2
     * values, share types, so swapping any of them still compiles but changes which BrowseBody
     * slot receives them.
     */
    public BrowseGridLambda(String str, List list, Map map, Map map2, G3.c_2 function1, G3.c_2 function12, G3.c_2 function13, G3.c_2 function14, String str2, List list2, boolean z, String str3, String str4, G3.a_2 function0, String str5, boolean z2, int i, int i2) {
        this.$singletons$delegate = str;
        this.$items = list;
        this.$modifier = map;
        this.$onItemClick = map2;
        this.$onItemLongClick = function1;
        this.$trackingName = function12;
        this.this$0 = function13;
        this.$onItemClick$delegate = function14;
        this.$tag = str2;
        this.$skeletonCount = list2;
        this.$title = z;
        this.$trayLabel = str3;
        this.$tag$delegate = str4;
        this.$trayLabel$delegate = function0;
        this.$transform = str5;
        this.$focusRequester = z2;
        this.$changed = i;
        this.$changedDefault = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an n_2, or the cast throws before BrowseBody runs.
        androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // $changed has its low bit forced on before b_2.D; 4 becomes 5 and 5 stays 5.
        // $changedDefault goes through b_2.D without that change.
        BrowseScreenKt.BrowseBody(this.$singletons$delegate, this.$items, this.$modifier, this.$onItemClick, this.$onItemLongClick, this.$trackingName, this.this$0, this.$onItemClick$delegate, this.$tag, this.$skeletonCount, this.$title, this.$trayLabel, this.$tag$delegate, this.$trayLabel$delegate, this.$transform, this.$focusRequester, n_2Var, androidx.compose.runtime.b_2.D(this.$changed | 1), androidx.compose.runtime.b_2.D(this.$changedDefault));
        // Returns the shared v3.w_2.a rather than anything from BrowseBody.
        return v3.w_2.a;
    }
}
