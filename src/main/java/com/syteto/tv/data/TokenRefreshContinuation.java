/*
 * Keeps one saved object, the resume label and the last result of ApiClient.searchLive for the
 * given client, and re-enters searchLive with itself as the continuation when resumed.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code ApiClient.searchLive}.
 */
public final class TokenRefreshContinuation extends z3.c_2 {
    Object savedObject0;

    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public TokenRefreshContinuation(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.apiClient.searchLive(null, 0, null, this);
    }
}
