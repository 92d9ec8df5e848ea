package com.syteto.tv.data

/** Build-wide switches the screens read. */
object FeatureFlags {
    /** Hides the live-TV parts of other screens (the detail page's live indicator); this build shows them. */
    const val hideLiveTv: Boolean = false
}
