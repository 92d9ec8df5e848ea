package com.syteto.tv.data;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetworkRetryScheduler {
    public static final NetworkRetryScheduler instance = new NetworkRetryScheduler();
    public static final okhttp3.ConnectionPool backoffPolicy = new okhttp3.ConnectionPool(5, 5L, TimeUnit.MINUTES);
    public static final okhttp3.OkHttpClient httpClient;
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
    public static final androidx.compose.runtime.MutableIntState lifecycleState;
    public static volatile boolean enabled;

    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectionPool(backoffPolicy);
        builder.dispatcher(new okhttp3.Dispatcher());
        okhttp3.Interceptor interceptor = RequestInterceptor.Companion.getHeaderInterceptor();
        builder.addInterceptor(interceptor);
        httpClient = builder.build();
        lock = new Object();
        // One core thread, so scheduled tasks never overlap.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, NetworkRetryScheduler::newCleanupThread);
        executor.setKeepAliveTime(1L, TimeUnit.SECONDS);
        // Lets the only thread die after one idle second, so no thread lingers when nothing is
        // queued.
        executor.allowCoreThreadTimeOut(true);
        // Cancelled tasks leave the queue at once instead of waiting for their delay.
        executor.setRemoveOnCancelPolicy(true);
        scheduler = executor;
        retryDelayMs = 10L;
        lifecycleState = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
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
            if (suspendDepth == 0 && running) {
                scheduleFlush(enabled);
                outcome = kotlin.Unit.INSTANCE;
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
        okhttp3.ConnectionPool pool = backoffPolicy;
        // The pending mark is consumed by this run whether or not the cleanup succeeds.
        pendingRetry = false;

        // A failure in the cleanup is caught and dropped, so the queue check below still runs.
        try {
            pool.evictAll();
            Object result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            Object result = kotlin.ResultKt.createFailure(e);
        }

        if (pool.connectionCount() != 0) {
            // forceFlush only turns on here. cancelScheduledFlush clears it.
            forceFlush = force | forceFlush;
            retryDelayMs = 10L;
            // At most one follow-up is scheduled. An existing task is left alone.
            if (retryTask == null) {
                // retryDelayMs was just reset to 10, so this always gets 20 and 1000. The task
                // itself still waits a fixed 10 ms.
                retryDelayMs = Math.min(2L * retryDelayMs, 1000L);
                retryTask = scheduler.schedule(NetworkRetryScheduler::runFollowUp, 10L, TimeUnit.MILLISECONDS);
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
            androidx.compose.runtime.MutableIntState state = lifecycleState;
            // Read-then-write, kept consistent only by this method's instance lock.
            state.setIntValue(state.getIntValue() + 1);
            Object result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            Object result = kotlin.ResultKt.createFailure(e);
        }

        String routeLabel;
        // Only the two known routes are kept verbatim, which bounds the set of labels.
        if (!route.equals("resume_after_background") && !route.equals("local_fault")) {
            routeLabel = "other";
        } else {
            routeLabel = route;
        }

        try {
            File instance = FailureJournal.INSTANCE.getCacheDir();
            // Journal failures are swallowed, so recording a recycle never throws from here.
            FailureJournal.INSTANCE.recordFailure("http_recycle", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("route", routeLabel)));
            Object result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            Object result = kotlin.ResultKt.createFailure(e);
        }
    }

    /** True between MainActivity's onStart and onStop. */
    public static volatile boolean inForeground;
    /** True while the scheduler runs (between start and stop). */
    public static boolean running;

    /**
     * The follow-up task: clears the slot it ran from and flushes again, with the force mark
     * the last flush left.
     */
    static void runFollowUp() {
        synchronized (lock) {
            retryTask = null;
            if (suspendDepth == 0) {
                scheduleFlush(forceFlush);
            }
        }
    }

    /** The single daemon thread of the follow-up scheduler. */
    static Thread newCleanupThread(Runnable task) {
        Thread thread = new Thread(task, "mira-http-cleanup");
        thread.setDaemon(true);
        return thread;
    }

    /** Foreground: flushes are enabled and run at once. Call with lock held. */
    public static void start() {
        running = true;
        enabled = true;
        if (pendingRetry && suspendDepth == 0) {
            scheduleFlush(enabled);
        }
    }

    /** Background: no flush is scheduled until the next start. */
    public static void stop() {
        synchronized (lock) {
            running = false;
            enabled = false;
            cancelScheduledFlush();
        }
    }

    /** Recycles the shared HTTP client's connections and journals it under [route]. */
    public static void retry(String route) {
        instance.recordRecycle(route);
    }
}
