package com.syteto.tv.ui.browse;

import java.util.List;

/**
 * Replays BrowseScreenKt.ContentRail with the captured values. classId comes from the last
 * constructor argument.
 */
public final class BrowseRowLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final RailSpec spec;
    public final List items;
    public final boolean focused;
    public final float cardWidth;
    public final float cardHeight;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemFocus;
    public final String title;
    public final int selectedIndex;
    public final BrowseCatalogueCursor cursor;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 onItemLongClick;
    public final kotlin.jvm.functions.Function0 onMore;
    public final androidx.compose.ui.focus.FocusRequester upFocusRequester;
    public final androidx.compose.ui.focus.FocusRequester downFocusRequester;
    public final kotlin.jvm.functions.Function0 onExit;
    public final int changed;

    public BrowseRowLambda(RailSpec railSpec, List list, boolean z, float f, float f2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, String str, int i, BrowseCatalogueCursor browseCatalogueCursor, androidx.compose.ui.focus.FocusRequester c_2, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 function0, androidx.compose.ui.focus.FocusRequester c_22, androidx.compose.ui.focus.FocusRequester c_23, kotlin.jvm.functions.Function0 function02, int i2, int i3) {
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
        // Both branches make the identical call, so the value of classId never changes behavior.
        // The second argument must be a non-null Integer and is otherwise ignored.
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.Composer n_2Var = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Arguments follow the constructor's parameter order, so reordering one side means
                // reordering the other. The lowest flag bit is forced on.
                BrowseScreenKt.ContentRail(this.spec, this.items, this.focused, this.cardWidth, this.cardHeight, this.onItemClick, this.onItemFocus, this.title, this.selectedIndex, this.cursor, this.focusRequester, this.onItemLongClick, this.onMore, this.upFocusRequester, this.downFocusRequester, this.onExit, n_2Var, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer n_2Var2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                BrowseScreenKt.ContentRail(this.spec, this.items, this.focused, this.cardWidth, this.cardHeight, this.onItemClick, this.onItemFocus, this.title, this.selectedIndex, this.cursor, this.focusRequester, this.onItemLongClick, this.onMore, this.upFocusRequester, this.downFocusRequester, this.onExit, n_2Var2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
