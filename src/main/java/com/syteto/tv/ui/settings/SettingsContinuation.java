/*
 * Holds SettingsScreenKt.savePin's saved locals, resume label and result across a suspension, and
 * resumes by calling savePin again with itself and null for its five other arguments.
 */
package com.syteto.tv.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    Object savedFourth;
    boolean savedFlag;
    int label;
    Object result;

    public SettingsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SettingsScreenKt.savePin(null, null, null, null, null, this);
    }
}
