/*
 * Snapshot of the auth state that counts as current only while its token, user id, session epoch,
 * revision and account label all still equal AuthSession's live values.
 */
package com.syteto.tv.data

internal data class ExplicitSelection(
    val bearer: String?, val userId: Int?, val headerProfileId: String?,
    val sessionEpoch: Long, val selectionEpoch: Long,
) : EntryToken {
    override fun isCurrent(): Boolean = matchesCurrentSelection()

    fun matchesCurrentSelection(): Boolean =
        AuthSession.accessToken == bearer &&
            AuthSession.userId == userId &&
            AuthSession.epoch == sessionEpoch &&
            AuthSession.revision == selectionEpoch &&
            AuthSession.accountLabel == headerProfileId
}
