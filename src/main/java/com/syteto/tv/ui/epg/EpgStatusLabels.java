package com.syteto.tv.ui.epg;

import java.util.Set;

/**
 * Fixed set of ten lowercase label strings, built once when the class loads.
 */
public abstract class EpgStatusLabels {
   public static final Set<String> STATUS_LABELS = kotlin.collections.SetsKt.setOf(new String[]{"mapped", "missing", "unmapped", "now mapped", "candidate", "cascade", "canary", "inconclusive", "my playlist", "playlist"});
}
