package com.syteto.tv.data;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetworkRetryScheduler {
    public static final NetworkRetryScheduler instance = new NetworkRetryScheduler();
    public static final androidx.media3.exoplayer.video.a_2 backoffPolicy = new androidx.media3.exoplayer.video.a_2(TimeUnit.MINUTES);
    public static final okhttp3.y_2 httpClient;
    public static final Object lock;
    /**
     * Runs the single follow-up flush task.
     */
    public static final ScheduledThreadPoolExecutor scheduler;
    public static int suspendDepth;
    public static volatile int flushCount;
    public static boolean pendingRetry;
    public static boolean forceFlush;
    public static long retryDelayMs;
    public static ScheduledFuture<?> retryTask;
    public static final androidx.compose.runtime.u0_2 lifecycleState;
    public static volatile boolean enabled;

    static {
        okhttp3.x_2 builder = new okhttp3.x_2();
        builder.b = backoffPolicy;
        builder.a = new b2.i_2(9);
        ClientInterceptor interceptor = ClientInterceptor.shared;
        builder.c.add(interceptor);
        httpClient = new okhttp3.y_2(builder);
        lock = new Object();
        // One core thread, so scheduled tasks never overlap.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new D0.J_2(1));
        executor.setKeepAliveTime(1L, TimeUnit.SECONDS);
        // Lets the only thread die after one idle second, so no thread lingers when nothing is
        // queued.
        executor.allowCoreThreadTimeOut(true);
        // Cancelled tasks leave the queue at once instead of waiting for their delay.
        executor.setRemoveOnCancelPolicy(true);
        scheduler = executor;
        retryDelayMs = 10L;
        lifecycleState = new androidx.compose.runtime.u0_2(0);
        enabled = true;
    }

    /**
     * Flushes right away when nothing holds the scheduler suspended; otherwise marks a
     * pending flush and returns the previous flush count.
     */
    public static Object tryFlush() {
        Object outcome;
        synchronized (lock) {
            // suspendDepth and pendingRetry are read and written here only while holding lock.
            if (suspendDepth == 0) {
                scheduleFlush(enabled);
                outcome = v3.w_2.a;
            } else {
                pendingRetry = true;
                outcome = flushCount++;
            }
        }
        return outcome;
    }

    /**
     * Runs the pool cleanup and, if its queue is still not empty, schedules one follow-up task.
     */
    public static void scheduleFlush(boolean force) {
        androidx.media3.exoplayer.video.a_2 pool = backoffPolicy;
        // The pending mark is consumed by this run whether or not the cleanup succeeds.
        pendingRetry = false;

        // A failure in the cleanup is caught and dropped, so the queue check below still runs.
        try {
            pool.u();
            v3.o.constructor_impl(v3.w_2.a);
        } catch (Throwable e) {
            v3.o.constructor_impl(v3.p_2.a(e));
        }

        if (((ConcurrentLinkedQueue) ((androidx.media3.exoplayer.video.n_2) pool.c).d).size() != 0) {
            // forceFlush only turns on here. cancelScheduledFlush clears it.
            forceFlush = force | forceFlush;
            retryDelayMs = 10L;
            // At most one follow-up is scheduled. An existing task is left alone.
            if (retryTask == null) {
                // retryDelayMs was just reset to 10, so this always gets 20 and 1000. The task
                // itself still waits a fixed 10 ms.
                retryDelayMs = R2.a_2.u(2L * retryDelayMs, 1000L);
                retryTask = scheduler.schedule(new H1.G_2(2), 10L, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Cancels the scheduled follow-up task and resets the delay.
     */
    public static void cancelScheduledFlush() {
        ScheduledFuture task = retryTask;
        if (task != null) {
            // cancel(false) lets a task already running finish.
            task.cancel(false);
        }

        // Reset even when no task existed.
        retryTask = null;
        forceFlush = false;
        retryDelayMs = 10L;
    }

    /**
     * Counts an HTTP client recycle and journals it under the route, folded to "other"
     * unless it is one of the two known routes.
     */
    public final synchronized void recordRecycle(String route) {
        // This method locks the instance, while tryFlush takes the static lock; the two monitors
        // differ.
        tryFlush();

        try {
            androidx.compose.runtime.u0_2 state = lifecycleState;
            // Read-then-write, kept consistent only by this method's instance lock.
            state.i(state.h() + 1);
            v3.o.constructor_impl(v3.w_2.a);
        } catch (Throwable e) {
            v3.o.constructor_impl(v3.p_2.a(e));
        }

        String routeLabel;
        // Only the two known routes are kept verbatim, which bounds the set of labels.
        if (!route.equals("resume_after_background") && !route.equals("local_fault")) {
            routeLabel = "other";
        } else {
            routeLabel = route;
        }

        try {
            File instance = FailureJournal.instance;
            // Journal failures are swallowed, so recording a recycle never throws from here.
            FailureJournal.recordFailure("http_recycle", kotlin.collections.A_2.Z(new v3.l_2("route", routeLabel)));
            v3.o.constructor_impl(v3.w_2.a);
        } catch (Throwable e) {
            v3.o.constructor_impl(v3.p_2.a(e));
        }
    }
}
