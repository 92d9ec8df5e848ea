package com.syteto.tv.data;

/** Suspension state for {@code CombinedLiveFlowCollector.emit}. */
public final class LiveFlowContinuation extends z3.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final CombinedLiveFlowCollector this$0;

   public LiveFlowContinuation(CombinedLiveFlowCollector owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters emit with this object, so it resumes at the recorded label with L$0 and L$1
      // restored.
      return this.this$0.emit(null, this);
   }
}
