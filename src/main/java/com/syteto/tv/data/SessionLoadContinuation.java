/*
 * Keeps only the resume label and last result for ApiClient.sendRequest on the given client, and
 * re-enters sendRequest with itself as the continuation when the coroutine resumes.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code ApiClient.sendRequest}.
 */
public final class SessionLoadContinuation extends z3.c_2 {
    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public SessionLoadContinuation(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.apiClient.sendRequest(null, null, null, null, this);
    }
}
