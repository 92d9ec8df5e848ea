/*
 * Candidate list for a picker, with its SortMode and the total available count.
 */
package com.syteto.tv.ui.multiview

internal data class PickerCandidates(
    val candidates: List<Any>,
    val ranking: SortMode,
    val totalAvailable: Int,
)
