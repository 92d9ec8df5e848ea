/*
 * Keeps update traffic on one configured host and checks downloaded APKs against the installed
 * app. openConnection passes the starting link and every redirect target through
 * validateUpdateUrl, so no request leaves the allowed scheme, host, port and /dl/ path.
 * verifyApkSignature checks the archive's package name, then compares SHA-256 signer digests from
 * signatureDigests for the archive and the running package.
 */
package com.syteto.tv.update

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object UpdateHelper {

    /** System property that points the update host at another origin (the stand-in server in tests and the start command). */
    const val UPDATE_BASE_PROPERTY = "mira.update.base"

    /** The update host: the app's own, unless the `mira.update.base` system property names another. */
    val updateBase: URL
        get() = URL(System.getProperty(UPDATE_BASE_PROPERTY)?.takeIf { it.isNotBlank() } ?: "https://downloads.example")

    // Follows up to four redirects by hand so every hop is validated again.
    fun openConnection(
        urlString: String,
        connectTimeout: Int,
        readTimeout: Int,
    ): HttpURLConnection? {
        var currentUrl = validateUpdateUrl(urlString) ?: return null
        // Four requests at most: the starting link plus three redirect targets. A fourth 3xx
        // response ends the loop, and the call returns null.
        repeat(4) {
            val connection = currentUrl.openConnection() as HttpURLConnection
            connection.connectTimeout = connectTimeout
            connection.readTimeout = readTimeout
            // Automatic redirects are off so that each Location passes through validateUpdateUrl
            // before it is requested.
            connection.instanceFollowRedirects = false
            val code = connection.responseCode
            // Any response that is not 3xx, error codes included, is handed back open, and the
            // caller reads and disconnects it.
            if (code !in 300..399) return connection

            // A relative Location resolves against the current URL. A missing header becomes an
            // empty string, which validation rejects.
            val nextUrl = connection.getHeaderField("Location")
                ?.let { URL(currentUrl, it) }
            connection.disconnect()
            currentUrl = validateUpdateUrl(nextUrl?.toString().orEmpty()) ?: return null
        }
        return null
    }

    fun verifyApkSignature(context: Context, apkFile: File): Boolean = runCatching {
        val pm = context.packageManager
        val downloadedInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNATURES)
        } ?: return@runCatching false

        if (downloadedInfo.packageName != context.packageName) return@runCatching false

        val installedInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        }

        val installedDigests = signatureDigests(installedInfo)
        // The sets must match exactly, so an extra or a missing signer fails. An empty installed
        // set never matches, not even an empty archive set.
        installedDigests.isNotEmpty() && signatureDigests(downloadedInfo) == installedDigests
    }.getOrDefault(false)

    fun signatureDigests(info: PackageInfo): Set<String> {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.signingInfo?.apkContentsSigners ?: emptyArray()
        } else {
            @Suppress("DEPRECATION")
            info.signatures ?: emptyArray()
        }

        // Each certificate becomes 64 lowercase hex characters, two per digest byte, and the set
        // drops duplicate signers.
        return signatures.map { signature ->
            MessageDigest.getInstance("SHA-256")
                .digest(signature.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }.toSet()
    }

    // Accepts only links of the update host's scheme and port below /dl/ on it (HTTPS on the default port for the app's own).
    fun validateUpdateUrl(urlString: String): URL? = runCatching {
        val url = URL(urlString)
        val hostIsAllowed = url.host.equals(updateBase.host, ignoreCase = true)
        val portIsAllowed = (url.port.takeUnless { it == -1 } ?: url.defaultPort) == (updateBase.port.takeUnless { it == -1 } ?: updateBase.defaultPort)
        val pathIsAllowed = url.path.startsWith("/dl/")
        // Links that carry user info before the host are refused. A malformed string throws inside
        // runCatching and yields null.
        val uriTransformLooksUnsafe = url.userInfo != null
        url.takeIf {
            it.protocol == updateBase.protocol &&
                hostIsAllowed &&
                portIsAllowed &&
                pathIsAllowed &&
                !uriTransformLooksUnsafe
        }
    }.getOrNull()
}
