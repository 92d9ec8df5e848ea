/*
 * Turns a home-screen response into its final feed and answers questions about live-event cards:
 * whether one is live now, when it ends, which source and artwork to use. buildFeed is the entry
 * point. It either strips all live content or gathers live candidates, keeps those that pass
 * isLiveNow, and picks a non-live hero through pickHeroItem. isLiveNow, estimateEndTime and
 * collectExpiry all rely on parseTimeMillis and parseIsoTimestamp, which turn second, millisecond
 * or ISO values into epoch milliseconds. The object keeps no mutable state, so its methods can be
 * called in any order.
 */
package com.syteto.tv.data

object EventFeedHelper {
    /**
     * Compared after trimming and lowercasing by isFinalStatus; any status in this set keeps a
     * card from counting as live.
     */
    val finalStatuses = setOf(
        "final",
        "finished",
        "complete",
        "completed",
        "ended",
        "cancelled",
        "canceled",
        "postponed",
        "abandoned",
        "suspended",
        "replay",
        "rerun",
        "repeat",
        "delayed",
    )

    /**
     * Checked in isLiveNow against the trimmed, lowercased status; "unknown" is grouped with the
     * not-yet-started states.
     */
    val upcomingStatuses = setOf(
        "upcoming",
        "scheduled",
        "unknown",
        "preview",
        "pregame",
        "pre-game",
    )

    /**
     * Row keys that mark a row as a live section; matched exactly and case-sensitively by
     * isLiveSectionId.
     */
    val liveSectionIds = setOf(
        "on_now",
        "tonight_live",
        "live_events",
        "main_live",
    )

    /**
     * Artwork kinds that mark a card's image as a logo, so chooseArtwork will not show it as a
     * full poster.
     */
    val logoTypes = setOf(
        "team_logo",
        "league_logo",
        "headshot",
        "generic",
    )

    /**
     * The only artwork kinds passed through as the kind of an approved image; any other kind
     * becomes "event_banner" or "event_poster".
     */
    val posterTypes = setOf(
        "event_poster",
        "event_banner",
    )

    /**
     * Swaps in the given rows, then takes one of two paths: with stripLiveRows, every live item
     * and both live slots are removed; otherwise the first unique live-now event fills both
     * liveEventHero and mainEvent. In both cases movieHero comes from pickHeroItem.
     */
    fun buildFeed(
        response: HomeResponse,
        rows: List<HomeRow>,
        stripLiveRows: Boolean,
        now: Long,
        serverNowMs: Long?,
    ): HomeResponse {
        // The response's own rows are replaced by the caller's rows before any filtering, so the
        // live slots and movieHero still come from the original response.
        val sanitizedRows = response.copy(rows = rows)
        if (stripLiveRows) {
            // Removes live items from live-keyed rows and from any row holding a live item. Only
            // live-keyed rows that end up empty are dropped; other emptied rows stay.
            val cleanedRows = rows.map { row ->
                if (isLiveSectionId(row.key) || row.items.any(::isLiveEventItem)) {
                    row.copy(items = row.items.filterNot(::isLiveEventItem))
                } else {
                    row
                }
            }.filterNot { row ->
                isLiveSectionId(row.key) && row.items.isEmpty()
            }
            // The live slots are cleared before picking, but the response's movieHero is still
            // passed in and wins if it is usable.
            val hero = pickHeroItem(sanitizedRows.copy(rows = cleanedRows, liveEventHero = null, mainEvent = null))
            return sanitizedRows.copy(
                rows = cleanedRows,
                liveEventHero = null,
                mainEvent = null,
                movieHero = hero,
            )
        }

        // Candidates are kept in priority order: the existing hero, then mainEvent, then section
        // items. That order decides which event survives deduplication.
        val liveEvents = mutableListOf<LiveEventCard>()
        sanitizedRows.liveEventHero?.let { liveEvents.add(it) }
        sanitizedRows.mainEvent?.let { liveEvents.add(it) }

        // A row counts as live by its key, or by a title starting with "on now" or "live event" in
        // any case. Items whose toLiveEvent gives null are skipped.
        sanitizedRows.rows.forEach { section ->
            val isLiveSection = isLiveSectionId(section.key) ||
                section.title.orEmpty().startsWith("on now", ignoreCase = true) ||
                section.title.orEmpty().startsWith("live event", ignoreCase = true)
            if (!isLiveSection) return@forEach
            section.items.forEach { item ->
                item.toLiveEvent()?.let { liveEvents.add(it) }
            }
        }

        // Keep only events that are live right now, deduplicated by their most specific key
        val livePicks = mutableListOf<LiveEventCard>()
        // Because the set accepts null, the first event with no eventKey, eventId or name is kept
        // and any later such event is dropped.
        val seen = mutableSetOf<String?>()
        liveEvents.forEach { event ->
            if (!isLiveNow(now, event, serverNowMs)) return@forEach
            val key = event.eventKey ?: event.eventId ?: event.name
            if (seen.add(key)) {
                livePicks.add(event)
            }
        }
        // One event is used for both the hero slot and mainEvent; if none is live, both become
        // null.
        val liveEvent = livePicks.firstOrNull()
        // The hero is picked from the rows before live items are filtered below.
        val hero = pickHeroItem(sanitizedRows)

        // Only live items that are not live now are removed here. Rows are never dropped on this
        // path, even if they end up empty.
        val filteredRows = sanitizedRows.rows.map { section ->
            if (isLiveSectionId(section.key) || section.items.any(::isLiveEventItem)) {
                section.copy(
                    items = section.items.filterNot { item ->
                        isLiveEventItem(item) &&
                            !isLiveNow(now, item.toLiveEvent(), serverNowMs)
                    },
                )
            } else {
                section
            }
        }

        return sanitizedRows.copy(
            rows = filteredRows,
            liveEventHero = liveEvent,
            mainEvent = liveEvent,
            movieHero = hero,
        )
    }

