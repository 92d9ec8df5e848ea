/*
 * Keeps the resume label and last result for QualityWireParser.upsert on the given parser, and
 * re-enters upsert with itself as the continuation when the coroutine resumes.
 */
package com.syteto.tv.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation state for {@code QualityWireParser.upsert}; boxes a completed result.
 */
public final class BoxingContinuation extends z3.c_2 {
    int resumeLabel;

    Object result;

    final QualityWireParser parser;

    public BoxingContinuation(QualityWireParser parser, y3.d completion) {
        super(completion);
        this.parser = parser;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object outcome = this.parser.upsert(null, null, 0L, null, null, null, null, null, null, 0L, 0L, false, this);
        // The suspended marker must pass through unchanged so the caller keeps waiting; any other
        // outcome goes through v3.o.box_impl before being returned.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : v3.o.box_impl(outcome);
    }
}
