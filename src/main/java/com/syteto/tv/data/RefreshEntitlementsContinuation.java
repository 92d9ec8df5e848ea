/*
 * Suspension frame for the static EntitlementRepository.refreshEntitlements: on resume it saves
 * the value, flags label's sign bit and calls in again with the repository and itself.
 */
package com.syteto.tv.data;

public final class RefreshEntitlementsContinuation extends z3.c_2 {
  final EntitlementRepository this$0;
  Object result;
  Object first;
  int label;
  Object second;
  Object third;
  Object fourth;

  public RefreshEntitlementsContinuation(EntitlementRepository entitlementRepository, y3.d continuation) {
    super(continuation);
    this.this$0 = entitlementRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    return EntitlementRepository.refreshEntitlements(this$0, null, null, null, this);
  }
}
