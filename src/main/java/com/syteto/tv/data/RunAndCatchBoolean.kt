package com.syteto.tv.data

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the check on the IO dispatcher; false when it throws. */
suspend fun ApiClient.runAndCatchBoolean(): Boolean = try {
        withContext(Dispatchers.IO) {
            requestAuthMode()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        // Only Exception other than cancellation maps to false. An Error still propagates.
        false
    }
