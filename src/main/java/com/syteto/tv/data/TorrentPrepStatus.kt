/*
 * Immutable snapshot of stage, haveHead, pct and peers.
 */
package com.syteto.tv.data

data class TorrentPrepStatus(
    val stage: String,
    val haveHead: Boolean,
    val pct: Int,
    val peers: Int,
)
