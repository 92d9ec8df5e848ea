/*
 * A Flow that, on each collect, wraps the downstream collector in a new collector that shares the
 * repository, then collects the upstream into it. Variant 0 uses FilteredFlowCollector, variant 1
 * uses PlaybackProgressCollector, and any other value uses ResolvedPreferenceFlow. A fresh
 * collector is built for every collect call, so no state carries over between collections.
 */
package com.syteto.tv.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.W_2;

/** Wraps an upstream flow with one of three collectors, chosen by {@code variant}. */
public final class ChannelFlowMapper implements Flow {
   public final int variant;
   public final Flow upstream;
   public final EntitlementRepository repository;

   public ChannelFlowMapper(Flow upstream, EntitlementRepository repository, int variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.repository = repository;
   }

   @Override
   public final Object collect(FlowCollector collector, y3.d continuation) {
      // Variants 0 and 1 need the upstream to be a W_2, and any other variant needs another
      // ChannelFlowMapper. A mismatched upstream throws ClassCastException at the cast.
      switch (this.variant) {
         case 0:
            FilteredFlowCollector filtered = new FilteredFlowCollector(collector, this.repository);
            Object filteredOutcome = ((W_2)this.upstream).collect(filtered, continuation);
            // COROUTINE_SUSPENDED is passed through so the caller suspends. Any completed result
            // is replaced by v3.w_2.a, and both branches below repeat this.
            if (filteredOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               filteredOutcome = v3.w_2.a;
            }

            return filteredOutcome;
         case 1:
            PlaybackProgressCollector progress = new PlaybackProgressCollector(collector, this.repository);
            Object progressOutcome = ((W_2)this.upstream).collect(progress, continuation);
            if (progressOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               progressOutcome = v3.w_2.a;
            }

            return progressOutcome;
         default:
            ResolvedPreferenceFlow resolved = new ResolvedPreferenceFlow(collector, this.repository);
            Object resolvedOutcome = ((ChannelFlowMapper)this.upstream).collect(resolved, continuation);
            if (resolvedOutcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
               resolvedOutcome = v3.w_2.a;
            }

            return resolvedOutcome;
      }
   }
}
