/*
 * Value pairing a session epoch with a locked flag; equality and hashing use both fields.
 */
package com.syteto.tv.data;

public final class KnownSession {
  public final long sessionEpoch;
  public final boolean locked;

  public KnownSession(long j, boolean z) {
    this.sessionEpoch = j;
    this.locked = z;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof KnownSession)) {
      return false;
    }
    KnownSession knownSession = (KnownSession) obj;
    long otherEpoch = knownSession.sessionEpoch;
    if (this.sessionEpoch != otherEpoch) {
      return false;
    }
    return this.locked == knownSession.locked;
  }

  public final int hashCode() {
    int h;
    int i;
    // Example: epoch 5, locked true gives Long.hashCode(5)=5, 5·31=155, plus
    // Boolean.hashCode(true)=1231, so 1386.
    h = Long.hashCode(this.sessionEpoch) * 31;
    i = Boolean.hashCode(this.locked);
    return h + i;
  }

  public final String toString() {
    return "Known(sessionEpoch=" + this.sessionEpoch + 
      ", locked=" + this.locked + ")";
  }
}
