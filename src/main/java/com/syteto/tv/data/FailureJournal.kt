package com.syteto.tv.data

import java.io.File
import java.security.MessageDigest
import org.json.JSONObject

/**
 * Local failure journal: append-only capped JSONL at
 * cacheDir/failure_journal.jsonl, 50 entries, 512 bytes/line.
 *
 * Only allowlisted keys are kept (ts, event, kind, cause_class, code,
 * elapsed_ms, route, title_id, retry_count), and each value is checked:
 *   - event, kind, route: only fixed taxonomy values, else hashed;
 *   - cause_class: only exception CLASS NAMES (...Exception / ...Error) or
 *     one of the fixed tokens, else hashed;
 *   - title_id: numeric-only (+ one optional lowercase type prefix), else hashed;
 *   - code, retry_count: integers in 0..9999; elapsed_ms: non-negative;
 *     anything else is dropped.
 * Hashing is SHA-256, first 6 bytes as hex, prefixed "h:" (hashIdentifier()).
 *
 * All appends funnel through recordFailure() on ONE shared journalLock, and
 * existing lines are re-sanitized on every append. Writes are best-effort:
 * recordFailure swallows every error (including file IO).
 *
 * cacheDir null means "not yet wired", and recordFailure drops the entry
 * silently.
 */
object FailureJournal {
    @Volatile
    var cacheDir: File? = null

    private val journalLock = Any()

    private val allowedKeys = setOf(
        "ts", "event", "kind", "cause_class", "code", "elapsed_ms",
        "route", "title_id", "retry_count",
    )

    private val eventNames = setOf(
        "playback_failure", "local_fault_recovery", "trim_memory",
        "http_recycle", "retry_after_nav_dropped", "retry_unavailable", "app_background",
    )
    private val kindNames = setOf("no_source", "unreachable", "server_error", "local_fault")
    /**
     * matches() needs the whole string, so dotted fully qualified names do not match and get
     * hashed. Example: "IOException" passes.
     */
    private val causeClassPattern = Regex("[A-Z][A-Za-z0-9]{0,60}(Exception|Error)")
    // Fixed cause tokens accepted besides exception class names.
    private val causeClassTokens = setOf("Timeout", "NullResult", "ResolveError")
    private val routeNames = setOf("vod", "live", "resume_after_background", "local_fault", "other")
    /**
     * Examples: "550" and "tv:1399" pass, "Movie:550" is hashed.
     */
    private val titleIdPattern = Regex("[a-z]{1,8}:[0-9]{1,12}|[0-9]{1,12}")
    private val hashPattern = Regex("h:[0-9a-f]{12}")

    /** A value already in hashed form comes back unchanged, so re-sanitized lines keep their hash. */
    fun hashIdentifier(v: String): String {
        if (hashPattern.matches(v)) return v
        val digest = MessageDigest.getInstance("SHA-256").digest(v.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex chars, so the result is always 14 chars, "h:" plus
        // 12 hex.
        return "h:" + digest.take(6).joinToString("") { "%02x".format(it) }
    }

    /**
     * Builds one JSONObject entry for [event] from [fields], applying the
     * allowlist, per-key coarsening, and the 512-byte trim policy.
     */
    fun buildEntry(event: String, fields: Map<String, Any?>, ts: Long): JSONObject {
        val entry = JSONObject()
            .put("ts", ts)
            .put("event", if (event in eventNames) event else hashIdentifier(event))

        for ((k, v) in fields) {
            if (k !in allowedKeys || v == null) continue
            // ts and event in fields are ignored and always come from the arguments, including
            // when re-sanitizing stored lines.
            if (k == "ts" || k == "event") continue
            when (k) {
                "kind" -> entry.put(k, (v as? String)?.takeIf { it in kindNames } ?: hashIdentifier(v.toString()))
                "cause_class" -> {
                    val s = v as? String
                    val ok = s != null && (causeClassPattern.matches(s) || s in causeClassTokens)
                    entry.put(k, if (ok) s else hashIdentifier(v.toString()))
                }
                "route" -> entry.put(k, (v as? String)?.takeIf { it in routeNames } ?: hashIdentifier(v.toString()))
                "title_id" -> {
                    // Non-strings go through toString, so a Long 550 is kept as "550".
                    val s = v.toString()
                    entry.put(k, if (s.matches(titleIdPattern)) s else hashIdentifier(v.toString()))
                }
                "retry_count" -> (v as? Number)?.toInt()?.takeIf { it in 0..9999 }?.let { entry.put(k, it) }
                "code" -> (v as? Number)?.toInt()?.takeIf { it in 0..9999 }?.let { entry.put(k, it) }
                "elapsed_ms" -> (v as? Number)?.toLong()?.takeIf { it >= 0 }?.let { entry.put(k, it) }
                else -> {}
            }
        }

        // 512-byte line cap: drop fields one at a time in this order until the
        // line fits; ts and event always stay.
        val dropOrder = listOf(
            "title_id", "route", "cause_class", "elapsed_ms", "retry_count", "code", "kind",
        )
        for (key in dropOrder) {
            // The size is measured in UTF-8 bytes, not chars. ts and event alone always fit,
            // because event is either a taxonomy name or a 14-char hash.
            if (entry.toString().toByteArray(Charsets.UTF_8).size <= 512) break
            entry.remove(key)
        }
        return entry
    }

    /**
     * Appends one entry for [event] with optional [fields] (allowlisted/
     * coarsened as in buildEntry). Best-effort: swallows every failure.
     * No-op until cacheDir has been wired.
     */
    fun recordFailure(event: String, fields: Map<String, Any?> = emptyMap()) {
        // cacheDir is read once, so a concurrent reassignment cannot switch directories partway
        // through this append.
        val dir = cacheDir ?: return
        val ts = System.currentTimeMillis()
        // The entry is built outside the lock to keep the critical section short. If building
        // throws, the entry is dropped and no file is touched.
        val line = runCatching { buildEntry(event, fields, ts).toString() }.getOrNull() ?: return
        runCatching {
            synchronized(journalLock) {
                val destination = File(dir, "failure_journal.jsonl")
                val lines = if (destination.exists()) {
                    destination.readLines().filter { it.isNotBlank() }.mapNotNull {
                        runCatching {
                            val old = JSONObject(it)
                            val oldFields = old.keys().asSequence().associateWith { k -> old.get(k) }
                            // Every stored line goes back through buildEntry, so keys or values
                            // that no longer pass the allowlist are stripped or hashed. The stored
                            // ts is kept, and lines that fail to parse are dropped.
                            buildEntry(old.optString("event"), oldFields, old.optLong("ts")).toString()
                        }.getOrNull()
                    }
                } else {
                    emptyList()
                }
                // The new line is appended last, so takeLast(50) discards the oldest entries
                // first.
                val capped = (lines + line).takeLast(50)
                val tmp = File(dir, "failure_journal.jsonl.tmp")
                // The full journal goes to a temp file first. If the rename fails, its text is
                // copied over the destination and the temp file is removed.
                tmp.writeText(capped.joinToString("\n", postfix = "\n"))
                if (!tmp.renameTo(destination)) {
                    destination.writeText(tmp.readText())
                    tmp.delete()
                }
            }
        }
    }
}
