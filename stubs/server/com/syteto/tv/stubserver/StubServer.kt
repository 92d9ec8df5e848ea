// Stand-in for the app's backend, for the tests and the start command; not the real service.
// One HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) answering the /api endpoints the app's
// callers use, the update manifest under /dl/ and the media its sources point
// at, from the catalogue in stubserver/catalog.json. Accounts, tokens, profiles, progress,
// watchlist and leases live in memory. Entitlement and billing answer unpaid; only a test's own
// call to setPaid() changes that.
package com.syteto.tv.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StubServer(private val port: Int = 0) {
    private val data = JSONObject(
        StubServer::class.java.getResourceAsStream("/stubserver/catalog.json")!!.bufferedReader().use { it.readText() },
    )
    private val accountData = data.getJSONObject("account")

    /** The data file's account: sign-in accepts it and the device-code link approves it. */
    val email: String = accountData.getString("email")
    val password: String = accountData.getString("password")

    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private val lock = Any()
    val baseUrl: String get() = "http://127.0.0.1:${http?.address?.port ?: port}"

    private val loadedAt = nowSec()
    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val profileTokens = HashMap<String, String>()
    private val deviceCodes = HashMap<String, DeviceCode>()
    private val youtubeCodes = HashMap<String, DeviceCode>()
    private val resetTokens = HashMap<String, String>()
    private val leases = HashMap<String, Lease>()
    /** Channels whose provider shows a placeholder this run (setPlaceholder). */
    private val placeholders = HashSet<String>()
    private val candidates = HashMap<String, String>()
    private val titles = LinkedHashMap<String, JSONObject>()
    private val genreNames = HashMap<Int, String>()
    private val channels = data.getJSONObject("live").getJSONArray("channels").objs().toMutableList()
    private val events = data.getJSONObject("live").getJSONArray("events").objs()
    private val guide = HashMap<String, List<JSONObject>>()
    private val apk: ByteArray
    private val routes = ArrayList<Route>()

    init {
        data.getJSONArray("films").objs().forEach { titles["movie:${it.getLong("tmdb_id")}"] = it.put("media_type", "movie") }
        data.getJSONArray("series").objs().forEach { titles["tv:${it.getLong("tmdb_id")}"] = it.put("media_type", "tv") }
        data.getJSONObject("genres").let { g -> g.keys().forEach { k -> g.getJSONArray(k).objs().forEach { genreNames[it.getInt("id")] = it.getString("name") } } }
        channels.forEach(::airShows)
        val owner = Account(accountData.getLong("id"), email, password)
        data.getJSONArray("profiles").objs().forEach { owner.profiles += Profile(it.getString("id")).apply { update(it) } }
        accounts[email.lowercase()] = owner
        apk = ByteArrayOutputStream().also { b ->
            // Over the 1 MB the downloader asks of an APK, so the signature check is what refuses it.
            ZipOutputStream(b).use { z -> z.putNextEntry(ZipEntry("stand-in.bin")); z.write(java.util.Random(154).let { r -> ByteArray(1_100_000).also(r::nextBytes) }) }
        }.toByteArray()
        routes()
    }

    fun start(): StubServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    /** Test-only: marks an account paid or unpaid. No HTTP endpoint can do this. */
    fun setPaid(email: String, paid: Boolean = true) = synchronized(lock) {
        requireNotNull(accounts[email.lowercase()]) { "No account $email" }.entitled = paid
    }

    /** Test-only: [email]'s account has no saved area yet (its market answers no dma), as a first run's has. */
    fun clearArea(email: String) = synchronized(lock) { requireNotNull(accounts[email.lowercase()]).area.remove("dma") }

    /**
     * Test-only: [count] more channels for this run (channel N of the list: id 50000 + N, named "Channel N"),
     * each a copy of a catalogue channel in turn (its category and shows), so the lists page past their first page.
     */
    fun addChannels(count: Int) = synchronized(lock) {
        val base = channels.toList()
        repeat(count) { i ->
            val ch = JSONObject(base[i % base.size].toString()).put("id", 50001 + channels.size).put("name", "Channel ${channels.size + 1}")
            channels += ch
            airShows(ch)
        }
    }

    /**
     * Test-only: the next [fetches] browse answers for [mediaType] say the catalogue is still warming (no rows), as
     * the backend answers while it builds a type's rails after a start; the answers after them carry the rails.
     */
    fun warmBrowse(mediaType: String, fetches: Int) = synchronized(lock) { browseWarming[mediaType] = fetches }

    /** Test-only: the next [fetches] live searches (`/api/live/search`) answer that the index still warms (nothing found yet). */
    fun warmLiveSearch(fetches: Int) = warmBrowse("live_search", fetches)

    private val browseWarming = HashMap<String, Int>()

    /** Whether the answer for [key] still says warming (warmBrowse, warmLiveSearch): one of its answers is used up. */
    private fun stillWarming(key: String): Boolean = synchronized(lock) { (browseWarming[key] ?: 0).also { if (it > 0) browseWarming[key] = it - 1 } > 0 }

    /**
     * Test-only: the provider shows a placeholder on channel [channelId] for this run: the channel resolves to
     * eight streams, each a 12 s clip (`loop-...`) that plays from its start, as a provider's looping placeholder does.
     */
    fun setPlaceholder(channelId: String) = synchronized(lock) { placeholders += channelId }

    /**
     * Test-only: [count] more IPTV lines on the account for this run (healthy, "Line N", their own conn ids), as
     * an account with more provider logins has; multi-view counts one live tile per line.
     */
    fun addLines(count: Int) = synchronized(lock) {
        val conns = data.getJSONArray("connections")
        repeat(count) { conns.put(obj("conn_id" to 100 + conns.length(), "name" to "Line ${conns.length() + 1}", "kind" to "iptv", "healthy" to true, "max_connections" to 1)) }
    }

    /** Test-only: the release qualities of title [key] (e.g. "movie:5004") for this run, as labelled (e.g. "4K"). */
    fun setQualities(key: String, vararg qualities: String) = synchronized(lock) { titles.getValue(key).put("qualities", JSONArray(qualities.toList())) }

    /** Test-only: the late 4K upgrade (resolve enrichment) is offered at a mirror (`...-late.wav`) that no candidate list names. */
    @Volatile var upgradeElsewhere = false

    /** Guide programmes: the channel's shows repeat from 12 hours before load to 48 hours after. */
    private fun airShows(ch: JSONObject) {
        val list = ArrayList<JSONObject>()
        var t = loadedAt / 3600 * 3600 - 12 * 3600
        var i = 0
        val shows = ch.getJSONArray("shows")
        while (t < loadedAt + 48 * 3600) {
            val s = shows.getJSONArray(i++ % shows.length())
            val stop = t + s.getInt(1) * 60L
            list += obj(
                "title" to s.getString(0), "description" to s.optString(2), "category" to ch.getString("category"),
                "start" to t, "stop" to stop, "end" to stop, "live" to (ch.getString("category") == "sports"),
            )
            t = stop
        }
        guide[ch.getString("id")] = list
    }

    /** Test-only: the paths asked for so far, in order. */
    val served: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Test-only: the reset token that forgot-password minted for [email] (the "mail"). */
    fun resetTokenFor(email: String): String? = synchronized(lock) {
        resetTokens.entries.lastOrNull { it.value == email.lowercase() }?.key
    }

    /** Test-only: the taste primer offers no genres this run, only titles. */
    var tasteWithoutGenres = false

    /** Test-only: the taste primer's saved picks and genres of [email]'s profile [name]. */
    fun tasteOf(email: String, name: String): Pair<List<String>, List<Int>> = synchronized(lock) {
        val p = requireNotNull(accounts[email.lowercase()]).profiles.first { it.name == name }
        p.tastePicks.toList() to p.tasteGenres.toList()
    }

    // State.

    private class Account(val id: Long, val email: String, var password: String) {
        var entitled = false
        val profiles = ArrayList<Profile>()
        val progress = LinkedHashMap<String, JSONObject>()
        val watchlist = LinkedHashSet<String>()
        val ratings = HashMap<String, Int>()
        val prefs = obj("preferred_language" to "en", "max_quality" to "auto", "allow_cam" to false)
        var services: List<Int>? = null
        var creatorCode: String? = null
        val bugReports = ArrayList<JSONObject>()
        val clientLogIds = ArrayList<String>()
        val area = obj("dma" to "571", "languages" to listOf("en"))
        val yourChannels = LinkedHashSet<String>()
        /** Followed teams and series: series key to title. */
        val follows = LinkedHashMap<String, String>()
        var youtubeLinked = false
    }

    /** A live stream handed out: the account holding it and the provider connection it uses. */
    private class Lease(val account: Long, val connId: Int, val channel: String)

    private class Profile(val id: String) {
        var name = ""
        var avatar: String? = null
        var avatarColor = 0L
        var avatarEmoji = "🎬"
        var isKids = false
        var kidsAllowSports = false
        var pinHash: String? = null
        var contentLanguage: String? = null
        /** The taste primer's saved picks (title keys) and genres; the catalogue's profiles come with some. */
        val tastePicks = LinkedHashSet<String>()
        val tasteGenres = LinkedHashSet<Int>()

        fun update(b: JSONObject) {
            b.optJSONArray("taste_picks")?.strings()?.let { tastePicks += it }
            b.str("name")?.let { name = it }
            if (b.has("avatar")) avatar = b.str("avatar")
            if (b.has("avatar_color")) avatarColor = b.optLong("avatar_color")
            b.str("avatar_emoji")?.let { avatarEmoji = it }
            if (b.has("is_kids")) isKids = b.optBoolean("is_kids")
            if (b.has("kids_allow_sports")) kidsAllowSports = b.optBoolean("kids_allow_sports")
            b.str("pin")?.let { pinHash = sha256(it) }
            b.str("pin_hash")?.let { pinHash = it.lowercase() }
            if (b.has("content_language")) contentLanguage = b.str("content_language")
        }

        fun json() = obj(
            "id" to id, "name" to name, "avatar" to avatar, "avatar_color" to avatarColor, "avatar_emoji" to avatarEmoji,
            "is_kids" to isKids, "kids_allow_sports" to kidsAllowSports, "has_pin" to (pinHash != null),
            "content_language" to contentLanguage,
        )
    }

    private class DeviceCode(val userCode: String, val expires: Long) {
        var polls = 0
        var token: String? = null
    }

    private class Reply(val code: Int, val body: Any?, val type: String = "application/json; charset=utf-8", val etag: String? = null)

    private class Route(val method: String, val pattern: Regex, val open: Boolean, val run: Call.() -> Any)

    private inner class Call(val ex: HttpExchange, val args: List<String>, val account: Account?) {
        val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { dec(it.substringBefore('=')) to dec(it.substringAfter('=', "")) }
        val body: JSONObject by lazy {
            val text = ex.requestBody.bufferedReader().use { it.readText() }.trim()
            if (text.startsWith("{")) JSONObject(text) else JSONObject()
        }
        val acct: Account get() = account!!
        val profile: Profile? get() = account?.profiles?.find { it.id == header("X-Profile-Id") }
        val kids: Boolean get() = profile?.isKids == true || header("X-Kids-Mode") == "1"
        val scope: String get() = profile?.id ?: "-"

        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun q(name: String): String? = query[name]?.trim()?.takeIf { it.isNotEmpty() }
        fun qi(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
        fun arg(i: Int): String = args[i]
        fun profileArg(): Profile? = acct.profiles.find { it.id == arg(0) }
    }

    // Dispatch.

    private fun on(method: String, path: String, open: Boolean = false, run: Call.() -> Any) {
        routes += Route(method, Regex(path.replace("{}", "([^/]+)")), open, run)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            synchronized(lock) { dispatch(ex) }
        } catch (e: JSONException) {
            err(400, "Malformed JSON: ${e.message}")
        } catch (e: Exception) {
            Reply(500, obj("error" to (e.message ?: e.javaClass.simpleName)))
        }
        val bytes = when (val b = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> b
            else -> b.toString().toByteArray()
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        reply.etag?.let { ex.responseHeaders.set("ETag", it) }
        val empty = bytes.isEmpty() || ex.requestMethod == "HEAD"
        try {
            ex.sendResponseHeaders(reply.code, if (empty) -1 else bytes.size.toLong())
            if (!empty) ex.responseBody.use { it.write(bytes) }
        } catch (_: IOException) {
            // The client hung up; nothing to answer.
        }
        ex.close()
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val path = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
        served += path
        val method = ex.requestMethod.uppercase().let { if (it == "HEAD") "GET" else it }
        val matches = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
        if (matches.isEmpty()) return err(404, "Not found: $path")
        val (route, m) = matches.firstOrNull { it.first.method == method }
            ?: return err(405, "Method $method not allowed on $path")
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = bearer?.let { tokens[it] }
        if (!route.open && account == null) return err(401, "Sign in required")
        return when (val r = route.run(Call(ex, m.groupValues.drop(1).map(::dec), account))) {
            is Reply -> r
            else -> Reply(200, r)
        }
    }

    // Catalogue helpers.

    private fun title(mediaType: String, id: Any?): JSONObject? = titles["${if (mediaType == "tv") "tv" else "movie"}:$id"]

    private fun titleById(id: Long): JSONObject? = title("movie", id) ?: title("tv", id)

    private fun visible(c: Call) = titles.values.filter { !c.kids || it.optBoolean("kids") }

    private fun year(t: JSONObject) = t.optString("release_date").take(4).toIntOrNull()

    private fun key(t: JSONObject) = "${t.getString("media_type")}:${t.getLong("tmdb_id")}"

    private fun card(t: JSONObject): JSONObject {
        val art = key(t).replace(':', '-')
        return obj(
            "tmdb_id" to t.getLong("tmdb_id"), "media_type" to t.getString("media_type"),
            "title" to t.getString("title"), "name" to t.getString("title"), "overview" to t.optString("overview"),
            "year" to year(t), "release_date" to t.optString("release_date"), "vote_average" to t.optDouble("vote_average"),
            "rating" to t.optDouble("vote_average"), "genre_ids" to t.getJSONArray("genre_ids"),
            "poster_path" to "/$art.png", "backdrop_path" to "/$art-wide.png",
            "poster_url" to "$baseUrl/api/img/w500/$art.png", "backdrop_url" to "$baseUrl/api/img/w1280/$art-wide.png",
            "replay_label" to t.optString("replay_label").ifEmpty { null },
            "trailer_key" to t.optString("trailer_key").ifEmpty { null },
        )
    }

    private fun sorted(list: List<JSONObject>, category: String?): List<JSONObject> = when (category) {
        "top_rated" -> list.sortedByDescending { it.optDouble("vote_average") }
        "upcoming", "now_playing", "new", "latest" -> list.sortedByDescending { it.optString("release_date") }
        else -> list.sortedByDescending { it.optDouble("popularity") }
    }

    private fun matches(t: JSONObject, q: String): Boolean {
        val needle = q.lowercase()
        return t.getString("title").lowercase().contains(needle) ||
            t.getJSONArray("cast").strings().any { it.lowercase().contains(needle) } ||
            t.genreIds().any { genreNames[it]?.lowercase() == needle }
    }

    private fun page(items: List<JSONObject>, c: Call, size: Int = 20, listKey: String = "items"): JSONObject {
        val limit = c.qi("limit", size).coerceIn(1, 100)
        val pages = maxOf(1, (items.size + limit - 1) / limit)
        val p = c.qi("page", 1).coerceIn(1, pages)
        return obj(listKey to items.drop((p - 1) * limit).take(limit), "page" to p, "total" to items.size,
            "total_results" to items.size, "total_pages" to pages)
    }

    private fun episodes(t: JSONObject, season: Int): List<JSONObject>? {
        val s = t.optJSONArray("seasons")?.optJSONObject(season - 1) ?: return null
        val names = s.getJSONArray("episodes").strings()
        val aired = s.getString("air_date")
        return names.mapIndexed { i, n ->
            obj(
                "episode_number" to i + 1, "season_number" to season, "name" to n,
                "overview" to "${t.getString("title")}, season $season, episode ${i + 1}: $n.",
                "air_date" to java.time.LocalDate.parse(aired).plusWeeks(i.toLong()).toString(),
                "still_path" to "/${key(t).replace(':', '-')}-s${season}e${i + 1}.png",
                "runtime" to t.getInt("runtime"), "vote_average" to t.optDouble("vote_average"),
            )
        }
    }

    private fun sources(t: JSONObject, season: Int?, episode: Int?): List<JSONObject> {
        val tag = key(t).replace(':', '-') + if (season != null) "-s${season}e$episode" else ""
        // An episode the catalogue lists as lost has releases whose files the server no longer has.
        val lost = season != null && "s${season}e$episode" in (t.optJSONArray("lost_episodes")?.strings() ?: emptyList())
        val label = t.getString("title").replace(' ', '.') + "." + year(t) +
            (if (season != null) ".S%02dE%02d".format(season, episode) else "")
        // A title with versions (its cuts: "variants") has each quality once per version; the first version's releases keep the plain names.
        val versions = t.optJSONArray("variants")?.objs() ?: listOf(null)
        return versions.flatMapIndexed { vi, v ->
            val cut = if (vi == 0) "" else "-" + v!!.getString("id")
            t.getJSONArray("qualities").strings().map { q -> Triple(v, cut, q) }
        }.mapIndexed { i, (v, cut, q) ->
            val hash = sha256("$tag$cut-$q").take(40)
            val id = "c" + hash.take(12)
            candidates[id] = "$tag$cut-$q"
            obj(
                "candidate_id" to id, "info_hash" to hash, "quality" to q, "resolution" to q,
                "release_title" to "$label." + (if (cut.isEmpty()) "" else v!!.getString("label").replace(' ', '.') + ".") + q + if (q == "CAM") "" else ".WEB-DL",
                "hdr" to (if (q == "2160p") "HDR10" else null), "size_mb" to height(q) * t.getInt("runtime") / 40.0,
                "seeders" to 60 - 15 * i, "indexer" to "stand-in", "cached" to true, "rank_score" to 100.0 - 10 * i, "url" to if (lost) "$baseUrl/media/lost/$tag$cut-$q.wav" else media("$tag$cut-$q"),
                "variant" to v?.getString("id"), "variant_label" to v?.getString("label"),
            )
        }
    }

    private class Vod(val title: JSONObject?, val season: Int?, val episode: Int?, val sources: List<JSONObject>)

    /** The title a resolve or source-list call names, with the sources of that film or aired episode. */
    private fun vod(c: Call, b: JSONObject = c.body): Vod {
        val id = c.args.firstOrNull() ?: b.str("id")
        val t = title(b.optString("media_type", "movie"), b.optLong("tmdb_id"))
            ?: id?.let { title(it.substringBefore(':'), it.substringAfter(':')) }
        val s = b.optInt("season").takeIf { it > 0 }
        val e = b.optInt("episode").takeIf { it > 0 }
        val aired = t != null && (t.getString("media_type") == "movie" || episodes(t, s ?: 0)?.getOrNull((e ?: 0) - 1) != null)
        return Vod(t, s, e, if (aired) sources(t!!, s, e) else emptyList())
    }

    private fun height(q: String) = q.removeSuffix("p").toIntOrNull() ?: 480

    /**
     * A Hey Mira turn (POST /api/heymira/turn, schema 1): the ask's words matched against the catalogue's
     * titles (the whole ask in a title, then title words, cast, genres) and the channels' names and programmes
     * on now; up to `limit` picks, best first, with the intent the ask implies ("play …" asks to play).
     */
    private fun heyMiraTurn(c: Call): Any {
        val text = c.body.optString("text").trim()
        if (text.isEmpty() || text.length > 700) return err(422, "text must be 1..700 characters")
        val ask = text.lowercase()
        val play = Regex("^(play|watch|put on)\\b").containsMatchIn(ask)
        val words = ask.split(Regex("[^a-z0-9]+")).filter { it.length > 1 && it !in heyMiraStopWords }
        fun score(t: JSONObject): Pair<Int, String>? {
            val name = t.getString("title").lowercase()
            val phrase = ask.replace(Regex("^(play|watch|put on|show me|find)\\s+"), "")
            val cast = t.getJSONArray("cast").strings().filter { n -> words.any { it in n.lowercase().split(' ') } }
            val genres = t.genreIds().mapNotNull { genreNames[it] }.filter { g -> words.any { g.lowercase().startsWith(it) } }
            val s = (if (phrase.length > 2 && name.contains(phrase)) 10 else 0) + 3 * words.count { it in name.split(' ') } +
                2 * cast.size + 2 * genres.size
            if (s == 0) return null
            val why = when {
                s >= 10 || words.any { it in name.split(' ') } -> "The title matches \"$text\"."
                cast.isNotEmpty() -> "Stars ${cast.first()}."
                else -> "A ${genres.first()} pick."
            }
            return s to why
        }
        val limit = c.body.optInt("limit", 6).coerceIn(1, 6)
        val titleHits = visible(c).mapNotNull { t -> score(t)?.let { Triple(t, it.first, it.second) } }
            .sortedWith(compareByDescending<Triple<JSONObject, Int, String>> { it.second }.thenByDescending { it.first.optDouble("popularity") })
        val channelHits = visibleChannels(c).filter { ch ->
            val now = nowNext(ch).first?.getString("title")?.lowercase().orEmpty()
            words.any { it in ch.getString("name").lowercase().split(' ') || it in now.split(' ') }
        }
        val picks = titleHits.map { (t, _, why) ->
            val count = if (t.getString("media_type") == "movie") sources(t, null, null).size else null
            obj(
                "id" to key(t), "title" to t.getString("title"), "art" to "/api/poster/w342/${key(t).replace(':', '-')}.png",
                "why" to why, "playable" to (if (count != null) "yes" else "unknown"), "source_count" to (count ?: JSONObject.NULL),
                "year" to year(t),
            )
        } + channelHits.map { ch ->
            obj(
                "id" to "live_channel:${chId(ch)}", "title" to ch.getString("name"), "art" to "/api/img/w185/ch-${chId(ch)}.png",
                "why" to "On now: ${nowNext(ch).first?.getString("title") ?: "live"}.", "playable" to "yes", "source_count" to 2,
                "action" to "watch_live",
            )
        }
        val shown = picks.take(limit)
        val top = titleHits.firstOrNull()
        val type = when {
            shown.isEmpty() -> "clarify"
            top == null -> "live"
            top.second >= 10 -> "title"
            else -> "discovery"
        }
        val followUps = top?.first?.genreIds()?.mapNotNull { genreNames[it] }?.take(3)?.map { obj("label" to "More $it", "text" to "$it titles") }
        return obj(
            "schema_version" to 1,
            "status" to if (shown.isEmpty()) "no_match" else "ok",
            "persona_line" to if (shown.isEmpty()) "I couldn't find anything for \"$text\". Try a title, a genre or an actor."
            else "Here ${if (shown.size == 1) "is 1 pick" else "are ${shown.size} picks"} for \"$text\".",
            "intent" to obj("type" to type, "query" to text, "needs_clarification" to shown.isEmpty(), "requested_action" to if (play) "play" else "open"),
            "picks" to shown,
            "follow_ups" to (followUps ?: emptyList<JSONObject>()),
            "action" to if (play && type == "title") "play" else "results",
            "target" to if (type == "title") obj("id" to shown.first().getString("id")) else null,
            "confidence" to (top?.second ?: 0).coerceAtMost(10) / 10.0,
            "reason" to type,
        )
    }

    private val heyMiraStopWords = setOf(
        "play", "watch", "put", "on", "show", "me", "find", "something", "some", "the", "an", "and", "of", "to", "with",
        "want", "like", "movie", "movies", "film", "films", "series", "shows", "please", "for", "in", "is",
    )

    /** A resolve answer's candidate lists for [ordered] sources: urls, ids and per-candidate meta, index-aligned. */
    private fun candidateFields(ordered: List<JSONObject>): Array<Pair<String, Any?>> = arrayOf(
        "candidates" to ordered.map { it.getString("url") },
        "candidate_ids" to ordered.map { it.getString("candidate_id") },
        "candidate_meta" to ordered.mapIndexed { i, it -> obj("candidate_id" to it.getString("candidate_id"), "rank" to i) },
    )

    private fun media(name: String) = "$baseUrl/media/$name.wav"

    private fun progressKey(c: Call, mediaType: String, id: Long, season: Int, episode: Int) =
        "${c.scope}|$mediaType:$id|$season|$episode"

    private fun progressOf(c: Call) = c.acct.progress.filterKeys { it.startsWith("${c.scope}|") }.values
        .sortedByDescending { it.getLong("updated_ms") }

    // Live helpers.

    private fun chId(ch: JSONObject) = ch.getString("id")

    private fun visibleChannels(c: Call) = channels.filter {
        !c.kids || it.optBoolean("kids") || (c.profile?.kidsAllowSports == true && it.getString("category") == "sports")
    }

    private fun category(id: String) = data.getJSONObject("live").getJSONArray("categories").objs().first { it.getString("id") == id }

    private fun inCategory(ch: JSONObject, cat: String?): Boolean =
        cat == null || cat.equals("all", true) || ch.getString("category").equals(cat, true) ||
            category(ch.getString("category")).getString("name").equals(cat, true)

    private fun channel(id: String?): JSONObject? = channels.find { chId(it) == id || "${chId(it)}0" == id }

    private fun nowNext(ch: JSONObject): Pair<JSONObject?, JSONObject?> {
        val list = guide.getValue(chId(ch))
        val now = nowSec()
        val i = list.indexOfFirst { it.getLong("start") <= now && now < it.getLong("stop") }
        return list.getOrNull(i) to list.getOrNull(i + 1)
    }

    /** The guide window a request asks for: start (default now, on the half hour) and start plus the clamped hours. */
    private fun window(c: Call, maxHours: Int): Pair<Long, Long> {
        val start = c.q("start")?.toLongOrNull()?.takeIf { it > 0 } ?: (nowSec() / 1800 * 1800)
        return start to start + c.qi("hours", 3).coerceIn(1, maxHours) * 3600L
    }

    /** The channel's programmes that overlap [start, end). */
    private fun cut(ch: JSONObject, start: Long, end: Long) = guide.getValue(chId(ch)).filter { it.getLong("stop") > start && it.getLong("start") < end }

    /**
     * The home's new episodes: the airings not yet over of each followed title on the channels the
     * profile sees (each airing of a show counts as its next episode), the next three a follow, by start.
     */
    private fun newEpisodes(c: Call): List<JSONObject> = c.acct.follows.flatMap { (key, title) ->
        visibleChannels(c).flatMap { ch ->
            guide.getValue(chId(ch)).withIndex().filter { it.value.getString("title").equals(title, true) }
                .mapIndexed { n, airing -> Triple(ch, airing.value, n + 1) }
        }.filter { it.second.getLong("stop") > nowSec() }.sortedBy { it.second.getLong("start") }.take(3).map { (ch, airing, n) ->
            obj(
                "series_key" to key, "title" to airing.getString("title"), "episode" to "Episode $n", "kind" to "linear",
                "start" to airing.getLong("start"), "stop" to airing.getLong("stop"), "channel_id" to chId(ch), "channel_name" to ch.getString("name"),
            )
        }
    }

    private fun channelJson(ch: JSONObject): JSONObject {
        val id = chId(ch)
        val (now, next) = nowNext(ch)
        val cat = category(ch.getString("category"))
        return obj(
            "id" to id, "stream_id" to id, "num" to channels.indexOf(ch) + 1, "name" to ch.getString("name"),
            "category" to cat.getString("name"), "category_id" to cat.getString("id"), "logo" to "$baseUrl/api/img/w185/ch-$id.png",
            "epg_channel_id" to "ch$id", "has_epg" to true, "source_count" to 2, "auto_failover" to true, "conn_id" to liveConn.getInt("conn_id"),
            "now_playing" to now, "next_up" to next,
        )
    }

    /** The live connection every catalogue channel plays from. */
    private val liveConn = data.getJSONArray("connections").objs().first { it.optBoolean("healthy") }

    private fun liveResolve(acct: Account, ch: JSONObject, streamId: String): JSONObject {
        val lease = "lease-" + UUID.randomUUID()
        leases[lease] = Lease(acct.id, liveConn.getInt("conn_id"), chId(ch))
        val (now, next) = nowNext(ch)
        val ids = if (chId(ch) in placeholders) (1..8).map { "loop-$streamId-$it" } else listOf("live-$streamId")
        val urls = ids.map(::media)
        return obj(
            "url" to urls[0], "candidates" to urls, "candidate_ids" to ids, "lease_token" to lease,
            "max_connections" to 1, "max_warm" to 1, "failover_mode" to "auto", "now_playing" to now, "next_up" to next,
            "tv_archive_duration" to 0, "candidate_meta" to ids.map { obj("conn_id" to liveConn.getInt("conn_id")) },
        )
    }

    private fun eventJson(e: JSONObject): JSONObject {
        val start = loadedAt + e.getInt("starts_in_min") * 60L
        val stop = start + e.getInt("minutes") * 60L
        val src = listOf(obj("stream_id" to e.get("channel").toString(), "conn_id" to 1))
        return JSONObject(e, arrayOf("event_id", "event_name", "sport", "league", "team_a", "team_b"))
            .put("starts_at", Instant.ofEpochSecond(start).toString()).put("stops_at", Instant.ofEpochSecond(stop).toString())
            .put("status", if (nowSec() >= start) "LIVE" else "UPCOMING").put("english_cascade", JSONArray(src))
            .put("feeds", JSONArray(listOf(obj("id" to "${e.getString("event_id")}-main", "label" to "Main feed", "sources" to src))))
    }

    // Routes.

    private fun routes() {
        // Auth.
        on("POST", "/api/auth/login", open = true) {
            val a = accounts[body.optString("email").trim().lowercase()]
            if (a == null || a.password != body.optString("password")) return@on err(401, "Invalid email or password")
            val token = mint(a)
            obj("access_token" to token, "token_type" to "bearer", "entitled" to a.entitled, "user_id" to a.id, "email" to a.email)
        }
        on("POST", "/api/auth/register", open = true) {
            val mail = body.optString("email").trim().lowercase()
            val pass = body.optString("password")
            val code = body.str("referral_code")?.uppercase()
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail) -> err(422, "Enter a valid e-mail address")
                pass.length < 8 -> err(422, "Password must be at least 8 characters")
                accounts.containsKey(mail) -> err(409, "Account already exists")
                code != null && code !in data.getJSONArray("creator_codes").strings() -> err(422, "Unknown referral code")
                else -> {
                    val a = Account(1000L + accounts.size + 1, mail, pass).apply { creatorCode = code }
                    a.profiles += Profile(UUID.randomUUID().toString()).apply { name = mail.substringBefore('@') }
                    accounts[mail] = a
                    Reply(201, obj("id" to a.id, "email" to mail))
                }
            }
        }
        on("POST", "/api/auth/forgot-password", open = true) {
            val mail = body.optString("email").trim().lowercase()
            if (accounts.containsKey(mail)) resetTokens["reset-" + UUID.randomUUID()] = mail
            obj("ok" to true)
        }
        on("POST", "/api/auth/reset-password", open = true) {
            val mail = resetTokens.remove(body.optString("token"))
            val pass = body.str("new_password") ?: body.optString("password")
            when {
                mail == null -> err(400, "Reset link is invalid or used")
                pass.length < 8 -> err(422, "Password must be at least 8 characters")
                else -> {
                    accounts.getValue(mail).password = pass
                    obj("ok" to true)
                }
            }
        }
        // The account plays from its own sources (the catalogue's connections: two IPTV lines).
        on("GET", "/api/auth/me") {
            obj("id" to acct.id, "email" to acct.email, "entitled" to acct.entitled,
                "support_code" to accountData.getString("support_code"), "source_mode" to "own")
        }
        on("POST", "/api/auth/device/code", open = true) {
            val device = UUID.randomUUID().toString()
            val user = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[(Math.random() * 32).toInt()] }.joinToString("")
                .let { it.take(4) + "-" + it.drop(4) }
            deviceCodes[device] = DeviceCode(user, nowSec() + 600)
            obj("device_code" to device, "user_code" to user, "verification_uri" to "$baseUrl/link",
                "verification_uri_complete" to "$baseUrl/link?code=$user", "expires_in" to 600, "interval" to 1)
        }
        on("POST", "/api/auth/device/token", open = true) {
            val dc = deviceCodes[body.optString("device_code")]
            if (dc == null || nowSec() > dc.expires) return@on obj("status" to "expired")
            // The stand-in "user" approves the code on the third poll, for the data file's account.
            if (++dc.polls < 3) return@on obj("status" to "pending")
            val a = accounts.getValue(email.lowercase())
            val token = dc.token ?: mint(a).also { dc.token = it }
            obj("status" to "approved", "access_token" to token, "email" to a.email, "entitled" to a.entitled, "user_id" to a.id)
        }

        // Profiles.
        on("GET", "/api/profiles") { JSONArray(acct.profiles.map { it.json() }) }
        on("POST", "/api/profiles") {
            val p = Profile(UUID.randomUUID().toString()).apply { update(body) }
            when {
                p.name.isBlank() -> err(422, "Name is required")
                acct.profiles.size >= 5 -> err(409, "Five profiles at most")
                acct.profiles.any { it.name.equals(p.name, true) } -> err(409, "Name already used")
                else -> Reply(201, p.json().also { acct.profiles += p })
            }
        }
        val edit: Call.() -> Any = edit@{
            val p = profileArg()
            if (p == null) err(404, "No such profile") else p.apply { update(body) }.json()
        }
        on("PATCH", "/api/profiles/{}", run = edit)
        on("PUT", "/api/profiles/{}", run = edit)
        on("DELETE", "/api/profiles/{}") {
            val p = profileArg()
            when {
                p == null -> err(404, "No such profile")
                acct.profiles.size == 1 -> err(409, "The last profile can't be deleted")
                else -> {
                    acct.profiles.remove(p)
                    acct.progress.keys.removeIf { it.startsWith("${p.id}|") }
                    obj("ok" to true)
                }
            }
        }
        on("POST", "/api/profiles/{}/verify-pin") {
            val p = profileArg() ?: return@on err(404, "No such profile")
            val pin = body.optString("pin").trim()
            if (p.pinHash != null && sha256(pin) != p.pinHash) return@on err(403, "Wrong PIN")
            val token = "pt-" + UUID.randomUUID()
            profileTokens[token] = p.id
            obj("profile_token" to token)
        }
        on("POST", "/api/profiles/{}/select") {
            val p = profileArg() ?: return@on err(404, "No such profile")
            val unlocked = p.pinHash == null || profileTokens[header("X-Profile-Token")] == p.id ||
                sha256(body.optString("pin")) == p.pinHash
            if (unlocked) obj("ok" to true, "profile" to p.json()) else err(403, "PIN required")
        }
        val kidsSports: Call.() -> Any = kidsSports@{
            val p = profileArg() ?: return@kidsSports err(404, "No such profile")
            if (body.optString("pin").trim() != accountData.getString("parental_pin")) return@kidsSports err(403, "Wrong PIN")
            p.kidsAllowSports = body.optBoolean("allow_sports")
            p.json()
        }
        on("PUT", "/api/profiles/{}/kids-sports", run = kidsSports)
        on("POST", "/api/profiles/{}/kids-sports", run = kidsSports)

        // Me and preferences.
        on("GET", "/api/me/language") { obj("preferred_language" to acct.prefs.get("preferred_language"), "resolved" to acct.prefs.get("preferred_language")) }
        on("PUT", "/api/me/language") {
            body.str("preferred_language")?.let { acct.prefs.put("preferred_language", it.lowercase()) }
            obj("preferred_language" to acct.prefs.get("preferred_language"))
        }
        on("GET", "/api/me/playback-prefs") { obj("max_quality" to acct.prefs.get("max_quality"), "allow_cam" to acct.prefs.get("allow_cam")) }
        val prefs: Call.() -> Any = prefs@{
            body.str("max_quality")?.let { acct.prefs.put("max_quality", it) }
            if (body.has("allow_cam")) acct.prefs.put("allow_cam", body.optBoolean("allow_cam"))
            obj("max_quality" to acct.prefs.get("max_quality"), "allow_cam" to acct.prefs.get("allow_cam"))
        }
        on("POST", "/api/me/playback-prefs", run = prefs)
        on("PUT", "/api/me/playback-prefs", run = prefs)
        on("GET", "/api/me/services") { obj("configured" to (acct.services != null), "provider_ids" to acct.services.orEmpty()) }
        on("PUT", "/api/me/services") {
            acct.services = body.optJSONArray("provider_ids")?.ints().orEmpty().filter { it > 0 }
            obj("configured" to true, "provider_ids" to acct.services)
        }
        on("GET", "/api/me/services/catalog") {
            obj("services" to data.getJSONArray("services").objs().map {
                obj("provider_id" to it.getInt("provider_id"), "name" to it.getString("name"),
                    "logo_url" to "$baseUrl/api/img/w92/provider-${it.getInt("provider_id")}.png")
            })
        }

        // Home and catalogue.
        on("GET", "/api/home") {
            val rows = ArrayList<JSONObject>()
            val cw = progressOf(this).filter { !it.getBoolean("watched") }.distinctBy { it.getString("key") }.mapNotNull { p ->
                title(p.getString("media_type"), p.getLong("tmdb_id"))?.takeIf { !kids || it.optBoolean("kids") }?.let { t ->
                    card(t).put("progress_pct", (100 * p.getInt("position_seconds") / maxOf(1, p.getInt("duration_seconds"))))
                        .apply { if (p.getInt("season") > 0) put("season", p.getInt("season")).put("episode", p.getInt("episode")) }
                }
            }
            if (cw.isNotEmpty()) rows += obj("key" to "continue_watching", "title" to "Continue Watching", "items" to cw)
            val all = visible(this)
            // Each rail names the catalogue query that lists it in full (its view-all page, /api/catalog).
            rows += obj("key" to "trending", "title" to "Trending", "media_type" to "all", "category" to "popular", "items" to sorted(all, "popular").map(::card))
            rows += obj("key" to "new_releases", "title" to "New Releases", "media_type" to "all", "category" to "new", "items" to sorted(all, "new").map(::card))
            rows += obj("key" to "top_rated", "title" to "Top Rated", "media_type" to "all", "category" to "top_rated", "items" to sorted(all, "top_rated").map(::card))
            rows += obj("key" to "series", "title" to "Series", "media_type" to "tv", "category" to "popular", "items" to sorted(all.filter { it.getString("media_type") == "tv" }, "popular").map(::card))
            // An unchanged home answers 304 to the ETag the app sends back.
            val home = obj("rows" to rows, "kids" to kids).toString()
            val etag = "\"" + sha256(home).take(16) + "\""
            if (header("If-None-Match") == etag) Reply(304, null) else Reply(200, home, etag = etag)
        }
        on("GET", "/api/browse/{}") {
            val mt = arg(0)
            if (stillWarming(mt)) return@on obj("rows" to emptyList<Any>(), "warming" to true)
            val all = visible(this).filter { it.getString("media_type") == mt }
            val rows = arrayListOf(obj("key" to "popular", "title" to "Popular", "items" to sorted(all, "popular").map(::card)))
            all.flatMap { it.genreIds() }.distinct().forEach { g ->
                rows += obj("key" to "genre_$g", "title" to genreNames[g], "items" to all.filter { g in it.genreIds() }.map(::card))
            }
            obj("rows" to rows)
        }
        // The taste primer: needed while the profile has saved no picks and has fewer than three
        // signals (picks, genres, titles it has played); the genres that have titles and the
        // most popular titles to pick from.
        on("GET", "/api/taste/onboard") {
            val p = profile
            val signals = (p?.tastePicks?.size ?: 0) + (p?.tasteGenres?.size ?: 0) + progressOf(this).size
            val all = visible(this)
            obj(
                "needed" to (p != null && p.tastePicks.isEmpty() && p.tasteGenres.isEmpty() && signals < 3),
                "signal_count" to signals,
                "genres" to if (tasteWithoutGenres) emptyList<Any>() else genreNames.entries.filter { g -> all.any { g.key in it.genreIds() } }.sortedBy { it.value }
                    .map { obj("id" to it.key, "name" to it.value, "genre_ids" to listOf(it.key)) },
                "titles" to sorted(all, "popular").take(24).map(::card),
            )
        }
        on("POST", "/api/taste/onboard") {
            val p = profile
            val picks = body.optJSONArray("picks")?.objs().orEmpty()
                .mapNotNull { title(it.optString("media_type"), it.optLong("tmdb_id"))?.let(::key) }
            val genres = body.optJSONArray("genre_ids")?.ints().orEmpty().filter { it in genreNames }
            when {
                p == null -> err(400, "No profile selected")
                picks.isEmpty() && genres.isEmpty() -> err(422, "Choose at least one taste signal")
                else -> {
                    p.tastePicks += picks
                    p.tasteGenres += genres
                    obj("ok" to true, "signal_count" to p.tastePicks.size + p.tasteGenres.size)
                }
            }
        }
        val forYou: Call.() -> Any = forYou@{
            val seen = progressOf(this).map { "${it.getString("media_type")}:${it.getLong("tmdb_id")}" }.toSet() + acct.watchlist
            val liked = progressOf(this).mapNotNull { title(it.getString("media_type"), it.getLong("tmdb_id")) }
                .flatMap { it.genreIds() }.toSet() + profile?.tasteGenres.orEmpty() +
                profile?.tastePicks.orEmpty().mapNotNull { titles[it] }.flatMap { it.genreIds() }
            val picks = sorted(visible(this).filter { key(it) !in seen }, "top_rated")
            obj("status" to "ok", "reason" to "", "logo" to obj("sponsor" to "Stand-in", "text" to "Picked for you"),
                "recommendations" to picks.mapIndexed { i, t ->
                    val g = t.genreIds().firstOrNull { it in liked } ?: t.getJSONArray("genre_ids").getInt(0)
                    card(t).put("rank", i + 1).put("score", (t.optDouble("vote_average") * 10).toInt())
                        .put("thumbnail", card(t).getString("poster_path")).put("reason", "Because you like ${genreNames[g]}")
                })
        }
        on("GET", "/api/for-you", run = forYou)
        on("GET", "/api/foryou", run = forYou)
        on("GET", "/api/catalog") {
            val mt = q("media_type")
            val genre = (q("genre_id") ?: q("genre"))?.toIntOrNull()
            val term = q("term") ?: q("q")
            val items = visible(this).filter { t ->
                (mt == null || mt == "all" || t.getString("media_type") == mt) &&
                    (genre == null || genre in t.genreIds()) && (term == null || matches(t, term))
            }
            page(sorted(items, q("category") ?: q("sort")).map(::card), this)
        }
        val genres: Call.() -> Any = genres@{ obj("genres" to data.getJSONObject("genres").optJSONArray(q("media_type") ?: "movie")) }
        on("GET", "/api/catalog/genres", run = genres)
        on("GET", "/api/genres", run = genres)
        on("GET", "/api/search") {
            val term = q("q") ?: return@on obj("results" to JSONArray())
            obj("results" to sorted(visible(this).filter { matches(it, term) }, "popular").map(::card))
        }
        on("POST", "/api/search/interest") { obj("ok" to true) }
        on("POST", "/api/heymira/turn") { heyMiraTurn(this) }
        on("GET", "/api/discover/similar/{}") {
            val t = titleById(arg(0).toLongOrNull() ?: 0) ?: return@on err(404, "Unknown title")
            val g = t.genreIds().toSet()
            val items = visible(this).filter { it !== t && it.genreIds().any { x -> x in g } }
                .filter { q("media_type") == null || it.getString("media_type") == q("media_type") }
            page(sorted(items, "popular").map(::card), this, 20, "results").put("items", JSONArray(items.map(::card)))
        }

        // Titles.
        on("GET", "/api/title/{}/{}") {
            val t = title(arg(0), arg(1)) ?: return@on err(404, "Unknown title")
            if (kids && !t.optBoolean("kids")) return@on err(403, "Not available on a kids profile")
            val g = t.genreIds()
            val recs = if (q("include_recs") == "false") emptyList() else visible(this)
                .filter { it !== t && it.genreIds().any { x -> x in g } }.map(::card)
            val detail = card(t).put("id", t.getLong("tmdb_id")).put("tagline", t.optString("tagline"))
                .put("genres", JSONArray(g.map { obj("id" to it, "name" to genreNames[it]) }))
                .put("cast", JSONArray(t.getJSONArray("cast").strings().mapIndexed { i, n ->
                    obj("name" to n, "character" to "Role ${i + 1}", "profile_path" to "/person-${n.lowercase().replace(' ', '-')}.png")
                }))
                .put("director", JSONArray(listOf(obj("name" to t.getString("director")))))
                .put("certification", t.optString("certification")).put("runtime", t.getInt("runtime"))
                .put("vote_count", t.getInt("vote_count")).put("status", t.optString("status", "Released"))
                .put("imdb_id", "tt0${t.getLong("tmdb_id")}")
                .put("trailers", JSONArray(listOfNotNull(t.optString("trailer_key").ifEmpty { null }?.let { obj("key" to it, "name" to "Official Trailer", "type" to "Trailer") })))
                .put("has_progress", progressOf(this).any { it.getString("key") == key(t) && !it.getBoolean("watched") && it.getInt("position_seconds") > 0 })
                .put("recommendations", JSONArray(recs)).put("more_info", obj("enrichment" to "done"))
            t.optJSONArray("seasons")?.let { s ->
                detail.put("seasons", JSONArray(s.objs().mapIndexed { i, season ->
                    obj("season_number" to i + 1, "name" to "Season ${i + 1}", "episode_count" to season.getJSONArray("episodes").length(),
                        "air_date" to season.getString("air_date"), "overview" to "", "poster_url" to "/tv-${t.getLong("tmdb_id")}-s${i + 1}.png")
                }))
            }
            obj("detail" to detail)
        }
        on("GET", "/api/title/{}/{}/segments") {
            // The catalogue's marks are seconds of the title's runtime; a file of another length
            // (the client sends its duration) gets them scaled to it, and marks past its end go.
            val t = title(arg(0), arg(1)) ?: return@on err(404, "Unknown title")
            val marks = t.optJSONObject("segments") ?: return@on obj("source" to "none")
            val runtime = t.getInt("runtime") * 60.0
            val duration = q("duration")?.toDoubleOrNull()?.takeIf { it > 0 } ?: runtime
            val out = obj("source" to "catalogue", "runtime_seconds" to duration.toInt())
            for (k in marks.keys()) {
                val at = marks.getDouble(k) * duration / runtime
                if (at < duration) out.put(k, Math.round(at * 10) / 10.0)
            }
            out
        }
        on("GET", "/api/title/tv/{}/season/{}") {
            val t = title("tv", arg(0)) ?: return@on err(404, "Unknown series")
            val eps = episodes(t, arg(1).toIntOrNull() ?: 0) ?: return@on err(404, "No such season")
            obj("season" to obj("season_number" to arg(1).toInt(), "name" to "Season ${arg(1)}", "episodes" to eps))
        }
        on("GET", "/api/series/{}/next") {
            val t = title("tv", arg(0)) ?: return@on err(404, "Unknown series")
            val s = qi("season", 1)
            val e = qi("episode", 0)
            val next = episodes(t, s)?.getOrNull(e) ?: episodes(t, s + 1)?.firstOrNull()
                ?: return@on obj("has_next" to false, "tmdb_id" to t.getLong("tmdb_id"))
            obj("has_next" to true, "tmdb_id" to t.getLong("tmdb_id"), "season" to next.getInt("season_number"),
                "episode" to next.getInt("episode_number"), "title" to next.getString("name"), "overview" to next.getString("overview"),
                "air_date" to next.getString("air_date"), "runtime_seconds" to t.getInt("runtime") * 60,
                "still_url" to next.getString("still_path"))
        }
        on("GET", "/api/series/{}/progress") {
            obj("items" to progressOf(this).filter { it.getString("media_type") == "tv" && it.getLong("tmdb_id").toString() == arg(0) }
                .sortedWith(compareBy({ it.getInt("season") }, { it.getInt("episode") })))
        }

        // Watchlist, history and progress.
        on("GET", "/api/watchlist") {
            obj("items" to acct.watchlist.reversed().mapNotNull { k -> titles[k]?.let(::card) })
        }
        val toggle: Call.() -> Any = toggle@{
            val t = title(q("media_type") ?: "movie", q("tmdb_id")) ?: return@toggle err(404, "Unknown title")
            val k = key(t)
            val add = ex.requestMethod == "POST" && k !in acct.watchlist
            if (add) acct.watchlist += k else acct.watchlist -= k
            obj("in_watchlist" to add)
        }
        on("POST", "/api/watchlist", run = toggle)
        on("POST", "/api/rating") {
            val t = title(c(body.optString("media_type")), body.optLong("tmdb_id")) ?: return@on err(404, "Unknown title")
            acct.ratings[key(t)] = body.optInt("rating")
            obj("ok" to true)
        }
        on("GET", "/api/rating/{}/{}") {
            val t = title(arg(0), arg(1)) ?: return@on err(404, "Unknown title")
            obj("rating" to (acct.ratings[key(t)] ?: 0))
        }
        on("DELETE", "/api/watchlist", run = toggle)
        val history: Call.() -> Any = history@{
            obj("items" to progressOf(this).distinctBy { it.getString("key") }
                .mapNotNull { p -> title(p.getString("media_type"), p.getLong("tmdb_id"))?.let(::card) }.take(qi("limit", 50)))
        }
        on("GET", "/api/history/watched", run = history)
        on("GET", "/api/watched-history", run = history)
        on("POST", "/api/progress") {
            val mt = c(body.optString("media_type"))
            val t = title(mt, body.optLong("tmdb_id")) ?: return@on err(404, "Unknown title")
            val s = body.optInt("season", 0)
            val e = body.optInt("episode", 0)
            val pos = if (body.has("position")) body.optInt("position") else (body.optLong("position_ms") / 1000).toInt()
            val dur = if (body.has("duration")) body.optInt("duration") else (body.optLong("duration_ms") / 1000).toInt()
            if (pos < 0 || dur < 0) return@on err(422, "Negative position")
            val watched = body.optBoolean("completed") || (dur > 0 && pos >= dur * 0.9)
            acct.progress[progressKey(this, mt, t.getLong("tmdb_id"), s, e)] = obj(
                "key" to key(t), "media_type" to mt, "tmdb_id" to t.getLong("tmdb_id"), "season" to s, "episode" to e,
                "position_seconds" to pos, "duration_seconds" to dur, "watched" to watched,
                "updated_at" to Instant.now().toString(), "updated_ms" to System.nanoTime(),
            )
            obj("ok" to true, "watched" to watched)
        }

        // VOD sources and resolve.
        val listSources: Call.() -> Any = listSources@{
            val v = vod(this)
            if (v.title == null) err(404, "Unknown title") else obj("sources" to v.sources)
        }
        on("POST", "/api/sources/list", run = listSources)
        on("POST", "/api/sources", run = listSources)
        val resolve: Call.() -> Any = resolve@{
            val v = vod(this)
            val t = v.title
            // Camera copies play only when the profile allows them (allow_cam) or for this once (allow_cam_once); a
            // title with nothing else answers no source with its cam-only availability.
            val cam = body.optBoolean("allow_cam") || body.optBoolean("allow_cam_once")
            val list = v.sources.filter { cam || it.getString("quality") != "CAM" }
            if (t != null && list.isEmpty() && v.sources.isNotEmpty()) return@resolve obj("no_source" to true, "reason" to "Only a camera copy is out",
                "availability" to obj("state" to "only_cam_available", "status" to "cam_only", "title" to t.getString("title"),
                    "tmdb_id" to t.getLong("tmdb_id"), "cam_override_available" to true))
            if (t == null || list.isEmpty()) return@resolve obj("no_source" to true, "reason" to if (t == null) "Unknown title" else "Pick an episode")
            val caps = body.optJSONObject("device_caps") ?: body.optJSONObject("device")
            val cap = caps?.optInt("max_height", 0)?.takeIf { it > 0 }
                ?: (body.str("max_quality") ?: acct.prefs.getString("max_quality")).let { height(it).takeIf { h -> h > 480 } ?: 2160 }
            val byHash = body.str("info_hash")?.let { h -> list.find { it.getString("info_hash") == h } }
            val pick = byHash ?: list.filter { height(it.getString("quality")) <= cap }.maxByOrNull { height(it.getString("quality")) }
                ?: list.minBy { height(it.getString("quality")) }
            val p = acct.progress[progressKey(this, t.getString("media_type"), t.getLong("tmdb_id"), v.season ?: 0, v.episode ?: 0)]
            obj(
                "url" to pick.getString("url"), "type" to t.getString("media_type"), *candidateFields(listOf(pick) + list.filter { it !== pick }),
                "picked_quality" to pick.getString("quality"), "pick_reason" to if (byHash != null) "requested" else "best_fit",
                "source_category" to "direct", "imdb_id" to "tt0${t.getLong("tmdb_id")}", "duration_seconds" to t.getInt("runtime") * 60,
                "resume_seconds" to if (p == null || p.getBoolean("watched")) 0 else p.getInt("position_seconds"), "enriched" to false,
            )
        }
        on("POST", "/api/resolve", run = resolve)
        on("POST", "/api/title/{}/resolve", run = resolve)
        on("POST", "/api/resolve/preload") { obj("ok" to true) }
        on("GET", "/api/resolve/enrichment") {
            // Every source of the title is known at once, so the enriched list is the whole (complete) one,
            // cut to the max_height bucket when the app sends one instead of a token.
            val v = vod(this, obj("media_type" to q("media_type"), "tmdb_id" to q("tmdb_id")?.toLongOrNull(),
                "season" to q("season")?.toIntOrNull(), "episode" to q("episode")?.toIntOrNull()))
            val cap = q("max_height")?.toIntOrNull() ?: Int.MAX_VALUE
            if (v.title == null || v.sources.isEmpty()) return@on err(404, if (v.title == null) "Unknown title" else "Pick an episode")
            val fit = v.sources.filter { height(it.getString("quality")) <= cap }.ifEmpty { listOf(v.sources.minBy { height(it.getString("quality")) }) }
            // The best 4K release among them is offered as the late upgrade (the player switches to it on a 4K display).
            val uhd = fit.filter { height(it.getString("quality")) >= 2000 }.maxByOrNull { height(it.getString("quality")) }
            obj("enriched" to true, "complete" to true, *candidateFields(fit), "upgrade_available" to uhd?.let {
                obj("quality" to it.getString("quality"), "url" to it.getString("url").let { u -> if (upgradeElsewhere) u.replace(".wav", "-late.wav") else u }, "info_hash" to it.getString("info_hash"))
            })
        }
        on("POST", "/api/playback/refresh") {
            val file = candidates[body.optString("candidate_id")] ?: return@on err(404, "Unknown candidate")
            obj("url" to media(file), "direct_candidates" to listOf(media(file)))
        }

        // Live.
        val categories: Call.() -> Any = categories@{
            val list = visibleChannels(this)
            obj("categories" to data.getJSONObject("live").getJSONArray("categories").objs().mapNotNull { cat ->
                val n = list.count { it.getString("category") == cat.getString("id") }
                if (n == 0) null else obj("id" to cat.getString("id"), "name" to cat.getString("name"), "channel_count" to n, "count" to n)
            })
        }
        on("GET", "/api/live/categories", run = categories)
        on("GET", "/api/live/categories2", run = categories)
        on("GET", "/api/live/channels") { obj("channels" to visibleChannels(this).map(::channelJson)) }
        on("GET", "/api/live/channels2") {
            val list = visibleChannels(this).filter { inCategory(it, q("category") ?: q("category_id")) }.map(::channelJson)
            val size = qi("page_size", 200).coerceIn(1, 500)
            val p = qi("page", 1).coerceAtLeast(1)
            val pages = maxOf(1, (list.size + size - 1) / size)
            obj("channels" to list.drop((p - 1) * size).take(size), "page" to p, "page_size" to size, "total" to list.size,
                "total_pages" to pages, "has_more" to (p < pages), "warming" to false)
        }
        on("GET", "/api/live/curated") {
            val list = visibleChannels(this).map(::channelJson)
            obj("categories" to (categories(this) as JSONObject).get("categories"), "channels" to list, "total" to list.size)
        }
        on("GET", "/api/live/search") {
            // The channels whose name, category or programme on now matches (with their now and next), and the
            // games not yet over whose name, league or teams match.
            val term = q("q")?.lowercase() ?: ""
            if (stillWarming("live_search")) return@on obj("warming" to true, "status" to "warming", "channels" to emptyList<Any>(), "games" to emptyList<Any>())
            val games = events.filter { e ->
                loadedAt + (e.getInt("starts_in_min") + e.getInt("minutes")) * 60L > nowSec() &&
                    listOf("event_name", "league", "team_a", "team_b").any { e.optString(it).lowercase().contains(term) }
            }
            obj("warming" to false, "status" to "complete", "channels" to visibleChannels(this).filter { ch ->
                ch.getString("name").lowercase().contains(term) || inCategory(ch, term) ||
                    nowNext(ch).first?.getString("title")?.lowercase()?.contains(term) == true
            }.take(qi("limit", 50)).map { ch -> nowNext(ch).let { (now, next) -> channelJson(ch).put("now", now).put("next", next) } },
                "games" to games.map { eventJson(it).put("sources", JSONArray(listOf(it.get("channel").toString()))) })
        }
        val chSources: Call.() -> Any = chSources@{
            val ch = channel(arg(0)) ?: return@chSources err(404, "Unknown channel")
            obj("channel" to channelJson(ch), "sources" to listOf(
                obj("stream_id" to chId(ch), "conn_id" to 1, "label" to "Main", "num" to 1, "quality" to "HD", "rank" to 1),
                obj("stream_id" to "${chId(ch)}0", "conn_id" to 2, "label" to "Backup", "num" to 2, "quality" to "SD", "rank" to 2),
            ))
        }
        on("GET", "/api/live/channel/{}/sources", run = chSources)
        on("GET", "/api/live/sources/{}", run = chSources)
        val resolveLive: Call.() -> Any = resolveLive@{
            val id = body.str("stream_id") ?: body.str("channel_id") ?: q("stream_id") ?: q("channel_id")
            val ch = channel(id) ?: return@resolveLive err(404, "Unknown channel")
            liveResolve(acct, ch, id!!)
        }
        on("POST", "/api/live/resolve", run = resolveLive)
        on("GET", "/api/live/resolve", run = resolveLive)
        on("POST", "/api/live/heartbeat") {
            if (leases.containsKey(body.optString("lease_token"))) obj("ok" to true, "expires_in" to 60)
            else err(404, "Unknown lease")
        }
        on("POST", "/api/live/release") { obj("ok" to true, "released" to (leases.remove(body.optString("lease_token")) != null)) }
        on("GET", "/api/live/events/consolidated") {
            obj("events" to events.filter { loadedAt + (it.getInt("starts_in_min") + it.getInt("minutes")) * 60L > nowSec() }.map(::eventJson))
        }
        on("POST", "/api/live/events/resolve") {
            val e = events.find { it.getString("event_id") == body.optString("event_id") } ?: return@on err(404, "Unknown event")
            val ch = channel(e.get("channel").toString())!!
            liveResolve(acct, ch, body.str("stream_id") ?: chId(ch)).put("event_id", e.getString("event_id"))
        }
        val entry = { ch: JSONObject ->
            val (now, next) = nowNext(ch)
            channelJson(ch).put("now", now).put("next", next)
        }
        on("GET", "/api/live/lineup") {
            // The area's lineup, a page at a time: the channels after the cursor (an index; -1 for the first page).
            val list = visibleChannels(this)
            val from = (q("after")?.toIntOrNull() ?: -1) + 1
            val page = list.drop(from).take(qi("limit", 200).coerceIn(1, 500))
            val last = from + page.size - 1
            obj("channels" to page.map(entry), "next_cursor" to if (last < list.size - 1) last else JSONObject.NULL)
        }
        on("POST", "/api/live/your-channels") {
            val ch = channel(body.str("canonical_id")) ?: return@on err(404, "Unknown channel")
            acct.yourChannels += chId(ch)
            obj("ok" to true, "ids" to acct.yourChannels.toList())
        }
        on("DELETE", "/api/live/your-channels/{}") {
            if (!acct.yourChannels.remove(arg(0))) return@on err(404, "Not in your channels")
            obj("ok" to true, "ids" to acct.yourChannels.toList())
        }
        on("GET", "/api/live/home") {
            // The Live TV home, built from the catalogue on each request: the games on now or still to come
            // (each carried by its channel), the user's channels, and the channels on now grouped by category.
            val live = events.filter { loadedAt + (it.getInt("starts_in_min") + it.getInt("minutes")) * 60L > nowSec() }
            val onNow = JSONObject()
            visibleChannels(this).filter { nowNext(it).first != null }.groupBy { category(it.getString("category")).getString("name") }
                .forEach { (name, list) -> onNow.put(name, JSONArray(list.map(entry))) }
            obj(
                "favorite_ids" to acct.yourChannels.toList(), "yours" to visibleChannels(this).filter { chId(it) in acct.yourChannels }.map(entry),
                "events" to live.map { eventJson(it).put("sources", JSONArray(listOf(it.get("channel").toString()))) },
                "carriers" to JSONObject(live.associate { it.getString("event_id") to channel(it.get("channel").toString())!!.getString("name") }),
                "scores" to JSONObject(), "on_now_by_sport" to onNow, "new_episodes" to newEpisodes(this), "area" to acct.area,
            )
        }
        on("POST", "/api/follows") {
            val title = body.str("title") ?: return@on err(422, "Missing title")
            val key = "series:" + title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
            acct.follows[key] = title
            obj("ok" to true, "series_key" to key)
        }
        on("DELETE", "/api/follows") {
            if (acct.follows.remove(q("series_key")) == null) return@on err(404, "Not followed")
            obj("ok" to true)
        }
        on("GET", "/api/live/market") { acct.area }
        on("PUT", "/api/live/market") {
            val dma = body.str("dma") ?: return@on err(422, "Missing dma")
            acct.area.put("dma", dma).put("languages", body.optJSONArray("languages") ?: JSONArray(listOf("en")))
        }
        on("GET", "/api/live/now-next") {
            val out = JSONObject()
            q("channel_ids").orEmpty().split(',').mapNotNull { channel(it.trim()) }.forEach { ch ->
                val (now, next) = nowNext(ch)
                out.put(chId(ch), obj("name" to ch.getString("name"), "now" to now, "next" to next))
            }
            obj("channels" to out)
        }
        on("GET", "/api/live/epg/grid") {
            val (start, end) = window(this, 12)
            val out = JSONObject()
            q("stream_ids").orEmpty().split(',').mapNotNull { channel(it.trim()) }.forEach { ch -> out.put(chId(ch), JSONArray(cut(ch, start, end))) }
            obj("start" to start, "end" to end, "channels" to out)
        }
        on("GET", "/api/live/guide/window") {
            val (start, end) = window(this, 6)
            val ids = q("channel_ids")?.split(',')?.map { it.trim() }?.toSet()
            val list = visibleChannels(this).filter { inCategory(it, q("category")) && (ids == null || chId(it) in ids) }
            val offset = qi("offset", 0).coerceAtLeast(0)
            val limit = qi("limit", 50).coerceIn(1, 300)
            obj(
                "start" to start, "end" to end, "block_seconds" to 1800, "blocks" to (start until end step 1800).toList(),
                "total" to list.size, "offset" to offset, "has_more" to (offset + limit < list.size), "warming" to false,
                "channels" to list.drop(offset).take(limit).map { ch ->
                    val (now, next) = nowNext(ch)
                    channelJson(ch).put("channel_key", "ch${chId(ch)}").put("conn_id", 1).put("now", now).put("next", next)
                        .put("has_now", now != null).put("has_next", next != null).put("programmes", JSONArray(cut(ch, start, end)))
                },
            )
        }

        // Billing: unpaid unless a test called setPaid().
        on("GET", "/api/billing/store/config") {
            obj("play_enabled" to false, "products" to obj("annual" to "", "lifetime" to ""),
                "play_obfuscated_account_id" to sha256("account:${acct.id}").take(32), "play_profile_token" to "",
                "entitled_plan" to if (acct.entitled) "annual" else "none", "creator_code_bound" to (acct.creatorCode != null))
        }
        on("POST", "/api/billing/creator-code") {
            val code = body.optString("code").trim().uppercase()
            when {
                !Regex("[A-Z0-9]{3,20}").matches(code) -> err(422, "Invalid code")
                code !in data.getJSONArray("creator_codes").strings() -> err(404, "Unknown code")
                acct.creatorCode != null -> err(409, "A code is already bound")
                else -> obj("bound" to true, "code" to code).also { acct.creatorCode = code }
            }
        }

        // Other.
        on("POST", "/api/client-log", open = true) {
            // A signed-in client's event gets an id, which a bug report can name (recent_log_ids).
            val id = account?.let { a -> "log-${a.clientLogIds.size + 1}".also { a.clientLogIds += it } }
            obj("accepted" to (body.optJSONArray("events")?.length() ?: 0), "id" to id)
        }
        on("GET", "/api/client-log/recent") { obj("ids" to acct.clientLogIds.takeLast(qi("limit", 20).coerceIn(1, 100)).asReversed()) }
        // YouTube (the Online screen) from the catalogue's video list: trending and search for every account, the
        // subscriptions, a channel's videos and the liked videos once the account is linked by a device code, which the
        // stand-in "user" approves on the third poll.
        on("GET", "/api/youtube/status") { obj("configured" to true, "signed_in" to acct.youtubeLinked) }
        on("POST", "/api/youtube/device-code") {
            val device = UUID.randomUUID().toString()
            val user = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[(Math.random() * 32).toInt()] }.joinToString("")
            youtubeCodes[device] = DeviceCode(user, nowSec() + 600)
            obj("device_code" to device, "user_code" to user, "verification_url" to "$baseUrl/link", "expires_in" to 600, "interval" to 1)
        }
        on("POST", "/api/youtube/poll-auth") {
            val dc = youtubeCodes[body.optString("device_code")]
            when {
                dc == null || nowSec() > dc.expires -> obj("status" to "error")
                ++dc.polls < 3 -> obj("status" to "pending")
                else -> {
                    youtubeCodes.remove(body.optString("device_code"))
                    acct.youtubeLinked = true
                    obj("status" to "ok")
                }
            }
        }
        on("POST", "/api/youtube/sign-out") { acct.youtubeLinked = false; obj("signed_in" to false) }
        on("GET", "/api/youtube/trending") {
            obj("videos" to ytVideos.sortedByDescending { it.getLong("views") }.take(youtube.getInt("trending_count")).map(::ytVideo))
        }
        on("GET", "/api/youtube/search/public") {
            val words = q("q")?.lowercase()?.split(Regex("\\s+")).orEmpty()
            obj("videos" to if (words.isEmpty()) emptyList() else ytVideos.filter { v ->
                val text = (v.getString("title") + " " + ytChannel(v.getString("channel_id"))?.getString("title")).lowercase()
                words.all { it in text }
            }.map(::ytVideo))
        }
        on("GET", "/api/youtube/subscriptions") {
            if (!acct.youtubeLinked) return@on err(401, "YouTube account not linked")
            obj("subscriptions" to youtube.getJSONArray("subscriptions").strings().mapNotNull(::ytChannel).map { ch ->
                obj("channel_id" to ch.getString("channel_id"), "title" to ch.getString("title"), "thumbnail_url" to "$baseUrl/api/img/yt/${ch.getString("channel_id")}")
            })
        }
        on("GET", "/api/youtube/liked-videos") {
            if (!acct.youtubeLinked) return@on err(401, "YouTube account not linked")
            val liked = youtube.getJSONArray("liked").strings()
            obj("videos" to liked.mapNotNull { id -> ytVideos.find { it.getString("video_id") == id } }.map(::ytVideo))
        }
        on("GET", "/api/youtube/channel/([^/]+)/videos") {
            if (!acct.youtubeLinked) return@on err(401, "YouTube account not linked")
            val ch = ytChannel(arg(0)) ?: return@on err(404, "No such channel")
            obj("videos" to ytVideos.filter { it.getString("channel_id") == ch.getString("channel_id") }.sortedByDescending { it.getString("published") }.map(::ytVideo))
        }
        on("POST", "/api/bug-report") {
            val report = obj("id" to acct.bugReports.size + 1, "status" to "new", "support_code" to accountData.getString("support_code"))
            acct.bugReports += report
            report
        }
        on("GET", "/api/bug-report/mine") {
            obj("reports" to acct.bugReports.asReversed().take(qi("limit", 5).coerceIn(1, 50)).map { obj("id" to it.getInt("id"), "status" to it.getString("status")) })
        }
        // A provider connection's capacity: the streams it allows and the account's leases on it.
        on("GET", "/api/connections/capacity") {
            val conn = data.getJSONArray("connections").objs().firstOrNull { it.getInt("conn_id") == qi("conn_id", -1) }
                ?: return@on obj("status" to "unknown", "our_streams" to qi("our_streams", 0))
            val max = conn.getInt("max_connections")
            val active = leases.values.count { it.account == acct.id && it.connId == conn.getInt("conn_id") }
            obj("status" to if (active < max) "available" else "full", "max_connections" to max, "active_cons" to active,
                "our_streams" to qi("our_streams", 0), "message" to if (active < max) null else "All $max of your provider's connections are in use.")
        }
        // The account's own-source connections (a bare list), from the catalogue.
        on("GET", "/api/connections") {
            JSONArray(data.getJSONArray("connections").objs().map { obj("id" to it.getInt("conn_id"), "kind" to it.getString("kind")) })
        }
        // The account's connections as last checked now: conn_id 1 serves every catalogue channel,
        // the catalogue's other one fails its check with the provider's message.
        on("GET", "/api/connections/health") {
            obj("sources" to data.getJSONArray("connections").objs().map {
                val healthy = it.getBoolean("healthy")
                obj("conn_id" to it.getInt("conn_id"), "name" to it.getString("name"), "kind" to it.getString("kind"),
                    "status" to if (healthy) "ok" else "error", "healthy" to healthy, "message" to it.optString("message").ifBlank { null },
                    "days_left" to null, "checked_at" to nowSec())
            })
        }
        // People ranked by how many visible titles they appear in, then by those titles' popularity.
        on("GET", "/api/people/top") {
            val seen = LinkedHashMap<String, MutableList<JSONObject>>()
            visible(this).forEach { t -> t.getJSONArray("cast").strings().forEach { seen.getOrPut(it) { ArrayList() } += t } }
            val people = seen.entries.sortedWith(compareByDescending<Map.Entry<String, MutableList<JSONObject>>> { it.value.size }
                .thenByDescending { e -> e.value.sumOf { it.getDouble("popularity") } })
                .map { (n, ts) ->
                    obj("id" to (n.hashCode().toLong() and 0xffffffL), "name" to n, "media_type" to "person",
                        "profile_path" to "/person-${n.lowercase().replace(' ', '-')}.png", "known_for" to ts.map { it.getString("title") })
                }
            page(people, this, 20, "people")
        }
        // Discover groups from the catalogue: collections (sagas in release order), networks and studios.
        fun members(g: JSONObject, c: Call) = g.getJSONArray("tmdb_ids").let { ids -> (0 until ids.length()).mapNotNull { titleById(ids.getLong(it)) } }
            .filter { !c.kids || it.optBoolean("kids") }
        fun groupRow(g: JSONObject, c: Call, id: String): JSONObject {
            val ts = members(g, c)
            return obj("id" to id, "collection_id" to g.opt("id"), "name" to g.getString("name"), "count" to ts.size,
                "logo_key" to id.lowercase().replace(' ', '-'), "poster_url" to ts.firstOrNull()?.let { card(it).getString("poster_path") })
        }
        fun groups(kind: String) = data.optJSONArray(kind)?.objs().orEmpty()
        on("GET", "/api/collections") {
            page(groups("collections").filter { members(it, this).isNotEmpty() }.map { groupRow(it, this, it.getLong("id").toString()) }, this, 20, "collections")
        }
        on("GET", "/api/collections/{}") {
            val g = groups("collections").find { it.getLong("id").toString() == arg(0) } ?: return@on err(404, "Unknown collection")
            page(members(g, this).map(::card), this).put("name", g.getString("name"))
        }
        on("GET", "/api/movie/{}/next-in-collection") {
            val id = arg(0).toLongOrNull() ?: 0L
            val g = groups("collections").find { c -> members(c, this).any { it.getLong("tmdb_id") == id } }
            val ts = g?.let { members(it, this) }.orEmpty()
            val next = ts.getOrNull(ts.indexOfFirst { it.getLong("tmdb_id") == id } + 1) ?: return@on obj("has_next" to false)
            obj("has_next" to true, "tmdb_id" to next.getLong("tmdb_id"), "title" to next.getString("title"), "year" to year(next),
                "poster_url" to "/api/img/w500/${key(next).replace(':', '-')}.png")
        }
        for (kind in listOf("networks", "studios")) {
            on("GET", "/api/$kind") {
                page(groups(kind).filter { members(it, this).isNotEmpty() }.map { groupRow(it, this, it.getString("name")) }, this, 20, kind)
            }
            on("GET", "/api/$kind/{}") {
                val name = java.net.URLDecoder.decode(arg(0), "UTF-8")
                val g = groups(kind).find { it.getString("name").equals(name, ignoreCase = true) } ?: return@on err(404, "Unknown group")
                page(members(g, this).map(::card), this).put(kind.removeSuffix("s"), obj("name" to g.getString("name")))
            }
        }
        // One person's visible titles, by the id people/top gives them.
        on("GET", "/api/people/{}") {
            val id = arg(0).toLongOrNull() ?: return@on err(404, "Unknown person")
            val name = visible(this).flatMap { it.getJSONArray("cast").strings() }
                .firstOrNull { (it.hashCode().toLong() and 0xffffffL) == id } ?: return@on err(404, "Unknown person")
            page(sorted(visible(this).filter { name in it.getJSONArray("cast").strings() }, "popular").map(::card), this)
                .put("name", name).put("profile_url", "/person-${name.lowercase().replace(' ', '-')}.png")
        }

        // Files: images, media, the update manifest and its package.
        on("GET", "/api/img/(.+)", open = true) { Reply(200, png(arg(0)), "image/png") }
        on("GET", "/api/poster/(.+)", open = true) { Reply(200, png(arg(0)), "image/png") }
        on("GET", "/media/([A-Za-z0-9-]+)\\.wav", open = true) { Reply(200, wav(arg(0)), "audio/wav") }
        val update = data.getJSONObject("update")
        val apkName = "syteto-tv-${update.getInt("versionCode")}.apk"
        on("GET", "/dl/version.json", open = true) {
            JSONObject(update.toString()).put("url", "$baseUrl/dl/$apkName")
                .put("sha256", sha256(apk)).put("bytes", apk.size).put("mandatory", false)
        }
        on("GET", "/dl/$apkName", open = true) { Reply(200, apk, "application/vnd.android.package-archive") }
    }

    private fun err(code: Int, message: String) = Reply(code, obj("error" to message))

    private val youtube = data.getJSONObject("youtube")
    private val ytVideos = youtube.getJSONArray("videos").objs()

    private fun ytChannel(id: String) = youtube.getJSONArray("channels").objs().find { it.getString("channel_id") == id }

    private fun ytVideo(v: JSONObject) = obj(
        "video_id" to v.getString("video_id"), "title" to v.getString("title"),
        "channel_title" to ytChannel(v.getString("channel_id"))?.getString("title"),
        "thumbnail_url" to "$baseUrl/api/img/yt/${v.getString("video_id")}-wide",
    )

    private fun mint(a: Account) = ("stub." + UUID.randomUUID().toString().replace("-", "")).also { tokens[it] = a }

    private fun c(mediaType: String) = if (mediaType == "tv") "tv" else "movie"

    /** A small solid PNG whose colour follows the requested path, sized by its shape ("-wide" is landscape). */
    private fun png(path: String): ByteArray {
        val wide = "wide" in path || path.startsWith("w1280") || path.startsWith("w780")
        val img = BufferedImage(if (wide) 64 else 40, if (wide) 36 else 60, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color(path.substringAfter('/').hashCode() and 0x7f7f7f or 0x202020)
        g.fillRect(0, 0, img.width, img.height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** Thirty seconds (a placeholder's `loop-` clip twelve) of an 8 kHz A-law (G.711) mono tone whose pitch follows the name: a valid, small media file. */
    private fun wav(name: String): ByteArray {
        val rate = 8000
        val size = (if (name.startsWith("loop-")) 12 else 30) * rate
        val hz = 220 + (name.hashCode() and 0x1ff)
        val b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(6).putShort(1)
            .putInt(rate).putInt(rate).putShort(1).putShort(8).put("data".toByteArray()).putInt(size)
        for (i in 0 until size) b.put(aLaw((12000 * sin(2 * PI * hz * i / rate)).toInt()))
        return b.array()
    }

    /** G.711 A-law of a 16-bit sample: sign, a 3-bit segment and 4 bits within it, even bits inverted. */
    private fun aLaw(sample: Int): Byte {
        var v = sample shr 3
        val mask = if (v >= 0) 0xD5 else 0x55.also { v = -v - 1 }
        val seg = (0..7).firstOrNull { v < 0x20 shl it } ?: return (0x7F xor mask).toByte()
        val bits = (if (seg < 2) v shr 1 else v shr seg) and 0xF
        return (((seg shl 4) or bits) xor mask).toByte()
    }
}

private fun nowSec() = System.currentTimeMillis() / 1000

private fun dec(s: String): String = URLDecoder.decode(s, "UTF-8")

private fun sha256(s: String) = sha256(s.toByteArray())

private fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

/** A JSON object from pairs; null values are left out and lists become arrays. */
private fun obj(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject().apply {
    for ((k, v) in pairs) {
        when (v) {
            null -> Unit
            is List<*> -> put(k, JSONArray(v))
            else -> put(k, v)
        }
    }
}

private fun JSONObject.str(k: String): String? = if (has(k) && !isNull(k)) optString(k).trim().takeIf { it.isNotEmpty() } else null

private fun JSONArray.objs(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

private fun JSONObject.genreIds() = getJSONArray("genre_ids").ints()

private fun JSONArray.ints(): List<Int> = (0 until length()).map { optInt(it) }

/** Starts the stand-in on the port given as the first argument (default 8787) and prints its base URL. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 8787).start()
    println(server.baseUrl)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
}
