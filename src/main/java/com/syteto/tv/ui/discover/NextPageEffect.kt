package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableState

/** A next page's error callback (AuthInputCallback kind 5): shows the message and ends the load. */
object NextPageEffect {
    fun onLoadError(error: MutableState<in String?>, loading: MutableState<in Boolean>, message: String) {
        error.value = message
        loading.value = false
    }
}
