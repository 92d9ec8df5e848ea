package com.syteto.tv.ui.browse

/** Forwards an index and key to the wrapped suspending request and returns its result. */
class RailSelectSuspendLambda(
    private val request: suspend (Int, String?) -> Any?,
) : suspend (Int, String?) -> Any? {
    /**
     * Both arguments pass through unchanged, and the key may be null.
     */
    override suspend operator fun invoke(
        index: Int,
        key: String?,
    ): Any? = request(index, key)
}
