/*
 * Sorts and maps home items and live channels using case-insensitive regexes and keyword sets. It
 * decides whether an item is kids-friendly, whether a channel is sports, and which items or
 * channels to drop as adult. It also picks event artwork and maps HomeItem and LiveChannel into
 * LiveEventCard and PlaybackSession. The pattern fields are shared by the filter methods.
 * isSportsChannel is reused by filterAdultContent and selectKidsChannels, and selectKidsChannels
 * falls back to filterAdultContent when no name qualifies. The mapping functions are member
 * extensions that need the object in scope, so the file end also exposes them as top-level
 * extensions and a plain function.
 */
package com.syteto.tv.data

object ContentFilters {
    /**
     * Only selectKidsChannels reads this, matching it against the lowercased channel name, and a
     * hit counts only when excludePattern does not also match.
     */
    val kidsPattern = Regex(
        "cartoon network|cartoonito|boomerang|disney channel|disney jr|disney junior|disney xd|nickelodeon|nick jr|nick\\.?toons?|teen ?nick|pbs kids|sprout|universal kids|discovery kids|discovery family|baby ?tv|cbeebies|cbbc|tiny pop|pop ?kids|pop ?max|da ?vinci|jim ?jam|duck ?tv|cocomelon|dreamworks|kidz|\\bkids tv\\b|toon ?goggles|ryan|moonbug|nick jr",
        RegexOption.IGNORE_CASE,
    )
    /**
     * Acts as a veto after both the kids and sports patterns, so a name matching either of those
     * and this one is rejected.
     */
    val excludePattern = Regex(
        "disney ?\\+|disney plus|hbo|\\binfo\\b|premiere|nick music|series \\d|oneplay|4k series",
        RegexOption.IGNORE_CASE,
    )
    /**
     * Word boundaries keep short tokens such as numbered feeds or league abbreviations from
     * matching inside longer words.
     */
    val sportsPattern = Regex(
        "\\bsports?\\b|\\bespn\\w*|\\bfs\\d\\b|nbc sports|peacock|\\btsn\\d?\\b|sportsnet|sky sport|bt sport|setanta|\\bbein\\b|eleven sport|\\bdazn\\b|willow|star sports|sony ten|\\bten \\d\\b|nba tv|nhl network|mlb network|\\bnfl\\b|\\bnba\\b|\\bmma\\b|\\bUFC\\b",
        RegexOption.IGNORE_CASE,
    )
    /**
     * Compared for exact equality against trimmed, lowercased genre names and channel categories,
     * never as substrings.
     */
    val adultKeywords = setOf("adult", "porn", "erotic", "xxx", "18+", "mature", "horror", "thriller", "true crime")
    /**
     * The groups on each side demand a non-letter or a string edge, so a keyword inside a longer
     * word does not match, while e.g. "Adults Only Night" matches because a space follows the
     * phrase.
     */
    val adultPattern = Regex("(?i)(?:^|[^a-z])(porn|porno|pornographic|erotic|erotica|xxx|adults? only|18\\+|nude|nudity|hentai|softcore|hardcore sex)(?:[^a-z]|$)")
    /**
     * Plain substring matching with no boundaries, so animat covers animation and animated, and
     * toon also hits cartoon.
     */
    val familyPattern = Regex(
        "kids|family|cartoon|toon|animat|disney|pixar|dreamworks|nickelodeon|lego|preschool|fairy|princess|muppet|sesame",
        RegexOption.IGNORE_CASE,
    )

    /**
     * Decides in three tiers: any blocking genre returns false first, then any family-type genre
     * returns true, and only when neither set intersects are title, subtitle, category and media
     * type searched; e.g. genres Animation and Horror give false because the block check runs
     * first.
     */
    fun isKidsFriendly(item: HomeItem): Boolean {
        // Trimming and lowercasing before the set intersections lets " Family " match family.
        val genres = item.genres
            .map { it.trim().lowercase() }
            .toSet()
        if (genres.intersect(setOf("horror", "thriller", "crime", "war", "mystery", "crime & mystery", "thrillers & horror")).isNotEmpty()) {
            return false
        }
        if (genres.intersect(setOf("animation", "family", "kids", "family & animation", "animated", "sci-fi & fantasy")).isNotEmpty()) {
            return true
        }
        // A null field yields null from let, which is not == true, so it never counts as a match.
        return listOf(item.title, item.subtitle, item.category, item.mediaType).any { text ->
            text?.let(familyPattern::containsMatchIn) == true
        }
    }

