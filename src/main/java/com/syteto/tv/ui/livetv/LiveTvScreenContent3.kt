/*
 * Implements a three-argument function that lays out RailComponents.a with NavDestination.LiveTv
 * selected, the caller's content lambda in the live TV slot and a NavItemClickHandler over six
 * navigation callbacks as the selection handler. The handler taken from M() is reused and rebuilt
 * only when a callback changes.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.browse.ContentRenderer
import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.ui.components.RailComponents
import com.syteto.tv.ui.discover.NavItemClickHandler
import theme.ThemeTokens

class LiveTvScreenContent3(
    val theme: ThemeTokens,
    val firstNavAction: Function0<kotlin.Unit?>,
    val navigate: Function1<kotlin.Unit?, kotlin.Unit?>,
    val secondNavAction: Function0<kotlin.Unit?>,
    val thirdNavAction: Function0<kotlin.Unit?>,
    val fourthNavAction: Function0<kotlin.Unit?>,
    val fifthNavAction: Function0<kotlin.Unit>,
    val activeProfile: Profile,
) : Function3<Function2<kotlin.Any?, kotlin.Any?, kotlin.Unit>, n_2, Int, kotlin.Unit> {
    override fun invoke(
        content: Function2<kotlin.Any?, kotlin.Any?, kotlin.Unit>,
        composer: n_2,
        changed: Int
    ) {
        val composerImpl = composer as u_2
        var changed = changed
        // Mask 6 covers bits 2 and 4; only when neither is set is the content flag added: 4 if
        // i(content) is true, otherwise 2.
        if (changed and 6 == 0) {
            changed = changed or if (composerImpl.i(content)) 4 else 2
        }
        // Mask 19 keeps bits 1, 2 and 16, so rendering is skipped only when they equal 18 and C()
        // is true; for example, 18 can skip, while 19 or 20 always render.
        if (changed and 19 != 18 || !composerImpl.C()) {
            val destination = NavDestination.LiveTv
            composerImpl.Y(716994002)
            val inputsChanged = composerImpl.g(firstNavAction) or composerImpl.g(navigate) or
                composerImpl.g(secondNavAction) or composerImpl.g(thirdNavAction) or
                composerImpl.g(fourthNavAction) or composerImpl.g(fifthNavAction)
            var handler = composerImpl.M()
            // A new handler is built when g reports a change for any of the six callbacks or M()
            // yields m_2.a, then stored with j0.
            if (inputsChanged || handler == m_2.a) {
                handler = NavItemClickHandler(
                    firstNavAction,
                    navigate,
                    secondNavAction,
                    thirdNavAction,
                    fourthNavAction,
                    fifthNavAction,
                    2
                )
                composerImpl.j0(handler)
            }
            val onSelect = handler as Function1<kotlin.Unit?, kotlin.Unit?>
            composerImpl.p(false)
            // The content lambda is wrapped in ContentRenderer under a fixed key and passed as
            // liveTvContent; modifier, topBar and searchContent stay null.
            val liveTvContent = androidx.compose.runtime.internal.i_2.e(1748514940, composerImpl, ContentRenderer(content, 2))
            RailComponents.a(
                selected = destination,
                theme = theme,
                onSelect = onSelect,
                modifier = null,
                activeProfile = activeProfile,
                topBar = null,
                searchContent = null,
                liveTvContent = liveTvContent,
                composer = composerImpl,
                changed = 12615686,
                changed1 = 104
            )
        } else {
            composerImpl.S()
        }
    }
}
