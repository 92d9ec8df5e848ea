// The merged object SectionComponents its callers import from `sections`: the multi-view's body and
// headers (drawn by ui/multiview's MultiViewWall).
package sections

import androidx.compose.runtime.Composable
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.ui.multiview.MultiViewModel
import com.syteto.tv.ui.multiview.MultiViewTopBar
import com.syteto.tv.ui.multiview.MultiViewWall

object SectionComponents {
    /**
     * The multi-view wall over [state]: [entries] the live channels, [extraEntries] the channel ids
     * to open with; [onRetry] loads the channels again, [onApply] opens a tile's channel full
     * screen, [onBack] leaves.
     */
    @Composable
    @JvmStatic
    fun MultiViewBody(entries: List<LiveChannel2>, extraEntries: List<String>, onRetry: () -> Unit, onApply: (LiveChannel2) -> Unit, onBack: () -> Unit, state: MultiViewModel) =
        MultiViewWall(entries, extraEntries, onRetry, onApply, onBack, state)

    /** The multi-view's header: Back to Live TV ([onBack]) and [title]; [onSettings] hears whether focus is on it. */
    @Composable
    @JvmStatic
    fun MultiViewHeader(title: String, onBack: () -> Unit, onSettings: (Boolean) -> Unit) = MultiViewTopBar(title, onBack, onSettings, false)

    /** The header while the chrome is not focused: the same, smaller. */
    @Composable
    @JvmStatic
    fun MultiViewCompactHeader(title: String, onBack: () -> Unit, onSettings: (Boolean) -> Unit) = MultiViewTopBar(title, onBack, onSettings, true)
}
