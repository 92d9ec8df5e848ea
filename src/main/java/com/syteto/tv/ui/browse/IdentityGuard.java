/*
 * Captures the session's RequestIdentity at construction and later rejects work once AuthSession
 * reports a different identity.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.data.AuthSession;
import com.syteto.tv.data.RequestIdentity;

public final class IdentityGuard {
    public final RequestIdentity account;

    public IdentityGuard() {
        AuthSession session = AuthSession.INSTANCE;
        RequestIdentity identity = session.buildState();
        // Captured once; every checkIdentity call compares against this value.
        this.account = identity;
    }

    // Fails when the current identity no longer matches the one captured at construction.
    public final void checkIdentity(kotlin.coroutines.CoroutineContext context) throws IdentityChangedException {
        // Cancellation is checked first, so a cancelled job throws its cancellation exception
        // before any identity comparison.
        kotlinx.coroutines.JobKt.ensureActive(context);
        AuthSession session = AuthSession.INSTANCE;
        // Compares by equals with a fresh buildState result, so a new but equal identity still
        // passes.
        if (!session.buildState().equals(this.account)) {
            throw new IdentityChangedException();
        }
    }
}
