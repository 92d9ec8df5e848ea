// O2 stand-in for R8's merged class X3.l_2: the member the key handlers call.
package X3

import androidx.compose.ui.input.key.Key

object l_2 {
    /** Key(nativeKeyCode) as its long (the value G.a_2's constants hold). */
    @JvmStatic
    fun i(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
}
