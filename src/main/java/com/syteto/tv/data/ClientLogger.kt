/*
 * Collects client telemetry events in a bounded in-memory queue and uploads them as JSON POSTs
 * once an access token exists. The typed log helpers build a detail JSONObject through toJson,
 * pick a level and hand the result to enqueueEvent. enqueueEvent stamps the event with times,
 * trims the queue and schedules a flush on an IO coroutine scope. flushQueue runs only under
 * flushMutex and takes at most 25 events per call. Routine events share one scheduled flush
 * guarded by a volatile flag, and warn and error events also launch an immediate flush.
 */
package com.syteto.tv.data

import android.os.Build
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Fire-and-forget telemetry for the Android TV client, uploaded to the backend via POST /api/client-log.
 * Events are queued locally (bounded) and sent one request per event; failed batches are re-queued.
 */
object ClientLogger {
  /**
   * Cap on queued events: at 120 the oldest is dropped before each add, and after a failed flush
   * the queue is trimmed back to 120 from the head.
   */
  private const val MAX_QUEUE_SIZE = 120
  /**
   * Each flushQueue call drains at most this many events, so emptying a queue of 60 takes three
   * flush calls (25, 25, then 10).
   */
  private const val FLUSH_BATCH_SIZE = 25

  /**
   * SupervisorJob keeps one failed flush coroutine from cancelling the scope and later launches;
   * the IO dispatcher fits the blocking OkHttp execute calls.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Serialises every flushQueue call so two coroutines never poll and send from the queue at the
   * same time.
   */
  private val flushMutex = Mutex()
  /**
   * A concurrent queue because callers enqueue from their own threads while flush coroutines poll
   * on IO threads.
   */
  private val pendingEvents = ConcurrentLinkedQueue<PendingEvent>()

  private val httpClient: OkHttpClient by lazy {
    OkHttpClient()
  }

  private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
  @Volatile private var flushScheduled: Boolean = false

  /**
   * First eight characters of a random UUID, fixed for the life of the process and attached to
   * most event details so they can be grouped.
   */
  val sessionId: String = UUID.randomUUID().toString().take(8)

  /**
   * Mutates the caller's detail object by adding wall-clock and elapsed-realtime stamps, so
   * reusing one JSONObject overwrites its earlier stamps. Event names are cut to 120 characters
   * and levels to 16 before queuing.
   */
  fun enqueueEvent(event: String, level: String, detail: JSONObject) {
    try {
      detail.put("client_wall_ms", System.currentTimeMillis())
      detail.put("client_elapsed_ms", SystemClock.elapsedRealtime())
      // Drop the oldest events so the queue never exceeds its bound.
      while (pendingEvents.size >= MAX_QUEUE_SIZE) {
        pendingEvents.poll()
      }
      pendingEvents.add(
        PendingEvent(
          event = event.take(120),
          level = level.take(16),
          detail = detail
        )
      )
      // Routine events share a single pending flush. The flag is cleared once that flush holds the
      // lock and before it polls, so events enqueued while it runs start a new one.
      if (!flushScheduled) {
        flushScheduled = true
        scope.launch {
          flushMutex.withLock {
            flushScheduled = false
            flushQueue()
          }
        }
      }
      // Warn and error events launch a flushNow on top of the shared flush; the mutex runs the two
      // one after the other, and each sends up to one batch.
      if (level == "error" || level == "warn") {
        scope.launch { flushNow() }
      }
    } catch (_: Throwable) {
      // Telemetry must never break the caller.
    }
  }

