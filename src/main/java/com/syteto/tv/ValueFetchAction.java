/*
 * Deferred check that, when invoked, passes the stored timestamp and key, in that order, to
 * PlaybackResolver2.isCurrentUser and returns its result.
 */
package com.syteto.tv;

import kotlin.jvm.functions.Function0;

public final class ValueFetchAction implements Function0 {
    public final String key;
    public final long timestamp;

    public ValueFetchAction(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        return PlaybackResolver2.isCurrentUser(this.timestamp, this.key);
    }
}
