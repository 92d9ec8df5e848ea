package com.syteto.tv.data

import android.content.Context

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.first

/**
 * Returns the first snapshot emitted by the parental preferences store.
 */
internal suspend fun firstData(
    context: Context,
): Preferences = getParentalDataStore(context).data.first()
