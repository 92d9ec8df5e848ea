/*
 * Keeps the suspended state of AuthStorage.validateSession (two saved objects, a flag, the resume
 * label and the last result) and re-enters that function with itself as the continuation when
 * resumed.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code AuthStorage.validateSession}.
 */
public final class AuthCheckContinuation extends z3.c_2 {
    Object savedObject0;

    Object savedObject1;

    boolean savedFlag;

    int resumeLabel;

    Object result;

    public AuthCheckContinuation(y3.d completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return AuthStorage.validateSession(null, null, null, false, this);
    }
}
