package com.syteto.tv.ui.player

import androidx.compose.runtime.Composer

/**
 * The player's composable singletons as PlayerOverlayContent2's fallback kind names them: that
 * kind (any past 5) is one nothing constructs, and the tree holds no body for the content it
 * hands on to, so [animatedVisibilityContent] draws nothing.
 */
object PlayerComposableLambdas {
    @JvmField
    val animatedVisibilityContent: (Composer, Int) -> Unit = { _, _ -> }
}
