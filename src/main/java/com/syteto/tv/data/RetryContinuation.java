/*
 * Keeps one saved object, the resume label and the last result of HdNotifyPrefs.isHdNotified for
 * the given prefs, and re-enters isHdNotified with itself as the continuation when resumed.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code HdNotifyPrefs.isHdNotified}.
 */
public final class RetryContinuation extends z3.c_2 {
    Object savedObject0;

    int resumeLabel;

    Object result;

    final HdNotifyPrefs hdNotifyPrefs;

    public RetryContinuation(HdNotifyPrefs hdNotifyPrefs, y3.d completion) {
        super(completion);
        this.hdNotifyPrefs = hdNotifyPrefs;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.hdNotifyPrefs.isHdNotified(null, null, 0L, this);
    }
}
