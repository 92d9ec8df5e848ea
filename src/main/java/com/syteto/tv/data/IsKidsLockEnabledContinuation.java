/*
 * Suspension frame for PreferenceStore.isKidsLockEnabled: on resume it records the value, sets
 * label's sign bit and re-invokes the method on its store.
 */
package com.syteto.tv.data;

public final class IsKidsLockEnabledContinuation extends z3.c_2 {
  final PreferenceStore this$0;
  Object result;
  int label;
  Object first;

  public IsKidsLockEnabledContinuation(PreferenceStore preferenceStore, y3.d continuation) {
    super(continuation);
    this.this$0 = preferenceStore;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    return this$0.isKidsLockEnabled(this);
  }
}
