/*
 * Deferred action that stores its user id in the AuthSession singleton.
 */
package com.syteto.tv.ui.auth;

import com.syteto.tv.data.AuthSession;

public final class IndexedReleaseAction implements kotlin.jvm.functions.Function0 {
  public final int userId;

  public IndexedReleaseAction(int userId) {
    this.userId = userId;
  }

  @Override
  public final Object invoke() {
    int userId = this.userId;
    // Zero and negative ids leave the session unchanged; 5 is stored and 0 is skipped.
    if (userId > 0) {
      AuthSession instance = AuthSession.INSTANCE;
      instance.setUserId(userId);
    }
    return kotlin.Unit.INSTANCE;
  }
}
