/*
 * Suspension frame for AuthResultWaiter.awaitAuth: on resume it saves the incoming value and
 * re-enters awaitAuth with itself.
 */
package com.syteto.tv.data;

public final class AwaitAuthContinuation extends z3.c_2 {
  int label;
  Object result;
  final AuthResultWaiter this$0;

  public AwaitAuthContinuation(AuthResultWaiter authResultWaiter, y3.d continuation) {
    super(continuation);
    this.this$0 = authResultWaiter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit in label tells awaitAuth that this call resumes this frame.
    this.label = label | Integer.MIN_VALUE;
    return this$0.awaitAuth(0L, null, this);
  }
}
