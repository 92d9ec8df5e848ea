package com.syteto.tv.data;

/** Suspension state for {@code TvModeFlow.emit}. */
public final class ChannelStateEmitContinuation extends z3.c_2 {
   Object L$0;
   int label;
   Object result;
   final TvModeFlow this$0;

   public ChannelStateEmitContinuation(TvModeFlow owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters emit with this object, so it resumes at the recorded label using the value saved
      // in L$0.
      return this.this$0.emit(null, this);
   }
}
