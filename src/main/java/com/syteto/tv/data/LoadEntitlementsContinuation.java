/*
 * Suspension frame for the static EntitlementRepository.loadEntitlements: on resume it stores the
 * result and flags label's sign bit, then calls back in.
 */
package com.syteto.tv.data;

public final class LoadEntitlementsContinuation extends z3.c_2 {
  Object result;
  final EntitlementRepository this$0;
  Object first;
  int label;
  Object second;
  Object third;

  public LoadEntitlementsContinuation(EntitlementRepository entitlementRepository, y3.d continuation) {
    super(continuation);
    this.this$0 = entitlementRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    // The three middle parameters are passed as null; only the repository and this frame are
    // supplied.
    return EntitlementRepository.loadEntitlements(this$0, null, null, null, this);
  }
}
