/*
 * Single-argument function that ignores its input and always returns null, shared through
 * INSTANCE.
 */
package com.syteto.tv.ui.home

import kotlin.jvm.internal.Lambda

class NullResultLambda : Lambda<Void?>(1), (Any?) -> Void? {
    override fun invoke(ignored: Any?): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResultLambda()
    }
}
