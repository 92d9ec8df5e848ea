/*
 * Shared singleton whose b() releases one unit of ImagePrefetcher's prefetch count. The count is
 * read and written under ImagePrefetcher.lock, so calls from different threads cannot both
 * decrement the same value.
 */
package com.syteto.tv.ui.detail;

public final class PrefetchCounterRelease implements k2.a_2 {
    public static final PrefetchCounterRelease INSTANCE =
            new PrefetchCounterRelease();

    // Decrements the shared prefetch counter, never below zero.
    @Override
    public final void b() {
        Object lock = ImagePrefetcher.lock;
        // The read and the write happen inside the same lock, so there is no gap between them
        // where another thread could change the count.
        synchronized (lock) {
            int count = ImagePrefetcher.prefetchCount;
            if (count > 0) {
                --count;
                ImagePrefetcher.prefetchCount = count;
            }
        }
    }
}
