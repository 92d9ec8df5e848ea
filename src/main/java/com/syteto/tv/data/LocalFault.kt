package com.syteto.tv.data

/** Fault raised on the device, described by the class name of its cause. */
data class LocalFault(
    val causeClass: String,
) : Fault() {
    /**
     * Fixed kind; causeClass does not affect it.
     */
    override fun kind(): String = "local_fault"
}
