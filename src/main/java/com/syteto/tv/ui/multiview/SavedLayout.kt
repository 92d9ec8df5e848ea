/*
 * Named saved set of channel ids with an update time in milliseconds.
 */
package com.syteto.tv.ui.multiview

internal data class SavedLayout(
    val id: String,
    val name: String,
    val channelIds: List<String>,
    val updatedAtMs: Long,
)
