package com.syteto.tv.ui.home

import android.content.Context
import com.syteto.tv.ui.components.PreviewSettings

/**
 * True the first time previews are on for [scope]; the answer is remembered, so the hint shows
 * once per account scope.
 */
fun shouldShowPreviewHint(context: Context, scope: String, settings: PreviewSettings): Boolean {
    if (!settings.enabled()) return false
    val prefs = context.getSharedPreferences("home_preview_hint", Context.MODE_PRIVATE)
    val key = "shown:$scope"
    if (prefs.getBoolean(key, false)) return false
    prefs.edit().putBoolean(key, true).apply()
    return true
}