    fun isSportsChannel(channel: LiveChannel2): Boolean {
        // Name and category are joined so a match in either counts; a null category becomes the
        // literal text null, which neither pattern matches.
        val text = "${channel.name} ${channel.category}"
        return sportsPattern.containsMatchIn(text) && !excludePattern.containsMatchIn(text)
    }

    /**
     * Rebuilds each row with copy, keeping at most 12 unblocked items in their original order,
     * then drops rows left empty and caps the result at 12 rows.
     */
    fun removeAdultItems(list: List<HomeRow>): List<HomeRow> {
        val safe = list.map { row ->
            row.copy(
                items = row.items.filter { any -> val item = any as HomeItem
                    // Genres are tested by exact set membership and the title by the bounded
                    // regex; a null or blank title never blocks.
                    val blocked = item.genres
                        .map { it.trim().lowercase() }
                        .toSet()
                        .any(adultKeywords::contains) ||
                        item.title?.takeIf(String::isNotBlank)?.let(adultPattern::containsMatchIn) == true
                    !blocked
                }.take(12),
            )
        }.filter { it.items.isNotEmpty() }.take(12)
        return safe
    }

    /**
     * Returns a new ArrayList of the input channels minus flagged categories and, when
     * includeSports is false, minus sports channels.
     */
    fun filterAdultContent(list: List<LiveChannel2>, includeSports: Boolean): ArrayList<LiveChannel2> {
        var result = list.filter { channel ->
            val category = channel.category
            // A channel is removed only when a non-blank category is flagged; e.g. " Adult "
            // becomes adult and is dropped, while a null or blank category is kept.
            !(!category.isNullOrBlank() && (category.trim().lowercase() in adultKeywords || adultPattern.containsMatchIn(category)))
        }
        if (!includeSports) {
            result = result.filter { !isSportsChannel(it) }
        }
        return ArrayList(result)
    }

    /**
     * Kids terms are checked in the name only, while the sports test also reads the category;
     * sports channels join the selection only when includeSports is true.
     */
    fun selectKidsChannels(list: List<LiveChannel2>, includeSports: Boolean): ArrayList<LiveChannel2> {
        val selected = list.filter { channel ->
            val name = channel.name.lowercase()
            (kidsPattern.containsMatchIn(name) && !excludePattern.containsMatchIn(name)) ||
                (includeSports && isSportsChannel(channel))
        }
        // When nothing qualifies, the full list goes through the adult filter instead of returning
        // an empty list.
        return if (selected.isNotEmpty()) ArrayList(selected) else filterAdultContent(list, includeSports)
    }

    /**
     * Takes the first usable rung: a distinct poster, then both team logos together, then the
     * league badge, then gray; blank strings count as absent.
     */
    fun chooseArtwork(posterCandidate: String?, teamALogo: String?, teamBLogo: String?, leagueBadge: String?, kind: String?): OnNowArtLadder {
        val teamA = teamALogo?.takeIf { it.isNotBlank() }
        val teamB = teamBLogo?.takeIf { it.isNotBlank() }
        val league = leagueBadge?.takeIf { it.isNotBlank() }
        val normalizedKind = kind?.trim()?.lowercase().orEmpty()
        val generic = setOf("team_logo", "league_logo", "headshot", "generic")
        // A poster equal to any logo or badge URL, or tagged with a generic kind, is discarded;
        // e.g. kind " Team_Logo " normalizes to team_logo and sends the choice down to the logo
        // rungs.
        val poster = posterCandidate?.takeIf { it.isNotBlank() }
            ?.takeIf { it != teamA && it != teamB && it != league && normalizedKind !in generic }

        return when {
            poster != null -> OnNowArtLadder(ArtworkType.POSTER, poster)
            // One team logo alone is not enough; with only teamA set the choice falls to the
            // league badge or gray.
            teamA != null && teamB != null -> OnNowArtLadder(ArtworkType.TEAM_LOGOS, teamALogoUrl = teamA, teamBLogoUrl = teamB, leagueBadgeUrl = league)
            league != null -> OnNowArtLadder(ArtworkType.LEAGUE_BADGE, leagueBadgeUrl = league)
            else -> OnNowArtLadder(ArtworkType.GRAY)
        }
    }

