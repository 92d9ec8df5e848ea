// Stand-in (O2) for R8's merged class com.google.android.gms.internal.cast.B_2: not a Cast API but a
// one-value holder R8 moved into a Cast package. `b` marks the value as taken, `c` holds it.
package com.google.android.gms.internal.cast

import java.util.concurrent.atomic.AtomicBoolean

class B_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val b: Any = AtomicBoolean(false)

    @JvmField
    var c: Any? = null
}
