/*
 * Maps a candidate index to a result chosen by kind, reading the item list and the screen state's
 * candidate metadata keyed by item string.
 */
package com.syteto.tv.ui.player

class IndexSelector(
    private val items: List<String>,
    private val state: PlayerScreenState,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (kind) {
        0 -> findNextUntriedIndex(items, state, index)
        1 -> advanceToNextUntried(items, state, index)
        2 -> candidateValueAt(items, state, index)
        3 -> isCandidateFlagged(items, state, index)
        // An out-of-range index or missing metadata yields null here rather than throwing.
        4 -> items.getOrNull(index)?.let { state.candidateMetas()[it]?.languageBand }
        else -> items.getOrNull(index)
            ?.let { state.candidateMetas()[it] }
            ?.foreignPrimary == true
    }
}