    /**
     * Returns null unless mediaType is exactly live_event, case-sensitive. sourceCount is the
     * largest of the flat source count, the sources summed across feeds, and the reported count: 2
     * flat, feeds of 1 and 3, and a reported 0 give 4. artworkUrl prefers poster, then backdrop,
     * then the hint, while heroImageUrl prefers the hint over backdrop; a blank id never becomes
     * eventId.
     */
    fun HomeItem.toLiveEvent(): LiveEventCard? = if (mediaType != "live_event") null else LiveEventCard(
        name = title,
        league = liveEventLeague,
        status = liveEventStatus ?: "unknown",
        startsAt = liveEventStartsAt,
        sourceCount = maxOf(
            liveEventSources.size,
            liveEventFeeds.sumOf { it.sources.size },
            liveEventSourceCount,
        ),
        sources = liveEventSources,
        artworkUrl = posterUrl ?: backdropUrl ?: liveEventHint,
        eventId = liveEventId ?: id.takeIf { it.isNotBlank() },
        teamA = liveEventTeamA,
        teamB = liveEventTeamB,
        sport = liveEventSport,
        stopsAt = liveEventStopsAt,
        teamALogoUrl = teamALogoUrl,
        teamBLogoUrl = teamBLogoUrl,
        leagueBadgeUrl = leagueBadgeUrl,
        eventKey = liveEventKey,
        defaultFeedId = liveEventDefaultFeedId,
        feeds = liveEventFeeds,
        posterUrl = posterUrl,
        heroImageUrl = liveEventHint ?: backdropUrl,
        artworkSource = artworkSource,
        artworkKind = artworkKind,
        artworkFallback = artworkFallback,
        availability = liveEventAvailability,
        channelMatchState = liveEventChannelMatchState,
        accountHasSources = liveEventAccountHasSources,
        mainEventEligible = mainEventEligible,
        verifiedLive = verifiedLive,
        eligibilityExpiresAt = eligibilityExpiresAt,
        statusExpiresAt = statusExpiresAt,
        statusObservedAt = statusObservedAt,
    )

    /**
     * The id gets a home- prefix for the session id, and the same id is parsed as tmdbId, which is
     * null when it is not numeric. group falls back to mediaType with its first letter
     * capitalized, and a blank mediaType becomes movie.
     */
    fun HomeItem.toHomeChannel(): PlaybackSession = PlaybackSession(
        id = "home-$id",
        name = title,
        group = subtitle ?: mediaType.replaceFirstChar { it.uppercaseChar() },
        logo = "",
        posterUrl = posterUrl,
        backdropUrl = backdropUrl,
        isLive = false,
        mediaType = mediaType.ifBlank { "movie" },
        tmdbId = id.toLongOrNull(),
        season = season,
        episode = episode,
        replayLabel = replayLabel,
    )

    /**
     * The live2- prefix keeps these session ids apart from the home- ids built from HomeItem,
     * while streamId keeps the raw channel id.
     */
    fun LiveChannel.toLiveChannel(): PlaybackSession = PlaybackSession(
        id = "live2-$id",
        name = name,
        group = group,
        logo = "",
        streamId = id,
        isLive = true,
        streamSource = StreamSource.XstreamLive,
    )

    /** The call form PlaybackResolver2 uses. */
    @JvmName("toLiveEventOf")
    fun toLiveEvent(item: HomeItem): LiveEventCard? = item.toLiveEvent()
}

/** Top-level forms of the member extensions, for the files that import them from the package. */
fun HomeItem.toLiveEvent(): LiveEventCard? = with(ContentFilters) { toLiveEvent() }

fun HomeItem.toHomeChannel(): PlaybackSession = with(ContentFilters) { toHomeChannel() }
