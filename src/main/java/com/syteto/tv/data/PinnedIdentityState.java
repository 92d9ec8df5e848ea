package com.syteto.tv.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Holds a shared boolean flow that starts false, a read-only wrapper over it for observers, and a
 * suspend function that waits on the flow while the flag is set.
 */
public abstract class PinnedIdentityState {
    public static final kotlinx.coroutines.flow.u0_2 pinnedMutableFlow = kotlinx.coroutines.flow.j_2.b(Boolean.FALSE);
    public static final kotlinx.coroutines.flow.b0_2 pinnedReadOnlyFlow = new kotlinx.coroutines.flow.b0_2(PinnedIdentityState.pinnedMutableFlow);

    /**
     * Returns at once when the flag is not set; otherwise suspends on the flow until the
     * predicate is met.
     */
    public static Object awaitUnpinned(z3.i_2 continuation) {
        kotlinx.coroutines.flow.u0_2 flow = pinnedMutableFlow;
        boolean pinned = (Boolean) flow.getValue();
        v3.w_2 unit = v3.w_2.a;
        if (!pinned) {
            return unit;
        }
        Object outcome = kotlinx.coroutines.flow.j_2.k(flow, new NegateBoolean(null), continuation);
        // When the wait suspends, the suspended marker is returned so the caller suspends too;
        // otherwise the wait already finished and the same value as the fast path is returned.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return unit;
    }

    public static kotlinx.coroutines.flow.b0_2 getPinnedFlow() {
        return pinnedReadOnlyFlow;
    }
}