    /**
     * Returns the trimmed URL unchanged when it has an accepted prefix, otherwise null. A blank or
     * null input gives null.
     */
    fun sanitizeImageUrl(url: String?): String? {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty()) return null
        // The data URI check is case-sensitive, while the prefixes below are compared in
        // lowercase.
        if (raw.startsWith("data:image/")) return raw
        val lower = raw.lowercase()
        return when {
            // Site-relative paths and protocol-relative URLs are accepted as-is, with no host
            // added.
            lower.startsWith("/api/") -> raw
            lower.startsWith("/media/") -> raw
            lower.startsWith("/static/") -> raw
            lower.startsWith("http://") -> raw
            lower.startsWith("https://") -> raw
            lower.startsWith("//") -> raw
            else -> null
        }
    }

    /**
     * Returns one of three states. An explicit matching, matched or no_sources state on the card
     * wins; otherwise any counted source means matched, and accountHasSources == true means
     * matching.
     */
    fun sourceStatus(card: LiveEventCard?): String {
        if (card == null) return "no_sources"
        // Any other stated value, such as an unrecognised word, falls through to the source count.
        val rawStatus = card.channelMatchState?.trim()?.lowercase().orEmpty()
        if (rawStatus == "matching" || rawStatus == "matched" || rawStatus == "no_sources") {
            return rawStatus
        }
        // Runs only when no explicit state was given.
        val count = countSources(card)
        if (count > 0) return "matched"

        val accountHasSources = card.accountHasSources
        if (accountHasSources == true) return "matching"

        return "no_sources"
    }

    /**
     * Only feeds with at least one source are eligible, so a defaultFeedId that points to an empty
     * feed is ignored and the first non-empty feed is used instead.
     */
    fun pickSourceId(card: LiveEventCard?): String? {
        if (card == null) return null
        val feeds = sourcesWithFeeds(card)
        val defaultFeedId = card.defaultFeedId
        if (!defaultFeedId.isNullOrBlank() && feeds.any { feed -> feed.id == defaultFeedId }) {
            return defaultFeedId
        }
        return feeds.firstOrNull()?.id
    }

    /**
     * Gives the time after which a card should no longer count as live. It returns now when the
     * card's times cannot be trusted, so a check of now >= end fails straight away.
     */
    fun estimateEndTime(
        now: Long,
        card: LiveEventCard?,
        scheduledStart: Long?,
    ): Long? {
        if (card == null) return null
        // Any status timestamp that is present but cannot be parsed ends the card at once.
        if (hasUnparseableTime(card)) return now
        val observedMs = parseTimeMillis(card.statusObservedAt)
        // An observation more than two minutes in the future is treated as clock skew and ends the
        // card now.
        if (observedMs != null && observedMs - now > 120_000L) return now
        // Without an explicit expiry, a status observation stays valid for three minutes.
        val fallbackEnd = observedMs?.plus(180_000L)
        val expiryMs = parseTimeMillis(card.eligibilityExpiresAt) ?: parseTimeMillis(card.statusExpiresAt)
        // Uses the earlier of the two. Example: observed 1_000_000 and expiry 1_100_000 give a
        // fallback of 1_180_000, so the result is 1_100_000.
        if (expiryMs != null && fallbackEnd != null) {
            return minOf(expiryMs, fallbackEnd)
        }
        if (expiryMs != null) return expiryMs
        if (fallbackEnd != null) return fallbackEnd
        // With no status times at all, the scheduled start plus three minutes is used; with
        // nothing, the card ends now.
        val scheduledEnd = scheduledStart?.let { start -> start + 180_000L }
        if (scheduledEnd != null) return scheduledEnd
        return now
    }

    /**
     * Takes the larger of the per-feed source total and the card's own source list rather than
     * their sum. Example: feeds with 2 and 1 sources plus 2 direct sources give 3.
     */
    fun countSources(card: LiveEventCard?): Int {
        if (card == null) return 0
        val feedCount = card.feeds.sumOf { feed -> feed.sources.size }
        val sourceCount = card.sources.size
        val max = maxOf(feedCount, sourceCount)
        return if (max > 0) max else 0
    }

    /**
     * True when any of the three status timestamps parses; startsAt is not consulted. A card with
     * an unparseable status time is reported as having none.
     */
    fun hasStartTime(card: LiveEventCard?): Boolean {
        if (card == null) return false
        if (hasUnparseableTime(card)) return false
        return parseTimeMillis(card.eligibilityExpiresAt) != null ||
            parseTimeMillis(card.statusExpiresAt) != null ||
            parseTimeMillis(card.statusObservedAt) != null
    }

    fun isLiveEventItem(item: HomeItem?): Boolean {
        return item?.mediaType == "live_event"
    }

    fun isLiveSectionId(id: String?): Boolean {
        return id != null && liveSectionIds.contains(id)
    }

    /**
     * Every check must pass. Any explicit false on eligibility, verification or playability
     * rejects the card, and at least one of mainEventEligible or verifiedLive must be explicitly
     * true.
     */
    fun isLiveNow(
        now: Long,
        card: LiveEventCard?,
        scheduledStart: Long?,
    ): Boolean {
        if (card == null) return false
        val mainEventEligible = card.mainEventEligible
        if (mainEventEligible == false) return false
        val verifiedLive = card.verifiedLive
        if (verifiedLive == false) return false
        if (card.playable == false) return false
        if (mainEventEligible != true && verifiedLive != true) return false

        // Only an explicit "live" status counts
        val statusValue = card.status.orEmpty().trim().lowercase()
        if (statusValue.isEmpty() || isFinalStatus(statusValue)) return false
        if (statusValue.isNotEmpty() && upcomingStatuses.contains(statusValue)) return false
        if (statusValue.isNotEmpty() && statusValue != "live") return false
        val parseableConflict = hasUnparseableTime(card)
        if (parseableConflict) return false

        val hasParsedStart = hasStartTime(card)
        // The scheduled start is only used as a fallback when the card has no parseable status
        // times of its own.
        val expiry = estimateEndTime(now, card, if (hasParsedStart) null else scheduledStart)
        if (expiry != null && now >= expiry) return false
        // Repeats the scheduled three-minute window; this applies only when estimateEndTime had no
        // status times to work with.
        if (!hasParsedStart && scheduledStart != null) {
            val scheduledEnd = scheduledStart + 180_000L
            if (now >= scheduledEnd) return false
        }

        val stopsAt = parseTimeMillis(card.stopsAt)
        // A stop time is honoured with 15 minutes of grace. Example: stopsAt 0 rejects the card
        // from now = 900_000 onwards.
        if (stopsAt != null && stopsAt + 15 * 60_000L <= now) return false

        val startsAt = parseTimeMillis(card.startsAt)
        val futureLimit = 30 * 60_000L
        // Events starting more than 30 minutes ahead are not live yet.
        if (startsAt != null && startsAt > now + futureLimit) return false

        val staleLimit = 8 * 60 * 60_000L
        // Without status times the card needs a startsAt, and that start may be at most 8 hours in
        // the past.
        if (!hasParsedStart && startsAt == null) return false
        if (startsAt != null && !hasParsedStart && startsAt < now - staleLimit) return false

        return true
    }

    /**
     * True only when a status timestamp is present and non-blank yet fails parseTimeMillis.
     * Missing values and the literal "null" count as absent.
     */
    fun hasUnparseableTime(card: LiveEventCard?): Boolean {
        if (card == null) return false
        val values = listOf(
            card.eligibilityExpiresAt,
            card.statusExpiresAt,
            card.statusObservedAt,
        )
        return values.any { value ->
            val raw = value?.trim() ?: return@any false
            if (raw.isBlank() || raw == "null") return@any false
            parseTimeMillis(raw) == null
        }
    }

    /**
     * Accepts any value and compares its string form, trimmed and lowercased.
     */
    fun isFinalStatus(value: Any): Boolean {
        return finalStatuses.contains(value.toString().trim().lowercase())
    }

    /**
     * Prefers hero, then banner, then poster images, skipping any that repeat a team or league
     * logo. When no event image qualifies, it returns a fallback with no URL, and its kind says
     * which logo type the UI may show.
     */
    fun chooseArtwork(card: LiveEventCard?): LiveEventArt {
        if (card == null) {
            return LiveEventArt(
                url = null,
                fitCover = true,
                source = "none",
                kind = "none",
                fallback = true,
            )
        }

        // "unknown" marks a missing source so the fallbacks below can replace it with "poster" or
        // "fallback".
        val source = card.artworkSource?.trim().orEmpty().ifBlank { "unknown" }
        var artworkType = card.artworkKind?.trim()?.lowercase().orEmpty()
        val teamA = sanitizeImageUrl(card.teamALogoUrl)
        val teamB = sanitizeImageUrl(card.teamBLogoUrl)
        val league = sanitizeImageUrl(card.leagueBadgeUrl)
        val hero = sanitizeImageUrl(card.heroImageUrl)
        val poster = sanitizeImageUrl(card.posterUrl)
        val banner = sanitizeImageUrl(card.artworkUrl)
        // Only sanitized URLs take part. The first of hero, banner and poster decides whether the
        // card has event artwork at all.
        val artwork = hero ?: banner ?: poster
        val isTeamArtwork = artwork != null &&
            (sameUrl(artwork, teamA) || sameUrl(artwork, teamB) || sameUrl(artwork, league))

        // A card with no stated kind is called a team logo when its main artwork equals a logo
        // URL.
        if (artworkType.isBlank()) {
            artworkType = if (isTeamArtwork) "team_logo" else ""
        }

        // An image is approved only if the main artwork is not a logo URL and the stated kind is
        // not a logo kind.
        val approvedPoster = artwork != null && !isTeamArtwork && !logoTypes.contains(artworkType)
        if (approvedPoster) {
            // Candidates that only repeat a team or league logo are skipped
            val approvedHero = hero?.takeUnless { sameUrl(it, teamA) || sameUrl(it, teamB) || sameUrl(it, league) }
            if (approvedHero != null) {
                return LiveEventArt(
                    url = approvedHero,
                    fitCover = true,
                    source = source,
                    kind = artworkType.takeIf { posterTypes.contains(it) } ?: "event_banner",
                    fallback = source == "fallback",
                )
            }
            val approvedArtwork = banner?.takeUnless { sameUrl(it, teamA) || sameUrl(it, teamB) || sameUrl(it, league) }
            if (approvedArtwork != null) {
                return LiveEventArt(
                    url = approvedArtwork,
                    fitCover = true,
                    source = source,
                    kind = artworkType.takeIf { posterTypes.contains(it) } ?: "event_banner",
                    fallback = source == "fallback",
                )
            }
            val approvedPosterUrl = poster?.takeUnless { sameUrl(it, teamA) || sameUrl(it, teamB) || sameUrl(it, league) }
            if (approvedPosterUrl != null) {
                // Posters are shown fitted rather than cropped, unlike hero and banner images.
                return LiveEventArt(
                    url = approvedPosterUrl,
                    fitCover = false,
                    source = if (source == "unknown") "poster" else source,
                    kind = artworkType.takeIf { posterTypes.contains(it) } ?: "event_poster",
                    fallback = false,
                )
            }
            return LiveEventArt(
                url = null,
                fitCover = false,
                source = if (source == "unknown") "fallback" else source,
                kind = artworkType.ifBlank { "none" },
                fallback = true,
            )
        }

        // Team A is preferred over team B and a league badge comes last; the stated logo kind wins
        // if it has one.
        val fallbackTeam = teamA ?: teamB
        val fallbackType = when {
            logoTypes.contains(artworkType) -> artworkType
            fallbackTeam != null -> "team_logo"
            league != null -> "league_logo"
            else -> "none"
        }
        return LiveEventArt(
            url = null,
            fitCover = false,
            source = if (source == "unknown") "fallback" else source,
            kind = fallbackType,
            fallback = true,
        )
    }

    /**
     * Server time is used only when asked for and supplied; otherwise the device clock is used.
     */
    fun resolveNow(useServerNow: Boolean, serverNow: Long? = null): Long {
        val localNow = System.currentTimeMillis()
        return if (useServerNow && serverNow != null) serverNow else localNow
    }

    /**
     * Adds the card's end time to the caller's list, but only for cards live now whose end is
     * still in the future.
     */
    fun collectExpiry(now: Long, scheduledStart: Long?, times: ArrayList<Long>, card: LiveEventCard?) {
        if (card == null) return
        if (!isLiveNow(now, card, scheduledStart)) return
        val hasParsedStart = hasStartTime(card)
        val expiry = estimateEndTime(now, card, if (hasParsedStart) null else scheduledStart)
        if (expiry != null && expiry > now) {
            times.add(expiry)
        }
    }

    /**
     * Accepts numbers, numeric strings or ISO text and returns epoch milliseconds. Example:
     * "1700000000" is below 1e12, so it becomes 1_700_000_000_000.
     */
    fun parseTimeMillis(raw: Any?): Long? {
        if (raw == null) return null
        // Values below 1e12 are treated as seconds, larger ones as milliseconds
        if (raw is Number) {
            val asDouble = raw.toDouble()
            if (!asDouble.isFinite()) return null
            val normalized = if (asDouble < 1_000_000_000_000.0) asDouble * 1000.0 else asDouble
            return normalized.toLong()
        }
        if (raw is String) {
            val value = raw.trim()
            if (value.isEmpty() || value.equals("null", ignoreCase = true)) return null
            // Integer strings go through Long first, so large millisecond values do not lose
            // precision as a Double.
            val numeric = value.toLongOrNull()
            if (numeric != null) {
                val normalized = if (numeric < 1_000_000_000_000) numeric * 1000 else numeric
                return normalized
            }
            // Decimal strings such as "1.5" become 1500.
            val numericFloat = value.toDoubleOrNull()
            if (numericFloat != null) {
                if (!numericFloat.isFinite()) return null
                val normalized = if (numericFloat < 1_000_000_000_000.0) numericFloat * 1000.0 else numericFloat
                return normalized.toLong()
            }
            return parseIsoTimestamp(value)
        }
        // Values of other types are parsed through their string form.
        return parseIsoTimestamp(raw.toString())
    }

    /**
     * Brings loose ISO text into a strict form before handing it to StreamUtils.parseIso8601.
     */
    fun parseIsoTimestamp(raw: String): Long? {
        var value = raw.trim()
        if (value.isEmpty()) return null
        // Allows "date time" written with a space in place of "T".
        value = value.replace(' ', 'T')
        // A date-only value of the form yyyy-MM-dd becomes midnight UTC.
        if (value.length == 10 && value.getOrNull(4) == '-' && value.getOrNull(7) == '-') {
            value += "T00:00:00Z"
        }
        // A value with no zone is read as UTC. Offsets are accepted with or without a colon, such
        // as +02:00 or +0200.
        if (!value.endsWith("Z", ignoreCase = true) && !value.endsWith("z") &&
            !Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(value)
        ) {
            value += "Z"
        }
        // Normalize the fractional seconds to exactly nine digits
        val tMatch = value.matches(Regex("^(.+\\d{2}:\\d{2}:\\d{2})(\\.\\d+)(.*)$"))
        if (tMatch) {
            val matchGroups = Regex("^(.+\\d{2}:\\d{2}:\\d{2})(\\.\\d+)(.*)$").matchEntire(value)
            val prefix = matchGroups?.groupValues?.getOrNull(1)
            val frac = matchGroups?.groupValues?.getOrNull(2)?.drop(1)?.padEnd(9, '0')?.take(9)
            val suffix = matchGroups?.groupValues?.getOrNull(3)
            if (prefix != null && frac != null && suffix != null) {
                value = "$prefix.$frac$suffix"
            }
        }
        return StreamUtils.parseIso8601(value)
    }

    /**
     * Tries four tiers in order: the response's movieHero, the first item of the first hero or
     * featured row, then the first non-live-section item with a backdrop, then any usable
     * non-live-section item.
     */
    fun pickHeroItem(response: HomeResponse): HomeItem? {
        val movieHero = usableItem(response.movieHero)
        if (movieHero != null) return movieHero

        // Only the first matching row is checked, and only its first item; if that item is
        // unusable the search moves on to the later tiers.
        val heroRow = response.rows.firstOrNull { row ->
            row.key == "hero" || row.title.orEmpty().startsWith("hero", ignoreCase = true) ||
                row.title.orEmpty().startsWith("featured", ignoreCase = true)
        }
        val heroItem = usableItem(heroRow?.items?.firstOrNull())
        if (heroItem != null) return heroItem

        response.rows.forEach { row ->
            if (isLiveSectionId(row.key)) return@forEach
            row.items.forEach { item ->
                val usable = usableItem(item)
                if (usable != null && !item.backdropUrl.isNullOrBlank()) return usable
            }
        }

        // Same walk as above without the backdrop check, so items with backdrops are preferred
        // overall.
        response.rows.forEach { row ->
            if (isLiveSectionId(row.key)) return@forEach
            row.items.forEach { item ->
                val usable = usableItem(item)
                if (usable != null) return usable
            }
        }
        return null
    }

    /**
     * Rejects items with no id and live-event items, so the hero can never be a live event.
     */
    fun usableItem(item: HomeItem?): HomeItem? {
        if (item == null) return null
        if (item.id.isNullOrBlank()) return null
        if (isLiveEventItem(item)) return null
        return item
    }

    /**
     * A null card or a card with no feeds gives an empty list.
     */
    fun sourcesWithFeeds(card: LiveEventCard?): List<LiveEventFeed> {
        return card?.feeds.orEmpty().filter { feed -> feed.sources.isNotEmpty() }
    }

    /**
     * Both URLs are sanitized first, so two rejected or missing URLs never count as the same.
     */
    fun sameUrl(a: String?, b: String?): Boolean {
        val cleanA = sanitizeImageUrl(a)
        val cleanB = sanitizeImageUrl(b)
        return cleanA != null && cleanA == cleanB
    }
}
