// Stand-in (O2/O3) for R8's merged class androidx.work.F_2: the app's global key interceptor that
// R8 moved into a library package. The player sets it; MainActivity and DevicePlaybackActivity
// offer each key to it first.
package androidx.work

import android.view.KeyEvent

object F_2 {
    @JvmField
    var a: ((KeyEvent) -> Any?)? = null
}
