package language

/**
 * The preferred_language value the resolve and sources-list requests send for one title. Nothing
 * in the app keeps a language per title, so it is the profile's preferred language.
 */
object TitleLanguage {
    @JvmStatic
    fun preferredLanguageFor(
        mediaType: String,
        id: String,
        season: Int?,
        episode: Int?,
        preferredLanguage: String,
    ): String = preferredLanguage
}
