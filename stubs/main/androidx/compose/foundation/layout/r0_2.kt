// Shim for R8's `androidx.compose.foundation.layout.r0_2` (SizeKt). Compiled callers pass dp values as
// plain numbers (Java cannot call the Dp-taking functions, whose JVM names are mangled) and, from
// Kotlin, call the size modifiers as statics; each member hands on to the public modifier it stands for.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object r0_2 {
    /** Modifier.fillMaxSize() */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** modifier.fillMaxWidth(fraction) */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** modifier.fillMaxHeight(fraction) */
    @JvmStatic
    fun a(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** modifier.height(height.dp) */
    @JvmStatic
    fun f(modifier: Modifier, height: Number): Modifier = modifier.height(Dp(height.toFloat()))

    /** modifier.width(width.dp) */
    @JvmStatic
    fun o(modifier: Modifier, width: Number): Modifier = modifier.width(Dp(width.toFloat()))

    /** modifier.size(size.dp) */
    @JvmStatic
    fun l(modifier: Modifier, size: Number): Modifier = modifier.size(Dp(size.toFloat()))

    /** modifier.size(width.dp, height.dp) */
    @JvmStatic
    fun m(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(Dp(width.toFloat()), Dp(height.toFloat()))

    /** modifier.widthIn(min.dp, max.dp); mask bit 1 leaves min unset, bit 2 leaves max unset. */
    @JvmStatic
    fun q(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.widthIn(
            min = if (mask and 1 != 0) Dp.Unspecified else Dp(min.toFloat()),
            max = if (mask and 2 != 0) Dp.Unspecified else Dp(max.toFloat()),
        )
}
