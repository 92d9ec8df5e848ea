/*
 * Holds the locals that ApiClient.executeRequest saves across a suspension (an int, a long, three
 * objects and a flag) plus its label and result, and calls back into executeRequest with itself as
 * the continuation on resume.
 */
package com.syteto.tv.data;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Continuation state for {@code ApiClient.executeRequest}.
 */
public final class CacheFetchContinuation extends z3.c_2 {
    int savedInt;

    long savedLong;

    Object savedObject0;

    Object savedObject1;

    Object savedObject2;

    boolean savedFlag;

    int resumeLabel;

    Object result;

    final ApiClient apiClient;

    public CacheFetchContinuation(ApiClient apiClient, y3.d completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the label so the re-entered executeRequest can tell this
        // resume apart from a fresh call.
        this.resumeLabel |= Integer.MIN_VALUE;
        ApiClient client = this.apiClient;
        ConcurrentHashMap cache = ApiClient.memoryCache;
        return client.executeRequest(null, null, this);
    }
}
