package com.syteto.tv.ui.detail;

import androidx.compose.foundation.Y0_2;

import java.util.List;

/**
 * Composable body that emits ItemsContent and then SectionsContent.
 */
public final class DetailContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final List sections;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Y0_2 listState;
    public final kotlinx.coroutines.C_2 scope;
    public final androidx.compose.ui.focus.FocusRequester focusManager;

    public DetailContentLambda2(List items, List sections,
                                kotlin.jvm.functions.Function1 onClick, Y0_2 listState,
                                kotlinx.coroutines.C_2 scope, androidx.compose.ui.focus.FocusRequester focusManager) {
        this.items = items;
        this.sections = sections;
        this.onClick = onClick;
        this.listState = listState;
        this.scope = scope;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        int changedBits = ((Number) changed).intValue();

        // When the low two bits of changed equal 2 and impl.getSkipping() is true, impl.skipToGroupEnd() is called and
        // neither content is emitted on this pass.
        if ((changedBits & 3) == 2) {
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composerImpl;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }

        // Items are emitted before sections. ItemsContent gets 0 as its changed value.
        DetailScreenKt.ItemsContent(this.items, composerImpl, 0);

        DetailScreenKt.SectionsContent(this.sections, this.onClick, this.listState, this.scope, this.focusManager, composerImpl, 24576);

        return kotlin.Unit.INSTANCE;
    }
}