  /**
   * Null values are left out entirely rather than written as JSON null. A nested map becomes one
   * level of JSONObject with stringified keys and its null entries dropped; a collection becomes a
   * JSONArray; booleans and numbers keep their type; anything else is stored as its toString. If
   * put throws for one value, for example a NaN Float, only that key is skipped.
   */
  fun toJson(map: Map<String, Any?>): JSONObject {
    val o = JSONObject()
    for ((k, v) in map) {
      if (v == null) continue
      try {
        when (v) {
          is JSONObject -> o.put(k, v)
          is JSONArray -> o.put(k, v)
          is Map<*, *> -> {
            val nested = JSONObject()
            for ((nk, nv) in v) {
              if (nv != null) nested.put(nk.toString(), nv)
            }
            o.put(k, nested)
          }
          is Collection<*> -> o.put(k, JSONArray(v))
          is Boolean -> o.put(k, v)
          is Int -> o.put(k, v)
          is Long -> o.put(k, v)
          is Number -> o.put(k, v)
          else -> o.put(k, v.toString())
        }
      } catch (_: Throwable) {
        // Skip values that cannot be serialized.
      }
    }
    return o
  }

  /**
   * Outcomes "fail" and "logout" are sent as warn, which also forces an immediate flush; any other
   * outcome is info.
   */
  @JvmOverloads
  @JvmStatic
  fun logAuth(
    outcome: String,
    reason: String? = null,
    httpCode: Int? = null
  ) {
    enqueueEvent(
      event = "auth",
      level = when (outcome) {
        "fail", "logout" -> "warn"
        else -> "info"
      },
      detail = toJson(
        mapOf(
          "outcome" to outcome,
          "reason" to reason,
          "http_code" to httpCode,
          "session_id" to sessionId
        )
      )
    )
  }

  /**
   * Always logged at info, so it waits for the shared flush; reason is cut to 96 characters.
   */
  @JvmStatic
  fun logCadence(
    stage: String,
    requestedFps: Float? = null,
    achievedRefresh: Float? = null,
    strategy: String? = null,
    guidance: String? = null,
    reason: String? = null
  ) {
    enqueueEvent(
      event = "cadence",
      level = "info",
      detail = toJson(
        mapOf(
          "stage" to stage,
          "requested_fps" to requestedFps,
          "achieved_refresh" to achievedRefresh,
          "strategy" to strategy,
          "guidance" to guidance,
          "reason" to reason?.take(96),
          "session_id" to sessionId
        )
      )
    )
  }

  /**
   * Always info; enqueueEvent is called with positional arguments in event, level, detail order.
   */
  @JvmOverloads
  @JvmStatic
  fun logOverlayState(
    phase: String,
    accepted: Boolean,
    visible: Boolean,
    instanceId: String? = null,
    trigger: String? = null,
    tsOffsetMs: Long? = null,
    holderId: String? = null,
    cascadeIndex: Int? = null
  ) {
    enqueueEvent(
      "overlay_state",
      "info",
      toJson(
        mapOf(
          "phase" to phase,
          "accepted" to accepted,
          "visible" to visible,
          "instance_id" to instanceId,
          "trigger" to trigger,
          "ts_offset_ms" to tsOffsetMs,
          "holder_id" to holderId,
          "cascade_index" to cascadeIndex,
          "session_id" to sessionId
        )
      )
    )
  }

  /**
   * A failed load is logged at error and so is flushed immediately; the error text is cut to 500
   * characters.
   */
  @JvmOverloads
  @JvmStatic
  fun logHomeLoad(
    success: Boolean,
    railCount: Int? = null,
    error: String? = null,
    fromCache: Boolean = false
  ) {
    enqueueEvent(
      event = "home_load",
      level = if (success) "info" else "error",
      detail = toJson(
        mapOf(
          "success" to success,
          "rail_count" to railCount,
          "from_cache" to fromCache,
          "error" to error?.take(500),
          "session_id" to sessionId
        )
      )
    )
  }

  /**
   * Same level rule as logHomeLoad, but no session_id is added to the detail.
   */
  @JvmOverloads
  @JvmStatic
  fun logBrowseLoad(
    section: String,
    success: Boolean,
    count: Int? = null,
    error: String? = null
  ) {
    enqueueEvent(
      event = "browse_load",
      level = if (success) "info" else "error",
      detail = toJson(
        mapOf(
          "section" to section,
          "success" to success,
          "count" to count,
          "error" to error?.take(500)
        )
      )
    )
  }

