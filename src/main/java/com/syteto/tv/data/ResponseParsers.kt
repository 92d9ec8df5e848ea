package com.syteto.tv.data

import android.util.Base64
import org.json.JSONObject

/**
 * Two things under one name. The class is the base of the playback faults ([NoSource],
 * [Unreachable], [ServerError], [LocalFault]), also named [Fault] and [FetchFailure]. Its
 * companion holds the static response parsers the callers reach as `ResponseParsers.xxx`.
 */
abstract class ResponseParsers {
    /** Key under which the failure is remembered. */
    open fun cacheKey(): String = kind()

    /** Short name of the failure for logs. */
    open fun kind(): String = reasonCode

    /** Reason code of the failure. */
    open val reasonCode: String get() = javaClass.simpleName

    companion object {
        /** The payload of a JWT (its second, base64url part) as JSON; null when it is not one. */
        @JvmStatic
        fun decodeJwtPayload(token: String?): JSONObject? {
            val part = token?.split('.')?.takeIf { it.size == 3 }?.get(1) ?: return null
            return runCatching {
                val bytes = Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                JSONObject(String(bytes, Charsets.UTF_8))
            }.getOrNull()
        }

        /** The JWT's `exp` in epoch milliseconds, or null. */
        @JvmStatic
        fun parseExpiry(token: String?): Long? =
            decodeJwtPayload(token)?.optLong("exp", 0L)?.takeIf { it > 0L }?.let { it * 1000L }

        @JvmStatic
        fun parsePayload(token: String?): JSONObject? = decodeJwtPayload(token)

        /** The trimmed string at [key], or null when it is missing, JSON null or blank. */
        @JvmStatic
        fun optTrimmedString(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)?.trim()

        @JvmStatic
        fun optStringOrNull(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

        /** [value] cut to [max] characters; null stays null. */
        @JvmStatic
        fun sanitizeBounded(max: Int, value: String?): String? = value?.trim()?.take(max)
    }
}

typealias Fault = ResponseParsers

typealias FetchFailure = ResponseParsers

typealias ResolveFailure = ResponseParsers
