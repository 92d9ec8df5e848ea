/*
 * A DeadlineResult carrying the InterruptedIOException behind a failed deadline, with equality and
 * hashing based only on that exception.
 */
package com.syteto.tv.ui.browse;

import java.io.InterruptedIOException;

public final class DeadlineFailure implements DeadlineResult {
    public final InterruptedIOException error;

    public DeadlineFailure(InterruptedIOException interruptedIOException) {
        // error must be non-null, since equals, hashCode and toString all use it.
        this.error = interruptedIOException;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DeadlineFailure)) {
            return false;
        }
        DeadlineFailure other = (DeadlineFailure) object;
        // Two failures are equal only when their exceptions are equal by the exception's own
        // equals.
        if (!this.error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form Deadline(error=...), with the exception's toString inside.
        return "Deadline(error=" + this.error + ")";
    }
}
