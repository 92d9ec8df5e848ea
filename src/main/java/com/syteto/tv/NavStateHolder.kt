/*
 * Records the current parent destination key and checks a key against it.
 */
package com.syteto.tv

object NavStateHolder {
    var currentParentKey: String? = null

    @Synchronized
    fun isParentDestination(parentDestinationKey: String): Boolean {
        return currentParentKey == parentDestinationKey
    }
}
