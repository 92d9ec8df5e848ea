/*
 * Exception-type predicate exposed through two shared instances. Kind 0 tests for
 * ManifestRefreshedException, and any other kind tests for media3's InvalidResponseCodeException.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.ManifestRefreshedException;

public final class TypeMatcher implements kotlin.jvm.functions.Function1 {
    public static final TypeMatcher MATCH_MANIFEST_REFRESHED = new TypeMatcher(0);
    public static final TypeMatcher MATCH_OTHER = new TypeMatcher(1);
    public final int kind;

    public TypeMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                // instanceof yields false for null, so a null argument never matches. The result
                // is returned as a boxed Boolean.
                return o instanceof ManifestRefreshedException;
            default:
                return o instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
        }
    }
}
