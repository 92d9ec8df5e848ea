/*
 * Builds a PreferencesSnapshot that pairs the given preferences with the current auth token and
 * epochs; cacheGen is not used.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences

internal class CacheSnapshotReader {
    suspend operator fun invoke(
        prefs: Preferences,
        cacheGen: Long,
    ): PreferencesSnapshot {
        val authContext =
            synchronized(AuthSession.lock) {
                AuthContext(
                    token = AuthSession.accessToken,
                    sessionEpoch = AuthSession.epoch,
                    decisionEpoch = AuthSession.requestCounter,
                )
            }
        return PreferencesSnapshot(prefs = prefs, ctx = authContext)
    }
}
