/*
 * Keeps five saved objects, the resume label and the last result of
 * PlaybackLeaseManager.awaitRelease, and re-enters that static function with the stored manager
 * when the coroutine resumes.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code PlaybackLeaseManager.awaitRelease}.
 */
public final class HostSelectContinuation extends z3.c_2 {
    Object savedObject0;

    Object savedObject1;

    Object savedObject2;

    Object savedObject3;

    Object savedObject4;

    int resumeLabel;

    Object result;

    final PlaybackLeaseManager leaseManager;

    public HostSelectContinuation(PlaybackLeaseManager leaseManager, y3.d completion) {
        super(completion);
        this.leaseManager = leaseManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return PlaybackLeaseManager.awaitRelease(this.leaseManager, null, this);
    }
}
