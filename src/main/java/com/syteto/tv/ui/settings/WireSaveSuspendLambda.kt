/*
 * Sends the chosen quality's wire value to the account, then compares the caller's owner token
 * with the store's current epoch and owner. The cap is committed locally only if they still match.
 * The commit result alone decides whether the UI state is refreshed and whether the user is told
 * about a failed account save.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackQualityPrefsSaver
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the quality cap to the account on [Dispatchers.IO] and commits it
 * locally only if the owner snapshot is still current.
 */
internal suspend fun saveWireQuality(
    context: android.content.Context,
    owner: MaxQualityOwnerToken?,
    ticket: Long,
    next: VideoQuality,
    api: ApiClient,
    maxQuality: MutableState<VideoQuality>,
) {
    // Any exception thrown during the save becomes false, so a failed network call still reaches
    // the ownership check and the commit, with ok set to false.
    val ok = runCatching {
        withContext(Dispatchers.IO) { PlaybackQualityPrefsSaver(next.wire, api).save() }
    }.getOrDefault(false)

    // A null owner short-circuits to false without taking the lock, and both fields are compared
    // under the lock so the epoch and owner come from one consistent snapshot.
    val currentOwner = owner != null && synchronized(PlaybackQualityStore.lock) {
        owner.epoch == PlaybackQualityStore.lastSeenEpoch && owner.account == PlaybackQualityStore.ownerId
    }
    // Repeating the null check lets the compiler smart-cast owner for owner.account.
    val committed = if (currentOwner && owner != null) {
        PlaybackQualityStore.commitQuality(context, owner.account, ticket, next, ok)
    } else {
        false
    }
    if (committed) {
        // Reflect the effective cap straight away.
        maxQuality.value = PlaybackQualityStore.effectiveCap()
        // The toast appears only when the local commit succeeded but the account save did not.
        if (!ok) {
            android.widget.Toast.makeText(
                context,
                "Couldn't save to your account. We'll try again when you're back online.",
                android.widget.Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
