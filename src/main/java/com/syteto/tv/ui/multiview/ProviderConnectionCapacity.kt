/*
 * Carries a status string, nullable max and active connection counts, ourStreams and a nullable
 * message.
 */
package com.syteto.tv.ui.multiview

internal data class ProviderConnectionCapacity(
    val status: String,
    val maxConnections: Int?,
    val activeConnections: Int?,
    val ourStreams: Int,
    val message: String?,
)
