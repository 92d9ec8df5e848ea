/*
 * Packs two kinds of callback into one function object: one sets a downward focus target, the
 * other builds a player screen effect from a disposable scope. The scope argument is cast
 * according to kind, so callers must pass FocusProperties for kinds 0 and 1 and a
 * DisposableEffectScope otherwise.
 */
package com.syteto.tv.ui.search

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.ui.player.PlayerScreenEffect
import com.syteto.tv.ui.player.PlayerScreenState

// Kinds 0 and 1 set a focus target; any other kind runs the player screen effect.
internal class FocusPropertiesAction(
    private val kind: Int,
    private val target: Any,
    private val enabled: Boolean,
) : (Any?) -> Any? {
    /**
     * Always uses kind 2, so invoke takes the player effect branch.
     */
    constructor(playerState: PlayerScreenState, enabled: Boolean) : this(2, playerState, enabled)

    /**
     * The kind must be 0 or 1 here, since any other kind casts this FocusRequester target to
     * PlayerScreenState.
     */
    constructor(enabled: Boolean, target: FocusRequester, kind: Int) : this(kind, target, enabled)

    override fun invoke(scope: Any?): Any? =
        when (kind) {
            0, 1 -> {
                // When disabled, the focus properties are left untouched and Unit is still
                // returned.
                if (enabled) (scope as FocusProperties).down = target as FocusRequester
                Unit
            }
            else -> PlayerScreenEffect(target as PlayerScreenState, enabled, scope as DisposableEffectScope)
        }
}
