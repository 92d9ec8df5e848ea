package com.syteto.tv.data

/** A usable token; [needsRewrap] tells whether it has to be rewrapped. */
data class UsableToken(val token: String, val needsRewrap: Boolean) : SessionState() {
    /**
     * The token is printed in full, so logging this object logs the token.
     */
    override fun toString(): String = "Usable(token=$token, needsRewrap=$needsRewrap)"
}
