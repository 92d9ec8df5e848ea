/*
 * Provides a fixed snapshot: always returns the AuthContext given at construction.
 */
package com.syteto.tv.data

data class Absent(val ctx: AuthContext) : SnapshotProvider() {
    override fun snapshot(): AuthContext = ctx
}
