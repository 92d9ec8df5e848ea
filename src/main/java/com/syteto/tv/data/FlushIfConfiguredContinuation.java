/*
 * Suspension frame for AnalyticsReporter.flushIfConfigured: on resume it stores the result, sets
 * the sign bit of label and calls the method again with this frame.
 */
package com.syteto.tv.data;

public final class FlushIfConfiguredContinuation extends z3.c_2 {
  final AnalyticsReporter this$0;
  Object result;
  int label;
  Object first;

  public FlushIfConfiguredContinuation(AnalyticsReporter analyticsReporter, y3.d continuation) {
    super(continuation);
    this.this$0 = analyticsReporter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    // Uses the static form, so the owning reporter is passed explicitly as the first argument.
    return AnalyticsReporter.flushIfConfigured(this$0, this);
  }
}
