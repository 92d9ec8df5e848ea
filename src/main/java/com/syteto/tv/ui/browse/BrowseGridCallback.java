/*
 * No-argument callback whose action is chosen by classId. Case 0 returns
 * FocusRestoreEffect.isIndexVisible for the stored index on a LazyGridState. Case 1 stores the
 * index, boxed, into a MutableState. Any other value stores it into a MutableIntState.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.livetv.LiveTvComposables;

public final class BrowseGridCallback implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final int $onSelect$delegate;
    public final Object this$0;

    /**
     * classId comes from the last argument. The object passed must also be of the type that branch
     * casts to; with classId 0 a plain MutableState fails the LazyGridState cast.
     */
    public BrowseGridCallback(int i, androidx.compose.runtime.MutableState stateDelegate, int i2) {
        this.classId = i2;
        this.$onSelect$delegate = i;
        this.this$0 = stateDelegate;
    }

    /**
     * Always selects case 0, the visibility check.
     */
    public BrowseGridCallback(androidx.compose.foundation.lazy.grid.LazyGridState v_2, int i) {
        this.classId = 0;
        this.this$0 = v_2;
        this.$onSelect$delegate = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return FocusRestoreEffect.isIndexVisible((androidx.compose.foundation.lazy.grid.LazyGridState) this.this$0, this.$onSelect$delegate);
            case 1:
                Integer numValueOf = Integer.valueOf(this.$onSelect$delegate);
                int i = LiveTvComposables.Zero;
                androidx.compose.runtime.MutableState stateDelegate = (androidx.compose.runtime.MutableState) this.this$0;
                stateDelegate.setValue(numValueOf);
                break;
            default:
                ((androidx.compose.runtime.MutableIntState) this.this$0).setIntValue(this.$onSelect$delegate);
                break;
        }
        // Cases 1 and default return kotlin.Unit.INSTANCE. Case 0 has already returned
        // isIndexVisible's result.
        return kotlin.Unit.INSTANCE;
    }
}
