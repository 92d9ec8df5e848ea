package com.syteto.tv.data

import java.io.IOException

/** Thrown when the provider manifest was refreshed; carries the [fresh] candidate. */
class ManifestRefreshedException(val fresh: DirectPlaybackCandidate) :
    IOException("Provider manifest refreshed")
