package com.syteto.tv.data;

import java.io.IOException;

import org.json.JSONException;

/** Suspension state for {@code VoiceAssistantRepository.requestTurn}. */
public final class ReloadContinuation extends z3.c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final VoiceAssistantRepository this$0;

   public ReloadContinuation(VoiceAssistantRepository owner, y3.d completion) {
      super(completion);
      this.this$0 = owner;
   }

   /**
    * The checked exceptions declared by requestTurn pass through unchanged, which is why this
    * method declares them.
    */
   @Override
   public final Object invokeSuspend(Object result) throws IOException, JSONException {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters requestTurn with this object, so it resumes at the recorded label with all four
      // saved slots restored.
      return this.this$0.requestTurn(null, null, this);
   }
}
