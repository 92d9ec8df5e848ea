// Shim (O1) for the R8 name of androidx.compose.ui.input.key.Key, a value class whose companion
// getters Java cannot call (mangled names): the key constants the Java handlers compare with, as
// their comments name them, and Key's equality.
package G

import androidx.compose.ui.input.key.Key

object a_2 {
    @JvmField val b: Long = Key.Back.keyCode
    @JvmField val c: Long = Key.DirectionUp.keyCode
    @JvmField val d: Long = Key.DirectionDown.keyCode
    @JvmField val e: Long = Key.DirectionLeft.keyCode
    @JvmField val f: Long = Key.DirectionRight.keyCode
    @JvmField val g: Long = Key.DirectionCenter.keyCode
    @JvmField val j: Long = Key.Enter.keyCode
    @JvmField val k: Long = Key.Escape.keyCode
    @JvmField val p: Long = Key.MediaPlay.keyCode
    @JvmField val q: Long = Key.MediaPause.keyCode
    @JvmField val r: Long = Key.MediaPlayPause.keyCode

    /** Key.equals-impl0. */
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
