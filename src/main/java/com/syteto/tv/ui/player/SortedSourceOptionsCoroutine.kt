package com.syteto.tv.ui.player

import com.syteto.tv.data.SourceOption

// Sorts the source options and, unless the first one is live, keeps at most 12 of them.
internal fun sortedSourceOptionsCoroutine(list: List<SourceOption>): RankedSources {
    // Lower tier first, then lower language band, higher resolution, then ascending aaChannels.
    val ranked = list.sortedWith(
        compareBy<SourceOption> { candidateTierRank(it) }
            .thenBy { it.languageBand }
            .thenByDescending { candidateResolutionScore(it) }
            .thenBy { it.aaChannels },
    ).let { options -> if (options.firstOrNull()?.indexer == "live") options else options.take(12) }
    // The audio presentations match the ranked options index for index.
    return RankedSources(ranked, ranked.map(SourceOption::toResolvedAudioPresentation))
}
