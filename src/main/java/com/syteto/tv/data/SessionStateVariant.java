/*
 * Session state with two shared instances, initial and fallback, which differ only by identity
 * because equals is inherited.
 */
package com.syteto.tv.data;

public final class SessionStateVariant extends SessionState {
  public static final SessionStateVariant initial = new SessionStateVariant();
  public static final SessionStateVariant fallback = new SessionStateVariant();
}
