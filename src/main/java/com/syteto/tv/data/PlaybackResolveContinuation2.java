/*
 * Keeps four saved objects, the resume label and the last result of ApiClient.login for the given
 * client, and calls login again with itself as the continuation when resumed.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code ApiClient.login}.
 */
public final class PlaybackResolveContinuation2 extends z3.c_2 {
    Object savedObject0;

    Object savedObject1;

    Object savedObject2;

    Object savedObject3;

    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public PlaybackResolveContinuation2(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.apiClient.login(null, null, this);
    }
}
