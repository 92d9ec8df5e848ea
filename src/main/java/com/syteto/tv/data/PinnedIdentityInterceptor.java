package com.syteto.tv.data;

/**
 * Removes the pinned-identity header from each request before passing it on.
 */
public final class PinnedIdentityInterceptor implements okhttp3.t {
    @Override
    public final okhttp3.G_2 a(U3.f_2 chain) {
        A1.i_2 builder = chain.e.b();
        // Only the copy built here is passed down the chain without the header.
        builder.C("X-Mira-Pinned-Identity");
        return chain.b(builder.h());
    }
}
