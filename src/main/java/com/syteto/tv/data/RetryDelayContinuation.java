/*
 * Keeps one saved object, the resume label and the last result of ApiClient.fetchLineupWindow for
 * the given client, and re-enters that function with itself as the continuation when resumed.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code ApiClient.fetchLineupWindow}.
 */
public final class RetryDelayContinuation extends z3.c_2 {
    Object savedObject0;

    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public RetryDelayContinuation(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.apiClient.fetchLineupWindow(0L, null, this);
    }
}
