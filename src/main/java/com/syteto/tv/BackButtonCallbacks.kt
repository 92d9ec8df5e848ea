package com.syteto.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The player's exit (LiveTvPlayerContent builds it with kind 6 as PlayerScreen's onExit): the
 * player leaves on the route's scope, after the frame that asked for it.
 */
class BackButtonCallbacks(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { activity.navigateBack() }
    }
}
