/*
 * Records whether a channels write was applied, and its HTTP status.
 */
package com.syteto.tv.data

data class YourChannelsWriteResult(
    val applied: Boolean,
    val httpStatus: Int?,
) {
    override fun toString(): String = "YourChannelsWrite(applied=$applied, httpStatus=$httpStatus)"
}
