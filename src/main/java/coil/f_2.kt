package coil

import android.os.SystemClock
import app.theme.ScreenPadding

/**
 * The app's switch-dispatch lambda class that R8 moved into coil's package (callers build it with
 * a case index, e.g. LiveTvViewModel's imageCallback). As a composition local's default factory,
 * kind 28 gives ThemeLocals.paddingLocal's value outside AppTheme: the dark theme's base screen
 * padding, 58 by 36 dp; kind 19 is PositionTracker's clock (PlaceholderWatchdog's grace period:
 * elapsed realtime in ms); the bodies of its other kinds are nowhere in the tree.
 */
class f_2(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        19 -> SystemClock.elapsedRealtime()
        28 -> ScreenPadding(58f, 36f, 58f, 36f)
        else -> error("coil.f_2 kind $caseIndex has no body in the tree")
    }
}
