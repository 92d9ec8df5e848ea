/*
 * Wraps a stored h content so that it runs inside the composer only when it cannot be skipped. All
 * three kinds carry out the same steps, so kind does not change the outcome.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.internal.h;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FollowUp implements Function2 {
    public final int kind;
    public final h content;

    /**
     * The caller picks kind; values other than 0 and 1 take the default branch, which behaves the
     * same way.
     */
    public FollowUp(h hVar, int kind) {
        this.kind = kind;
        this.content = hVar;
    }

    public final Object invoke(Object obj, Object obj2) {
        // In every branch obj2 must be a Number, or the cast throws.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Skip the content when nothing changed and the composer can skip.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The incoming flags are not forwarded, and content always receives 0. For
                    // example, obj2 7 gives 7 & 3 = 3, so content runs with 0.
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Same test as kind 0: obj2 6 gives 6 & 3 = 2, so content is skipped when the
                // composer is skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
