/*
 * Renders one chip for each taste title, shown as selected when the pair of TMDB id and title is
 * in the shared selection set and disabled while a submission is running. Each call builds a dirty
 * mask from the changed bits and the composer's checks on scope and index. It then either renders
 * through HomeScreen.titleChip or ends in the composer's S call. The toggle callback is kept in
 * the composer slot and rebuilt when the state holder or the pair changes.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.ui.browse.DispatchingFunction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.TasteTitle
import kotlin.jvm.internal.Lambda

/** List item content: one selectable chip per taste title. */
class MovieItemContent(
    private val items: List<TasteTitle>,
    private val submitting: Boolean,
    private val selectedTitlesState: MutableState<Set<Pair<Int?, String>>>,
) : Lambda<Unit>(4),
    (androidx.compose.foundation.lazy.c_2, Int, androidx.compose.runtime.n_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.lazy.c_2,
        index: Int,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        var dirty: Int
        // The composer's g check on scope adds 4 or 2 only when the caller's bits under mask 6 are
        // clear; the index check works the same way under mask 0x30.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.u_2).g(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.u_2).e(index)) 32 else 16
        }
        // The body runs unless the masked dirty bits equal exactly 146, as in dirty 0x92.
        val shouldRun = (dirty and 0x93) != 146
        val skipFlag = dirty and 1
        val composerImpl = composer as androidx.compose.runtime.u_2
        if (composerImpl.P(skipFlag, shouldRun)) {
            val movie = items[index]
            composerImpl.Y(-1537977137)
            val tmdbId = movie.tmdbId
            // Selection is keyed by id together with title, so a title with a null id can still be
            // selected, and two titles sharing an id but named differently stay separate.
            val pair = Pair(tmdbId, movie.title)
            val selectedTitles: State<Set<Pair<Int?, String>>> = selectedTitlesState
            // Value not used.
            HomeScreen.emptySelection
            val selected = selectedTitles.value.contains(pair)
            val enabled = !submitting
            composerImpl.Y(1890058397)
            val changedState = composerImpl.g(selectedTitlesState) or composerImpl.g(pair)
            var remembered = composerImpl.M()
            // A new DispatchingFunction of kind 4 is stored when the state holder or the pair has
            // changed, or when the slot holds the m_2.a marker.
            if (changedState || remembered === androidx.compose.runtime.m_2.a) {
                remembered = DispatchingFunction(pair, 4, selectedTitlesState)
                composerImpl.j0(remembered)
            }
            val onToggle = remembered as () -> Unit
            composerImpl.p(false)
            HomeScreen.titleChip(movie, selected, enabled, onToggle, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
    }
}
