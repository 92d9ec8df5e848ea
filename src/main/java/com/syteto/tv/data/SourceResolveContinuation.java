package com.syteto.tv.data;

/** Suspension state for {@code PreferenceStore.getPendingLanguage}. */
public final class SourceResolveContinuation extends z3.c_2 {
   Object L$0;
   int label;
   Object result;
   final PreferenceStore this$0;

   public SourceResolveContinuation(PreferenceStore owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters getPendingLanguage with this object, so it resumes at the recorded label with
      // L$0 restored.
      return this.this$0.getPendingLanguage(this);
   }
}
