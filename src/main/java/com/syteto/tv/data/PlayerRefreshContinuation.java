package com.syteto.tv.data;

/** Suspension state for {@code EntitlementRepository.resolveEntitlement}. */
public final class PlayerRefreshContinuation extends z3.c_2 {
   Object L$0;
   int label;
   Object result;
   final EntitlementRepository this$0;

   public PlayerRefreshContinuation(EntitlementRepository owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters resolveEntitlement with this object, so execution picks up at the recorded label
      // with L$0 restored.
      return this.this$0.resolveEntitlement(null, null, this);
   }
}
