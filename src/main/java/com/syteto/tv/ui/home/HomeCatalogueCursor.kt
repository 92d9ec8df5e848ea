/*
 * Constants that bound focus-restore retries and key the view-all slot.
 */
package com.syteto.tv.ui.home

internal const val RestoreAttempts: Int = 40

internal const val RestoreRetryDelayMs: Long = 50L

internal const val HomeRailViewAllKey: String = "__rail_view_all__"
