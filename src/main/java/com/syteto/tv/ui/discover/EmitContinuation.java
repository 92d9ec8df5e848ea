package com.syteto.tv.ui.discover;

import y3.Continuation;
import z3.ContinuationImpl;

/**
 * Suspension state for PageLoadCollector.emit: L$0, L$1 and label carry progress between
 * resumptions, and invokeSuspend stores the result before calling emit again with this object.
 */
public final class EmitContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final PageLoadCollector this$0;

   public EmitContinuation(PageLoadCollector collector, Continuation continuation) {
      super(continuation);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its low bits before emit is re-entered.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
