package com.syteto.tv.ui.auth;

import com.syteto.tv.data.AuthSession;

public final class IndexedReleaseAction implements G3.a_2 {
  public final int userId;

  public IndexedReleaseAction(int userId) {
    this.userId = userId;
  }

  @Override
  public final Object invoke() {
    int userId = this.userId;
    // Zero or negative ids are ignored, leaving the current AuthSession user unchanged.
    if (userId > 0) {
      AuthSession instance = AuthSession.INSTANCE;
      AuthSession.setUserId(userId);
    }
    return v3.w_2.a;
  }
}
