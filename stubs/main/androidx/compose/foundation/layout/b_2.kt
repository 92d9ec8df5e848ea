// O2 stand-in for R8's merged `androidx.compose.foundation.layout.b_2` (Padding and Spacer facades):
// dp values come as numbers, as compiled callers pass them; a `$default` mask marks the sides left at 0.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import composebridge.ComposeBridge

object b_2 {
    /** modifier.padding(all.dp) */
    @JvmStatic
    fun m(modifier: Modifier, all: Number): Modifier = modifier.padding(Dp(all.toFloat()))

    /** modifier.padding(horizontal.dp, vertical.dp) */
    @JvmStatic
    fun n(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(Dp(horizontal.toFloat()), Dp(vertical.toFloat()))

    /** modifier.padding(horizontal, vertical) with mask bit 1 = horizontal defaulted, bit 2 = vertical defaulted. */
    @JvmStatic
    fun o(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(
            horizontal = Dp(if (mask and 1 != 0) 0f else horizontal.toFloat()),
            vertical = Dp(if (mask and 2 != 0) 0f else vertical.toFloat()),
        )

    /** modifier.offset(x.dp, y.dp) (OffsetKt, merged here; a caller passes -80, which padding refuses). */
    @JvmStatic
    fun k(modifier: Modifier, x: Number, y: Number): Modifier = modifier.offset(Dp(x.toFloat()), Dp(y.toFloat()))

    /** modifier.padding(start, top, end, bottom) with mask bits 1, 2, 4, 8 = that side defaulted. */
    @JvmStatic
    fun q(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(
            start = Dp(if (mask and 1 != 0) 0f else start.toFloat()),
            top = Dp(if (mask and 2 != 0) 0f else top.toFloat()),
            end = Dp(if (mask and 4 != 0) 0f else end.toFloat()),
            bottom = Dp(if (mask and 8 != 0) 0f else bottom.toFloat()),
        )

    /** Spacer(modifier) */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier) {
        ComposeBridge.run(composer, 0) { Spacer(modifier) }
    }
}