  /**
   * Same level rule and 500-character error limit as logBrowseLoad, also without session_id.
   */
  @JvmOverloads
  @JvmStatic
  fun logLiveLoad(
    section: String,
    success: Boolean,
    channelCount: Int? = null,
    error: String? = null
  ) {
    enqueueEvent(
      event = "live_load",
      level = if (success) "info" else "error",
      detail = toJson(
        mapOf(
          "section" to section,
          "success" to success,
          "channel_count" to channelCount,
          "error" to error?.take(500)
        )
      )
    )
  }

  /**
   * Failures are warn, not error. The channel key and event id pass through
   * ResponseParsers.sanitizeBounded with limits 96 and 64, and reason is cut to 300 characters.
   */
  @JvmOverloads
  @JvmStatic
  fun logResolve(
    success: Boolean,
    tmdbId: Long? = null,
    mediaType: String,
    season: Int? = null,
    episode: Int? = null,
    resolvedSourceCategory: String? = null,
    resolvedQuality: String? = null,
    candidateCount: Int? = null,
    reason: String? = null,
    channelKey: String? = null,
    eventId: String? = null
  ) {
    enqueueEvent(
      event = "resolve",
      level = if (success) "info" else "warn",
      detail = toJson(
        mapOf(
          "success" to success,
          "channel_key" to ResponseParsers.sanitizeBounded(96, channelKey),
          "event_id" to ResponseParsers.sanitizeBounded(64, eventId),
          "tmdb_id" to tmdbId,
          "media_type" to mediaType,
          "season" to season,
          "episode" to episode,
          "resolved_source_category" to resolvedSourceCategory,
          "resolved_quality" to resolvedQuality,
          "candidate_count" to candidateCount,
          "reason" to reason?.take(300),
          "http_code" to null
        )
      )
    )
  }

