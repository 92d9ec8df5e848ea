package com.syteto.tv.ui.browse;

import com.syteto.tv.data.AuthSession;
import com.syteto.tv.data.RequestIdentity;

public final class IdentityGuard {
    public final RequestIdentity account;

    /**
     * The identity is captured once here. Every later check compares against this snapshot.
     */
    public IdentityGuard() {
        AuthSession session = AuthSession.INSTANCE;
        RequestIdentity identity = AuthSession.buildState();
        this.account = identity;
    }

    // Fails when the current identity no longer matches the one captured at construction.
    public final void checkIdentity(ChannelListState channelListState) throws IdentityChangedException {
        kotlinx.coroutines.G_2.l(channelListState.getContext());
        AuthSession session = AuthSession.INSTANCE;
        // Compared with equals, so a fresh but equal identity still passes.
        if (!AuthSession.buildState().equals(this.account)) {
            throw new IdentityChangedException();
        }
    }
}
