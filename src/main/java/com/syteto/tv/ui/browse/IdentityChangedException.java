/*
 * An IOException with the fixed message "identity changed", thrown by IdentityGuard when the
 * session identity no longer equals the one it captured.
 */
package com.syteto.tv.ui.browse;

import java.io.IOException;

public final class IdentityChangedException extends IOException implements BrowseCallback2 {
    public static final int $stable = 0;

    public IdentityChangedException() {
        super("identity changed");
    }
}
