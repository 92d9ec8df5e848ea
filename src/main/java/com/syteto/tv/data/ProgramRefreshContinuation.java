package com.syteto.tv.data;

/** Suspension state for {@code EntitlementRepository.refreshEntitlement}. */
public final class ProgramRefreshContinuation extends z3.c_2 {
   Object L$0;
   int label;
   Object result;
   final EntitlementRepository this$0;

   public ProgramRefreshContinuation(EntitlementRepository owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters refreshEntitlement with this object, so execution picks up at the recorded label
      // with L$0 restored.
      return this.this$0.refreshEntitlement(null, null, null, this);
   }
}
