/*
 * Immutable live channel record carrying display fields, EPG state and source and failover
 * settings. Data-class equality, hashing and copy cover all twelve primary fields.
 */
package com.syteto.tv.data

/** A live channel. The secondary constructor leaves
 *  [epgChannelId] and [nowPlaying] unset. */
data class LiveChannel2(
    val id: String,
    val name: String,
    val category: String,
    val logo: String?,
    val epgChannelId: String?,
    val hasEpg: Boolean,
    val epgStatus: String?,
    val sourceCount: Int,
    val autoFailover: Boolean,
    val streamId: String? = null,
    val connId: Int? = null,
    val nowPlaying: String? = null
) {
    /**
     * Positional calls whose fifth argument is a Boolean resolve here, because the primary
     * constructor expects the String? epgChannelId in that slot.
     */
    constructor(
        id: String,
        name: String,
        category: String,
        logo: String?,
        hasEpg: Boolean,
        epgStatus: String?,
        sourceCount: Int,
        autoFailover: Boolean,
        streamId: String? = null,
        connId: Int? = null
    ) : this(
        id = id, name = name, category = category, logo = logo,
        epgChannelId = null, hasEpg = hasEpg,
        epgStatus = epgStatus, sourceCount = sourceCount,
        autoFailover = autoFailover, streamId = streamId, connId = connId,
        nowPlaying = null)
}
