// The key constants the key handlers compare against, as Compose key values (MiscUtils.intToLongHigh
// of the platform key code), and the comparison under the names the handlers use.
package app.tv.postplay

import android.view.KeyEvent
import app.misc.MiscUtils

object KeyCodes {
    @JvmField val DPAD_CENTER = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_DPAD_CENTER)
    @JvmField val DPAD_DOWN = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_DPAD_DOWN)
    @JvmField val DPAD_RIGHT = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val ENTER = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_ENTER)
    @JvmField val BACK = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_BACK)
    @JvmField val ESCAPE = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_ESCAPE)
    @JvmField val RIGHT = DPAD_RIGHT
    @JvmField val LEFT = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val up = MiscUtils.intToLongHigh(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val down = DPAD_DOWN
    @JvmField val select = DPAD_CENTER
    @JvmField val confirm = ENTER
    @JvmField val back = BACK

    /** The key that leaves a rail past its last tile. */
    @JvmField val boundaryKey = DPAD_RIGHT

    /** The key the guide's focus anchor keeps for itself. */
    @JvmField val targetKey = up

    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = key == other

    @JvmStatic
    fun sameKey(key: Long, other: Long): Boolean = key == other

    @JvmStatic
    fun isSameKey(key: Long, other: Long): Boolean = key == other
}
