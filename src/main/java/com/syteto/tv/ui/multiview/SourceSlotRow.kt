/*
 * Describes a source slot by kind, a nullable account group and named boolean capability flags.
 */
package com.syteto.tv.ui.multiview

internal data class SourceSlotRow(
    val kind: String,
    val accountGroup: String?,
    val capabilities: Map<String, Boolean>,
)
