/*
 * Holds a per-instance AtomicLong counter starting at zero and a shared static WeakHashMap.
 */
package com.syteto.tv.data;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestCounter {
    public static final WeakHashMap instances = new WeakHashMap<>();
    public final AtomicLong counter = new AtomicLong(0L);
}
