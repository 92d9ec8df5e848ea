/*
 * Provides one process-wide CoroutineScope. It runs on the main dispatcher's immediate variant
 * under a SupervisorJob, so a failing child coroutine does not cancel the scope or its other
 * children.
 */
package com.syteto.tv.ui.multiview;

public abstract class UiScope {
    public static final kotlinx.coroutines.CoroutineScope scope;

    static {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().getImmediate().plus(job));
    }

    public static kotlinx.coroutines.CoroutineScope getScope() {
        return scope;
    }
}
