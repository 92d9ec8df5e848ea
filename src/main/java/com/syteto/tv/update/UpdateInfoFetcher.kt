/*
 * Fetches version.json from the update base and returns an UpdateInfo only for a build newer than
 * 153 with a valid URL and a 64-digit hex SHA-256; any other outcome, including an exception,
 * gives null.
 */
package com.syteto.tv.update

import org.json.JSONObject
import java.net.HttpURLConnection

internal class UpdateInfoFetcher {
    suspend fun fetch(): UpdateInfo? {
        var conn: HttpURLConnection? = null
        return try {
            conn = UpdateHelper.openConnection("${UpdateHelper.updateBase}/dl/version.json", 8000, 8000) ?: return null
            if (conn.responseCode !in 200..299) return null
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            // Guard against unexpectedly large metadata bodies
            val textBytes = text.toByteArray().size
            // The limit is checked after the whole body is read, against its UTF-8 length: 65536
            // bytes passes, 65537 fails.
            if (textBytes > 64 * 1024) return null
            val obj = JSONObject(text)
            val versionCode = obj.optInt("versionCode", -1)
            val versionName = obj.optString("versionName")
            val url = obj.optString("url")
            val notes = obj.optString("notes")
            // Lowercasing lets an uppercase hash pass the pattern check and match the lowercase
            // digest ApkDownloader builds.
            val sha256 = obj.optString("sha256").lowercase()
            // Missing, zero or negative sizes become null, which ApkDownloader treats as unknown.
            val bytes = obj.optLong("bytes", -1L).takeIf { it > 0L }
            val mandatory = obj.optBoolean("mandatory", false)
            // A missing versionCode defaults to -1 and is rejected here as well.
            if (versionCode <= 153) return null
            if (UpdateHelper.validateUpdateUrl(url) == null) return null
            if (!sha256.matches(Regex("^[0-9a-f]{64}$"))) return null
            UpdateInfo(
                versionCode = versionCode,
                versionName = versionName,
                url = url,
                notes = notes,
                sha256 = sha256,
                bytes = bytes,
                mandatory = mandatory,
            )
        } catch (e: Exception) {
            null
        } finally {
            conn?.disconnect()
        }
    }
}
