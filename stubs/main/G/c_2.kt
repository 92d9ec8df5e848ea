// O2 stand-in for R8's merged class G.c_2: the member the key handlers call.
package G

import android.view.KeyEvent

object c_2 {
    /** KeyEvent.type (getType-ZmokQxo) as its int: 2 KeyDown, 1 KeyUp, 0 Unknown. */
    @JvmStatic
    fun H(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
