/*
 * Builds two static wrappers once at class load, around SwitchCardContent's switch-now and
 * keep-watching content, each with its own fixed integer key.
 */
package com.syteto.tv;

public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.h primaryLambda = new androidx.compose.runtime.internal.h(-1238842846, false, SwitchCardContent.switchNowContent);
    public static final androidx.compose.runtime.internal.h secondaryLambda = new androidx.compose.runtime.internal.h(-2115469045, false, SwitchCardContent.keepWatchingContent);
}
