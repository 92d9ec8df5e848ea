/*
 * Holds a mutable enabled flag that starts true; the context argument is never stored.
 */
package com.syteto.tv.ui.player

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap

internal class WeakViewSet(context: Context) {
    var enabled: Boolean = true

    init {
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    }
}
