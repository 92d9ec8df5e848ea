/*
 * Suspension frame for AnalyticsReporter.flushNow: on resume it keeps the value, marks label with
 * its sign bit and re-enters flushNow.
 */
package com.syteto.tv.data;

public final class FlushNowContinuation extends z3.c_2 {
  Object result;
  final AnalyticsReporter this$0;
  Object first;
  int label;

  public FlushNowContinuation(AnalyticsReporter analyticsReporter, y3.d continuation) {
    super(continuation);
    this.this$0 = analyticsReporter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label = label | Integer.MIN_VALUE;
    return this$0.flushNow(this);
  }
}
