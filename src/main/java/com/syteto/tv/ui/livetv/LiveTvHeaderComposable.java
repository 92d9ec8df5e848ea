/*
 * Composes LiveTvUi.ProgressBar for one programme and the long stored in onKey, using whatever
 * composer it is invoked with. The flags handed to ProgressBar are computed from the constant 9 on
 * every invocation.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.GuideProgramme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveTvHeaderComposable implements Function2 {
    public final long onKey;
    public final GuideProgramme onRemind;

    public LiveTvHeaderComposable(GuideProgramme onRemind, long onKey, int changed) {
        this.onRemind = onRemind;
        this.onKey = onKey;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
        LiveTvUi.ProgressBar(this.onRemind, this.onKey, composer, i);
        return Unit.INSTANCE;
    }
}
