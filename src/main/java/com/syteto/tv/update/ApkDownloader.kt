/*
 * Downloads an update APK into the cache directory and returns the file only when every check
 * passes, otherwise null. Bytes stream into a .part file while a SHA-256 digest and a running
 * total are updated. Size, hash and UpdateHelper's signature check are then compared against
 * UpdateInfo, and only a file that passes is renamed to its versionCode-based name. Exceptions
 * become null, and an opened connection is disconnected in finally.
 */
package com.syteto.tv.update

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.security.MessageDigest

internal class ApkDownloader(
    private val context: Context,
    private val info: UpdateInfo,
) {
    companion object {
        private val HEX_CHARS = "0123456789abcdef".toCharArray()
        private const val MAX_APK_BYTES = 300L * 1024L * 1024L

        /**
         * Gives two lowercase hex digits per byte; masking with 0xFF turns -1 into 255, which
         * prints as ff.
         */
        internal fun Byte.formatHexByte(): String {
            val unsigned = toInt() and 0xFF
            return "${HEX_CHARS[unsigned ushr 4]}${HEX_CHARS[unsigned and 0x0F]}"
        }
    }

    suspend fun download(): File? {
        var conn: HttpURLConnection? = null
        return try {
            val destination = File(context.cacheDir, "app-update-${info.versionCode}.apk")
            val temporary = File(context.cacheDir, "app-update-${info.versionCode}.apk.part")
            temporary.delete()
            val validatedUrl = UpdateHelper.validateUpdateUrl(info.url) ?: return null
            conn = UpdateHelper.openConnection(validatedUrl.toString(), 15000, 120000) ?: return null
            if (conn.responseCode !in 200..299) return null
            val contentLength = conn.contentLengthLong
            if (contentLength > MAX_APK_BYTES) return null
            // Compared only when both sizes are known; an unknown header length of -1 skips this
            // check.
            if (info.bytes != null && contentLength > 0L && contentLength != info.bytes) return null
            val digest = MessageDigest.getInstance("SHA-256")
            val bytesWritten = conn.inputStream.use { input ->
                FileOutputStream(temporary).use { fout ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var total = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        total += read
                        // The cap also holds when no length was sent; this return leaves download
                        // directly, closing both streams.
                        if (total > MAX_APK_BYTES) return null
                        digest.update(buffer, 0, read)
                        fout.write(buffer, 0, read)
                    }
                    // Forces the bytes to disk before the file is verified and renamed.
                    fout.fd.sync()
                    total
                }
            }
            val actualSize = bytesWritten
            val actualSha256 = digest.digest().joinToString("") { it.formatHexByte() }
            val sizeMatchesHeader = contentLength <= 0L || actualSize == contentLength
            val sizeMatchesInfo = info.bytes == null || actualSize == info.bytes
            // Files of 1,000,000 bytes or fewer fail; a header length of 0 or less, or a null
            // info.bytes, counts as matching.
            val valid = actualSize > 1_000_000L &&
                sizeMatchesHeader &&
                sizeMatchesInfo &&
                actualSha256 == info.sha256 &&
                UpdateHelper.verifyApkSignature(context, temporary)
            if (!valid) {
                temporary.delete()
                return null
            }
            if (destination.exists()) destination.delete()
            if (!temporary.renameTo(destination)) return null
            destination
        } catch (e: Exception) {
            null
        } finally {
            conn?.disconnect()
        }
    }
}
