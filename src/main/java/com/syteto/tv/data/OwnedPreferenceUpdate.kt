/*
 * Runs inside a preferences edit. While the caller still owns the session and the stored token,
 * email, session and label equal the expected values, it removes the session and tag keys and
 * stamps a random revision. Results leave through the Ref arguments: moved marks a conflicting
 * write, and outcome gets the revision and the removed values.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences
import java.util.UUID
import kotlin.jvm.internal.Ref

internal fun MutablePreferences.ownedPreferenceUpdate(
    store: SessionStore,
    owner: SessionOwner,
    stillOwned: () -> Boolean,
    expected: List<Any?>,
    moved: Ref.BooleanRef,
    foreign: Boolean,
    outcome: Ref.ObjectRef<SessionSnapshot?>,
) {
    if (!AuthSession.isCurrentOwner(owner) || !stillOwned()) return
    val persisted = listOf(
        this[store.tokenKey],
        this[store.emailKey],
        this[store.sessionKey],
        this[store.labelKey],
    )
    // Stored values changed since they were read: another writer got there first.
    if (persisted != expected) {
        moved.element = true
        return
    }
    // A foreign session yields an empty snapshot and leaves every stored key untouched.
    if (foreign) {
        outcome.element = SessionSnapshot(null, emptyMap())
        return
    }
    val map = asMap()
    val sessionSnapshot = (store.sessionKeys + store.tagKeys).mapNotNull { key -> map[key]?.let { key to it } }.toMap()
    store.sessionKeys.forEach { remove(it) }
    store.clearTags(this)
    val revision = UUID.randomUUID().toString()
    this[store.revisionKey] = revision
    outcome.element = SessionSnapshot(revision, sessionSnapshot)
}
