package com.syteto.tv.data

import android.content.Context

/** The display's refresh rate now (Hz; 0 when unknown), as the player's statistics log it. */
fun getRefreshRate(context: Context): Float = DisplayCapabilities.currentRefreshRate(context) ?: 0f
