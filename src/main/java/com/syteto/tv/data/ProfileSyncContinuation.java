/*
 * Keeps only the resume label and last result for ApiClient.runInBackground on the given client,
 * and re-enters runInBackground with itself as the continuation when the coroutine resumes.
 */
package com.syteto.tv.data;

/**
 * Continuation state for {@code ApiClient.runInBackground}.
 */
public final class ProfileSyncContinuation extends z3.c_2 {
    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public ProfileSyncContinuation(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.apiClient.runInBackground(null, this);
    }
}
