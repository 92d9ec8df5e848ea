/*
 * Suspension frame for ApiClient.loginIfNeeded: on resume it saves the value, sets label's sign
 * bit and calls loginIfNeeded again with this frame.
 */
package com.syteto.tv.data;

public final class LoginIfNeededContinuation extends z3.c_2 {
  Object first;
  Object second;
  Object third;
  int label;
  Object result;
  final ApiClient this$0;

  public LoginIfNeededContinuation(ApiClient apiClient, y3.d continuation) {
    super(continuation);
    this.this$0 = apiClient;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    return this$0.loginIfNeeded(null, null, null, this);
  }
}
