/*
 * A Flow that, on each collect, wraps the downstream collector in a fresh preference collector
 * that shares the store, then collects the upstream into it. Variants 0 to 4 pick
 * LocaleLanguageFlow, PreferenceStringFlow, PreferenceBooleanFlow, NonEmptyPreferenceFlow and
 * PreferenceSourcesFlow, and every other value picks BooleanPreferenceFlow. The upstream is used
 * as a plain Flow with no cast, so any flow type works.
 */
package com.syteto.tv.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Wraps an upstream flow with one of six preference collectors, chosen by {@code variant}. */
public final class SourceFlowMapper implements Flow {
   public final int variant;
   public final Flow upstream;
   public final PreferenceStore store;

   /**
    * Argument order is upstream, store, then variant, which differs from the field declaration
    * order.
    */
   public SourceFlowMapper(Flow upstream, PreferenceStore store, int variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.store = store;
   }

   @Override
   public final Object collect(FlowCollector collector, y3.d continuation) {
      // variant is fixed at construction, so one mapper always applies the same collector. There
      // is no range check, so 5, 99 or -1 all land in the default branch.
      switch (this.variant) {
         case 0:
            LocaleLanguageFlow languageFlow = new LocaleLanguageFlow(collector, this.store);
            Object languageOutcome = this.upstream.collect(languageFlow, continuation);
            // A suspended collect returns COROUTINE_SUSPENDED so the caller suspends. Any finished
            // result is swapped for v3.w_2.a, and every branch below repeats this.
            if (languageOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               languageOutcome = v3.w_2.a;
            }

            return languageOutcome;
         case 1:
            PreferenceStringFlow stringFlow = new PreferenceStringFlow(collector, this.store);
            Object stringOutcome = this.upstream.collect(stringFlow, continuation);
            if (stringOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               stringOutcome = v3.w_2.a;
            }

            return stringOutcome;
         case 2:
            PreferenceBooleanFlow booleanFlow = new PreferenceBooleanFlow(collector, this.store);
            Object booleanOutcome = this.upstream.collect(booleanFlow, continuation);
            if (booleanOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               booleanOutcome = v3.w_2.a;
            }

            return booleanOutcome;
         case 3:
            NonEmptyPreferenceFlow nonEmptyFlow = new NonEmptyPreferenceFlow(collector, this.store);
            Object nonEmptyOutcome = this.upstream.collect(nonEmptyFlow, continuation);
            if (nonEmptyOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               nonEmptyOutcome = v3.w_2.a;
            }

            return nonEmptyOutcome;
         case 4:
            PreferenceSourcesFlow sourcesFlow = new PreferenceSourcesFlow(collector, this.store);
            Object sourcesOutcome = this.upstream.collect(sourcesFlow, continuation);
            if (sourcesOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               sourcesOutcome = v3.w_2.a;
            }

            return sourcesOutcome;
         default:
            // The default branch also serves as variant 5.
            BooleanPreferenceFlow setFlow = new BooleanPreferenceFlow(collector, this.store);
            Object setOutcome = this.upstream.collect(setFlow, continuation);
            if (setOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               setOutcome = v3.w_2.a;
            }

            return setOutcome;
      }
   }
}
