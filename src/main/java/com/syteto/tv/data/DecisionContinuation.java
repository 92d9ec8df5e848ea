/*
 * Holds two saved objects, the resume label and the last result for PreferenceStore.verifyPin on
 * the given store, and re-enters verifyPin with itself as the continuation when the coroutine
 * resumes.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code PreferenceStore.verifyPin}.
 */
public final class DecisionContinuation extends z3.c_2 {
    Object savedObject0;

    Object savedObject1;

    int resumeLabel;

    Object result;

    final PreferenceStore preferenceStore;

    public DecisionContinuation(PreferenceStore preferenceStore, y3.d completion) {
        super(completion);
        this.preferenceStore = preferenceStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.preferenceStore.verifyPin(null, this);
    }
}
