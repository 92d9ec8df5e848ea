/*
 * Holds every argument of BrowseScreenKt.ContentRail and replays that call when invoked with an
 * n_2 and an Integer. Both classId branches make the identical call, so classId never changes the
 * outcome. The caller's Integer is only type-checked; the flag value comes from the stored changed
 * field. The selection, cursor, focus requesters and callbacks all pass through unchanged.
 */
package com.syteto.tv.ui.browse;

import java.util.List;

public final class BrowseRowLambda implements G3.e_2 {
    public final int classId;
    public final RailSpec spec;
    public final List items;
    public final boolean focused;
    public final float cardWidth;
    public final float cardHeight;
    public final G3.c_2 onItemClick;
    public final G3.c_2 onItemFocus;
    public final String title;
    public final int selectedIndex;
    public final BrowseCatalogueCursor cursor;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final G3.c_2 onItemLongClick;
    public final G3.a_2 onMore;
    public final androidx.compose.ui.focus.C_2 upFocusRequester;
    public final androidx.compose.ui.focus.C_2 downFocusRequester;
    public final G3.a_2 onExit;
    public final int changed;

    /**
     * changed comes from i2 and classId from the last argument i3. Three C_2 values, three G3.c_2
     * values and the two G3.a_2 values share types, so passing them in the wrong order compiles
     * but rewires focus and callbacks. The width float must come before the height float.
     */
    public BrowseRowLambda(RailSpec railSpec, List list, boolean z, float f, float f2, G3.c_2 function1, G3.c_2 function12, String str, int i, BrowseCatalogueCursor browseCatalogueCursor, androidx.compose.ui.focus.C_2 c_2, G3.c_2 function13, G3.a_2 function0, androidx.compose.ui.focus.C_2 c_22, androidx.compose.ui.focus.C_2 c_23, G3.a_2 function02, int i2, int i3) {
        this.classId = i3;
        this.spec = railSpec;
        this.items = list;
        this.focused = z;
        this.cardWidth = f;
        this.cardHeight = f2;
        this.onItemClick = function1;
        this.onItemFocus = function12;
        this.title = str;
        this.selectedIndex = i;
        this.cursor = browseCatalogueCursor;
        this.focusRequester = c_2;
        this.onItemLongClick = function13;
        this.onMore = function0;
        this.upFocusRequester = c_22;
        this.downFocusRequester = c_23;
        this.onExit = function02;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // The low bit of changed is forced on before b_2.D; for example, 6 becomes 7 and 7
                // stays 7.
                BrowseScreenKt.ContentRail(this.spec, this.items, this.focused, this.cardWidth, this.cardHeight, this.onItemClick, this.onItemFocus, this.title, this.selectedIndex, this.cursor, this.focusRequester, this.onItemLongClick, this.onMore, this.upFocusRequester, this.downFocusRequester, this.onExit, n_2Var, androidx.compose.runtime.b_2.D(this.changed | 1));
                return v3.w_2.a;
            default:
                androidx.compose.runtime.n_2 n_2Var2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // This branch is identical to case 0, so any classId value other than 0 behaves
                // the same.
                BrowseScreenKt.ContentRail(this.spec, this.items, this.focused, this.cardWidth, this.cardHeight, this.onItemClick, this.onItemFocus, this.title, this.selectedIndex, this.cursor, this.focusRequester, this.onItemLongClick, this.onMore, this.upFocusRequester, this.downFocusRequester, this.onExit, n_2Var2, androidx.compose.runtime.b_2.D(this.changed | 1));
                return v3.w_2.a;
        }
    }
}
