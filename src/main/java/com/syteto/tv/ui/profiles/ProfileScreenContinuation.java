/*
 * Carries the state of ProfileScreens.resolveAccess between resumptions: a label, one int slot,
 * three object slots and the last result.
 */
package com.syteto.tv.ui.profiles;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileScreenContinuation extends ContinuationImpl {
    int label;
    int spilledInt;
    Object spilledRef0;
    Object spilledRef1;
    Object spilledRef2;
    Object result;

    public ProfileScreenContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only this object carries state into the repeated resolveAccess call, since every other
        // argument is null or false. The result is stored and the sign bit of label set before the
        // call.
        this.label |= Integer.MIN_VALUE;
        return ProfileScreens.resolveAccess(null, false, null, null, null, this);
    }
}
