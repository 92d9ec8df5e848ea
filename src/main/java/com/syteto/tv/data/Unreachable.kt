package com.syteto.tv.data

/**
 * The relay failed to answer at all, as opposed to an answer that was not
 * authoritative. [causeClass] names the class of the failure.
 */
data class Unreachable(val causeClass: String) : ResponseParsers() {
    /**
     * Constant key, so every failure shares one entry whatever its causeClass.
     */
    override fun cacheKey(): String = "unreachable"
}
