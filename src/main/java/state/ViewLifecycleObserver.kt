/*
 * Ties owner state to lifecycle events, chosen by kind. Kind 0 mirrors start and stop into a
 * started flag. Kind 1 launches one refreshJob on the first qualifying resume. The default branch
 * schedules, clears or resets a MultiViewModel timeout according to event ordinal.
 */
package state

import androidx.lifecycle.S_2
import androidx.lifecycle.o
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2

import com.syteto.tv.ui.home.DelayedFlagResetJob
import com.syteto.tv.ui.home.HomeViewModel
import com.syteto.tv.ui.multiview.MultiViewModel

import kotlinx.coroutines.G_2

/** Lifecycle observer whose reaction is selected by [kind]. */
class ViewLifecycleObserver(
    val owner: Any,
    val kind: Int
) : v_2 {
    override fun onStateChanged(p1: x_2, p2: o) {
        when (kind) {
            0 -> {
                val registry = owner as StateRegistry
                // Events other than ON_START and ON_STOP leave the flag as it is.
                if (p2 == o.ON_START) {
                    registry.started = true
                } else if (p2 == o.ON_STOP) {
                    registry.started = false
                }
                return
            }
            1 -> {
                val viewModel = owner as HomeViewModel
                if (p2 == o.ON_RESUME) {
                    val guard = viewModel.loadGuard
                    // The check and the set happen under one lock, so of two racing resumes only
                    // one schedules; once the guard is cancelled, completed or scheduled, later
                    // resumes do nothing.
                    synchronized(guard) {
                        if (guard.cancelled || guard.completed || guard.scheduled) {
                            return
                        }
                        guard.scheduled = true
                    }
                    val previousJob = viewModel.refreshJob
                    if (previousJob != null) {
                        previousJob.c(null)
                    }
                    viewModel.refreshJob = G_2.x(S_2.h(viewModel), null, null, DelayedFlagResetJob(800L, viewModel, null), 3)
                }
                return
            }
            else -> {
                val event = p2.ordinal
                owner as MultiViewModel
                // Ordinal 1 schedules the timeout, 4 drops the current job, and 5 resets the
                // model; other ordinals are ignored.
                when (event) {
                    1 -> {
                        owner.scheduleTimeout()
                    }
                    4 -> {
                        // timeoutJob is nulled after c(null), so no stale job stays referenced
                        // after ordinal 4.
                        val action = owner.timeoutJob
                        if (action != null) {
                            action.c(null)
                        }
                        owner.timeoutJob = null
                    }
                    5 -> {
                        owner.reset()
                    }
                    else -> {}
                }
                return
            }
        }
    }
}
