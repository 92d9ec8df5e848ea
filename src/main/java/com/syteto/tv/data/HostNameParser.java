/*
 * Extracts the host from a URL string through android.net.Uri, and exposes a shared instance and a
 * concurrent map of String keys to HostStat records.
 */
package com.syteto.tv.data;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

public final class HostNameParser {
    public static final HostNameParser instance = new HostNameParser();
    public static final ConcurrentHashMap<String, HostStat> hostCache = new ConcurrentHashMap<>();

    /**
     * Host part of the given URL, or null when parsing fails.
     */
    public static String parseHost(String raw) {
        Object parsed;
        try {
            parsed = Uri.parse(raw).getHost();
        } catch (Throwable e) {
            // Any throwable from parsing becomes a failure value, so the method returns null
            // instead of throwing.
            parsed = kotlin.ResultKt.createFailure(e);
        }
        return (String) (parsed instanceof kotlin.Result.Failure ? null : parsed);
    }
}
