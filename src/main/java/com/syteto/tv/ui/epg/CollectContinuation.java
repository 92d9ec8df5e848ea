package com.syteto.tv.ui.epg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state (L$0, label, result) for EpgProgramCollector.loadPrograms. invokeSuspend
 * records the resumed value, sets the sign bit of label, and re-enters loadPrograms with 0 and
 * this object.
 */
public final class CollectContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final EpgProgramCollector this$0;

   public CollectContinuation(EpgProgramCollector collector, Continuation continuation) {
      super(continuation);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPrograms(0, this);
   }
}
