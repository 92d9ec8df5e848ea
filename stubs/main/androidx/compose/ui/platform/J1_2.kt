// O2 stand-in for R8's merged `androidx.compose.ui.platform.J1_2` (TestTagKt among others): the member its callers use.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object J1_2 {
    /** modifier.testTag(tag) */
    @JvmStatic
    fun n(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
