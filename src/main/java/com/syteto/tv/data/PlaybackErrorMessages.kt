package com.syteto.tv.data

object PlaybackErrorMessages {
    /**
     * This when has no else branch, so any new ResponseParsers subtype needs a message here before
     * it compiles.
     */
    fun userMessage(f: ResponseParsers): String = when (f) {
        is NoSource ->
            if (f.live) "This channel isn’t available right now"
            else "No playable source found for this title from your connected services"
        is Unreachable ->
            "Couldn’t reach Nimbus Stream — check your connection and try again"
        is ServerError ->
            "Nimbus Stream had a problem (code ${f.code}) — try again in a moment"
        is LocalFault ->
            "Something went wrong in the app — the player couldn’t restart. Try again."
        // The four above are all the subclasses; the base is abstract, not sealed, as the Java
        // ServerError extends it.
        else -> error("Unknown fault ${f.kind()}")
    }
    /**
     * Entries are exact strings. The TMDB id entry is the same text resolveEnrichmentLoop returns.
     */
    val knownMessages = setOf(
        "No source found",
        "Home item did not include a numeric TMDB id",
        "Resolve response did not include a playable URL",
    )

    /** The name PlaybackResolver2 reads for the same set. */
    val genericReasons: Set<String> get() = knownMessages
}