  @JvmOverloads
  @JvmStatic
  fun logPlayback(
    outcome: String,
    tmdbId: Long? = null,
    mediaType: String? = null,
    season: Int? = null,
    episode: Int? = null,
    resolvedSourceCategory: String? = null,
    cascadeIndex: Int? = null,
    cascadeReason: String? = null,
    videoHeight: Int? = null,
    audioCodec: String? = null,
    error: String? = null,
    isLive: Boolean,
    audioDecoder: String? = null,
    videoDecoder: String? = null,
    audioChannels: Int? = null,
    audioSampleRate: Int? = null,
    videoWidth: Int? = null,
    sourceFrameRate: Float? = null,
    displayRefreshRate: Float? = null,
    supportedDisplayRefreshRates: List<Float>? = null,
    droppedFrames: Int? = null,
    skippedFrames: Int? = null,
    frameProcessingOffsetUs: Long? = null,
    frameProcessingOffsetCount: Int? = null,
    cadenceMultiplier: Int? = null,
    cadenceErrorHz: Float? = null,
    cadenceSmooth: Boolean? = null,
    recoveryMode: String? = null,
    recoveryReason: String? = null,
    matchContentFrameRatePreference: String? = null,
    cadenceRequestOutcome: String? = null,
    candidateCount: Int? = null,
    startupMs: Long? = null,
    sampleElapsedMs: Long? = null,
    droppedFramesDelta: Int? = null,
    bandwidthBps: Long? = null,
    videoHdr: Boolean? = null,
    colorTransfer: Int? = null,
    tunneling: Boolean? = null,
    stallMs: Long? = null,
    positionMs: Long? = null,
    videoCodec: String? = null,
    renderedFrames: Int? = null,
    rendererFirstFrame: Boolean? = null,
    videoCodecs: String? = null,
    videoProfile: Int? = null,
    videoLevel: Int? = null,
    videoBitDepth: Int? = null,
    channelKey: String? = null,
    eventId: String? = null
  ) {
    // Outcomes "error" and "exhausted" map to error, and "stall", "video_black" and
    // "video_format_mismatch" map to warn; both trigger an immediate flush. Any other outcome is
    // info and waits for the shared flush.
    val level = when (outcome) {
      "error", "exhausted" -> "error"
      "stall", "video_black", "video_format_mismatch" -> "warn"
      else -> "info"
    }

    // One error becomes a one-element list and no error an empty list, so toJson always writes
    // "errors" as a JSON array, possibly empty.
    val errorList: List<String> = error?.let { e -> listOf(e) } ?: emptyList()

    // Besides the playback fields, the detail repeats the app version, device model and platform
    // that flushQueue also sends as request headers.
    enqueueEvent(
      event = "playback",
      level = level,
      detail = toJson(
        mapOf(
          "outcome" to outcome,
          "channel_key" to ResponseParsers.sanitizeBounded(96, channelKey),
          "event_id" to ResponseParsers.sanitizeBounded(64, eventId),
          "tmdb_id" to tmdbId,
          "media_type" to mediaType,
          "season" to season,
          "episode" to episode,
          "resolved_source_category" to resolvedSourceCategory,
          "resolved_quality" to null,
          "cascade_index" to cascadeIndex,
          "cascade_reason" to cascadeReason,
          "video_height" to videoHeight,
          "audio_codec" to audioCodec,
          "errors" to errorList,
          "is_live" to isLive,
          "candidate_count" to candidateCount,
          "startup_ms" to startupMs,
          "sample_elapsed_ms" to sampleElapsedMs,
          "dropped_frames_delta" to droppedFramesDelta,
          "bandwidth_bps" to bandwidthBps,
          "video_hdr" to videoHdr,
          "color_transfer" to colorTransfer,
          "tunneling" to tunneling,
          "stall_ms" to stallMs,
          "position_ms" to positionMs,
          "video_codec" to videoCodec,
          "rendered_frames" to renderedFrames,
          "renderer_first_frame" to rendererFirstFrame,
          "video_codecs" to videoCodecs?.take(120),
          "video_profile" to videoProfile,
          "video_level" to videoLevel,
          "video_bit_depth" to videoBitDepth,
          "session_id" to sessionId,
          "audio_decoder" to audioDecoder,
          "video_decoder" to videoDecoder,
          "audio_channels" to audioChannels,
          "audio_sample_rate" to audioSampleRate,
          "video_width" to videoWidth,
          "source_frame_rate" to sourceFrameRate,
          "display_refresh_rate" to displayRefreshRate,
          "supported_display_refresh_rates" to supportedDisplayRefreshRates,
          "dropped_frames" to droppedFrames,
          "skipped_frames" to skippedFrames,
          "frame_processing_offset_us" to frameProcessingOffsetUs,
          "frame_processing_offset_count" to frameProcessingOffsetCount,
          "cadence_multiplier" to cadenceMultiplier,
          "cadence_error_hz" to cadenceErrorHz,
          "cadence_smooth" to cadenceSmooth,
          "recovery_mode" to recoveryMode?.take(64),
          "recovery_reason" to recoveryReason?.take(96),
          "match_content_frame_rate_preference" to matchContentFrameRatePreference?.take(32),
          "cadence_request_outcome" to cadenceRequestOutcome?.take(64),
          "app_version" to "1.0.34",
          "version_code" to 153,
          "device_model" to "${Build.MANUFACTURER} ${Build.MODEL}",
          "platform" to "androidtv"
        )
      )
    )
  }

  /**
   * Always info; reason is cut to 96 characters.
   */
  @JvmOverloads
  @JvmStatic
  fun logPreload(
    stage: String,
    candidateCount: Int? = null,
    cascadeIndex: Int? = null,
    ms: Long? = null,
    reason: String? = null
  ) {
    enqueueEvent(
      event = "preload",
      level = "info",
      detail = toJson(
        mapOf(
          "stage" to stage,
          "candidate_count" to candidateCount,
          "cascade_index" to cascadeIndex,
          "ms" to ms,
          "reason" to reason?.take(96),
          "session_id" to sessionId
        )
      )
    )
  }

  /**
   * Returns without taking the lock when the queue is empty or the access token is null or blank,
   * so it is cheap to call often; otherwise it sends one batch.
   */
  @JvmStatic
  suspend fun flushIfConfigured() {
    if (pendingEvents.isEmpty()) return
    val access = AuthSession.accessToken
    if (access.isNullOrBlank()) return
    flushMutex.withLock { flushQueue() }
  }

