/*
 * Renders one genre chip for each list index, shown as selected when the genre's id is in the
 * shared selection set and disabled while a submission is running. Each call first builds a dirty
 * mask from the changed bits and the composer's checks on scope and index. It then either renders
 * the chip or ends in the composer's S call. The toggle callback is kept in the composer slot and
 * rebuilt only when the selection state holder or the genre changes, so every chip writes to the
 * MutableState the caller owns.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.ui.browse.DispatchingFunction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.TasteGenre
import kotlin.jvm.internal.Lambda

/** List item content: one selectable chip per taste genre. */
class GenreItemContent(
    private val items: List<TasteGenre>,
    private val submitting: Boolean,
    private val selectedGenresState: MutableState<Set<Int>>,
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
        // The composer's g check on scope adds 4 or 2 only when the caller's changed bits under
        // mask 6 are clear; otherwise changed is kept as it is.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.u_2).g(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.u_2).e(index)) 32 else 16
        }
        // The body runs unless the masked dirty bits equal exactly 146; for example, dirty 0x92
        // masks to 146, so false is passed to P.
        val shouldRun = (dirty and 0x93) != 146
        val skipFlag = dirty and 1
        val composerImpl = composer as androidx.compose.runtime.u_2
        if (composerImpl.P(skipFlag, shouldRun)) {
            val genre = items[index]
            composerImpl.Y(-1538849229)
            val name = genre.name
            val selectedGenres: State<Set<Int>> = selectedGenresState
            // Value not used.
            HomeScreen.emptySelection
            // Selection is matched by genre id, so two genres that share an id show the same
            // selected state.
            val contains = selectedGenres.value.contains(genre.id)
            val enabled = !submitting
            composerImpl.Y(1890028684)
            val changedState = composerImpl.g(selectedGenresState) or composerImpl.i(genre)
            var remembered = composerImpl.M()
            // A new DispatchingFunction of kind 3 is stored when the state holder or the genre has
            // changed, or when the slot still holds the m_2.a marker; otherwise the cached
            // callback is used again.
            if (changedState || remembered === androidx.compose.runtime.m_2.a) {
                remembered = DispatchingFunction(genre, 3, selectedGenresState)
                composerImpl.j0(remembered)
            }
            val onToggle = remembered as () -> Unit
            composerImpl.p(false)
            HomeScreen.genreChip(0, onToggle, composerImpl, name, contains, enabled)
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
    }
}
