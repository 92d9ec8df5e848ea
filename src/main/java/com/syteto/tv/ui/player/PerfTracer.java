/*
 * Records, per tap timestamp, which named playback stages have been reached and how long after the
 * tap, and logs each first occurrence through ClientLogger. recordTap is synchronized on the
 * single INSTANCE, while the static map is shared by all callers.
 */
package com.syteto.tv.ui.player;

import android.os.SystemClock;

import com.syteto.tv.data.ClientLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PerfTracer {
    public static final PerfTracer INSTANCE = new PerfTracer();
    public static final ConcurrentHashMap recentTaps = new ConcurrentHashMap<>();

    public final synchronized void recordTap(long relativeTime, String stage) {
        if (relativeTime <= 0L) {
            return;
        }
        ConcurrentHashMap taps = PerfTracer.recentTaps;
        // The map is bounded by clearing it outright: once it holds 33 keys, the next call drops
        // all of them, including stages of taps still in progress.
        if (taps.size() > 32) {
            taps.clear();
        }
        Long key = relativeTime;
        Object entry = taps.get(key);
        if (entry == null) {
            entry = new ArrayList<>();
            // putIfAbsent keeps whichever list reached the map first, so stages for one key never
            // end up in two lists.
            Object existing = taps.putIfAbsent(key, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        List stages = (List) entry;
        // Each stage is recorded only once per tap.
        if (!stages.isEmpty()) {
            Iterator iterator = stages.iterator();
            while (iterator.hasNext()) {
                if (((PlaybackStage) iterator.next()).name.equals(stage)) {
                    return;
                }
            }
        }
        // relativeTime is subtracted from SystemClock.elapsedRealtime(), so callers must pass a
        // timestamp from that same clock, in milliseconds.
        long elapsed = R2.a_2.r(SystemClock.elapsedRealtime() - relativeTime, 0L);
        stages.add(new PlaybackStage(stage, elapsed));
        ClientLogger logger = ClientLogger.INSTANCE;
        ClientLogger.logEvent$default(stage, null, null, elapsed, "tap_relative", 6);
    }
}