  /** The ids the server gave this account's latest client-log events (GET /api/client-log/recent); none on a failure. */
  fun fetchRecentLogIds(api: ApiClient): List<String> = runCatching {
    // The limit of 20 is fixed in the query. requireToken runs inside runCatching, so a failure
    // there also yields the empty list; execute blocks the calling thread.
    val request = Request.Builder().url("${api.baseUrl}/api/client-log/recent?limit=20")
      .header("Authorization", "Bearer ${api.requireToken()}").build()
    httpClient.newCall(request).execute().use { response ->
      val ids = JSONObject(response.body!!.string()).optJSONArray("ids")
      // The body is parsed before the status is checked, so a non-2xx response returns empty
      // whether or not it carries an ids array.
      if (response.code !in 200..299 || ids == null) emptyList() else List(ids.length()) { ids.getString(it) }
    }
  }.getOrDefault(emptyList())

  /**
   * Waits for any running flush, then sends at most one batch; it does not loop until the queue is
   * empty.
   */
  suspend fun flushNow() {
    flushMutex.withLock {
      flushQueue()
    }
  }

  /**
   * Must run under flushMutex. With no access token it returns and leaves events queued for a
   * later flush. Otherwise it polls up to one batch, POSTs each event separately in queue order
   * and keeps going after failures, recording whether any occurred.
   */
  private fun flushQueue() {
    val accessToken = AuthSession.accessToken ?: return
    if (pendingEvents.isEmpty()) return
    val batch = ArrayList<PendingEvent>(FLUSH_BATCH_SIZE)
    while (batch.size < FLUSH_BATCH_SIZE) {
      val ev = pendingEvents.poll() ?: break
      batch.add(ev)
    }
    if (batch.isEmpty()) return
    var failed = false

    val base = miraApiBase("https://streamhost.example")
    for (ev in batch) {
      val json = JSONObject()
        .put("event", ev.event)
        .put("level", ev.level)
        .put("detail", ev.detail)
        .toString()
      val body = json.toRequestBody(jsonMediaType)
      val builder = Request.Builder()
        .url("$base/api/client-log")
        .header("Authorization", "Bearer $accessToken")
        .header("Content-Type", "application/json; charset=utf-8")
        .header("X-App-Version", "1.0.34")
        .header("X-App-Version-Code", "153")
        .header("X-Device-Model", "${Build.MANUFACTURER} ${Build.MODEL}")
        .header("X-Platform", "androidtv")
      // Device and profile headers are added only when the matching AuthSession values are
      // nonblank; otherwise the request goes out without them.
      val did = AuthSession.pendingCode?.takeIf { it.isNotBlank() }
      if (did != null) builder.header("X-Device-Id", did)
      val pid = AuthSession.accountLabel?.takeIf { it.isNotBlank() }
      if (pid != null) builder.header("X-Profile-Id", pid)
      val request = builder
        .post(body)
        .build()
      try {
        // use closes the response; any status outside 200..299, such as 401 or 500, marks the
        // batch as failed.
        httpClient.newCall(request).execute().use { response ->
          if (response.code !in 200..299) {
            failed = true
          }
        }
      } catch (e: Throwable) {
        // Network and I/O exceptions count as failure too, and the loop carries on with the next
        // event.
        failed = true
      }
    }

    // Put the whole batch back for a later retry, keeping the queue bounded.
    if (failed) {
      // Re-added events go to the tail, behind anything enqueued while the flush ran, so queue
      // order no longer matches creation order.
      for (ev in batch) pendingEvents.add(ev)
      // Example: with 110 events waiting and a failed batch of 25, the queue reaches 135, and the
      // 15 at the head, which were queued before the re-add, are dropped.
      while (pendingEvents.size > MAX_QUEUE_SIZE) {
        pendingEvents.poll()
      }
    }
  }
}

/** Queues a plain client event with no fields. */
fun clientLog(event: String) = ClientLogger.enqueueEvent(event, "info", JSONObject())
