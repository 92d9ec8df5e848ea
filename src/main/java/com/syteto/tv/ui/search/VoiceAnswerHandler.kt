/*
 * Decides whether a voice answer may open or play its target. It waits, re-reads the signed-in
 * session, and acts only when that session equals the snapshot taken at scheduling time and the
 * profile grant's token and payload are still valid. Consume, open and play are read through value
 * at call time, so the latest callbacks are used after the delay. Open goes to open, while play
 * and tune go to play.
 */
package com.syteto.tv.ui.search

import androidx.compose.runtime.p0_2
import androidx.compose.runtime.r1_2
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.GrantSnapshot
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.TurnPick
import com.syteto.tv.data.TurnResult

/**
 * Carries out a voice answer's action after a short delay, unless it was cancelled
 * or the session and profile grant it was scheduled with no longer hold.
 */
suspend fun voiceAnswerHandler(
    arm: Boolean,
    answer: TurnResult,
    kids: Boolean,
    scheduled: GrantSnapshot,
    target: TurnPick,
    consume: r1_2<() -> Unit>,
    cancelled: p0_2<Boolean>,
    open: r1_2<(Any?) -> Unit>,
    play: r1_2<(Any?) -> Unit>,
) {
    // An unarmed answer is only consumed and never acted on.
    if (!arm) {
        consume.value.invoke()
        return
    }
    val f = answer.action

    // Wait before acting so a cancel can still stop the action.
    val delay = if (setOf("play", "open", "tune").contains(f) && (!kids || f == "open")) 3_000L else 0L
    // For example, action play with kids false waits 3000 ms. With kids true it does not wait, and
    // the kids-mode check below then rejects it.
    kotlinx.coroutines.delay(delay)
    // A cancelled answer returns before consume runs, so it is left unconsumed here.
    if (cancelled.value) return
    val userId = AuthSession.userId
    val profileId = AuthSession.profileId
    val grant = AuthSession.profileGrant
    val kidsMode = AuthSession.kidsMode
    val token = AuthSession.accessToken
    val pick = GrantSnapshot(
        userId, profileId, grant,
        kidsMode, token, answer.pick?.id,
    )
    consume.value.invoke()
    val action = answer.action
    // This is seconds since the epoch, the unit the token expiry and payload exp are compared in.
    // A now equal to exp already counts as expired.
    val now = System.currentTimeMillis() / 1_000L
    if (
        scheduled != pick ||
        !setOf("play", "open", "tune").contains(action) ||
        (kidsMode && action != "open") ||
        profileId == null || profileId.isBlank() ||
        grant == null || grant.first != profileId
    ) {
        return
    }
    val tokenExpiry = ResponseParsers.parseExpiry(token)
    if (tokenExpiry == null || now >= tokenExpiry) return
    val payload = ResponseParsers.parsePayload(grant.second as String) ?: return
    val purpose = payload.opt("purpose")
    if (purpose !is String || purpose != "profile-selection") return
    val uidValue = payload.opt("uid")
    val uid: Long = when (uidValue) {
        is Int -> uidValue.toLong()
        is Long -> uidValue
        else -> null
    } ?: return
    if (userId == null || uid != userId.toLong()) return
    val pid = payload.opt("pid")
    if (profileId.isBlank() || pid !is String || pid != profileId) return
    val expValue = payload.opt("exp")
    val exp: Long? = when (expValue) {
        is Int -> expValue.toLong()
        is Long -> expValue
        else -> null
    }
    if (exp == null || exp <= 0L || now >= exp) return
    if (answer.action == "open") {
        open.value.invoke(target.contentRef())
    } else {
        play.value.invoke(target.contentRef())
    }
}
