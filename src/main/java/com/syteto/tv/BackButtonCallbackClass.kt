package com.syteto.tv

/**
 * The player's BACK (LiveTvPlayerContent builds it with kind 3 as PlayerScreen's onBack): the
 * player leaves for the screen it was opened from.
 */
class BackButtonCallbackClass(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.navigateBack()
}
