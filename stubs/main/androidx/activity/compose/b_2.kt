// O3 stand-in for `androidx.activity.compose.b_2`: one of the app's kind-switch classes R8 moved into a
// library package, here the DisposableEffectResult the effects' onDispose returns (its body is not in
// the tree). Kind 11 is LiveTvCallback kind 1's, the channel list's effect: leaving the list resets its
// search as entering it did. No other kind is called.
package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectResult
import com.syteto.tv.ui.livetv.LiveTvViewModel3

class b_2(private val owner: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 11) (owner as LiveTvViewModel3).resetState()
    }
}
