package com.syteto.tv.data;

/** Suspension state for {@code ApiClient.selectProfile}. */
public final class ProgramLoadContinuation extends z3.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ApiClient this$0;

   public ProgramLoadContinuation(ApiClient owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters selectProfile with this object, so it resumes at the recorded label with L$0 and
      // L$1 restored.
      return this.this$0.selectProfile(null, null, null, this);
   }
}
