package com.syteto.tv.data;

/** Suspension state for {@code VoiceAssistantRepository.transcribeAudio}. */
public final class RefreshContinuation extends z3.c_2 {
   int label;
   Object result;
   final VoiceAssistantRepository this$0;

   public RefreshContinuation(VoiceAssistantRepository owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters transcribeAudio with this object. No locals survive the suspension, so only
      // label and result are kept.
      return this.this$0.transcribeAudio(null, null, this);
   }
}
