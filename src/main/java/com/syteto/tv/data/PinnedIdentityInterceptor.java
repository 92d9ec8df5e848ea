package com.syteto.tv.data;

/**
 * Removes the pinned-identity header from each request before passing it on.
 */
public final class PinnedIdentityInterceptor implements okhttp3.Interceptor {
    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();
        // Only the copy built here is passed down the chain without the header.
        builder.removeHeader("X-Mira-Pinned-Identity");
        return chain.proceed(builder.build());
    }
}
