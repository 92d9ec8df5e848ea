package com.syteto.tv.data

import kotlinx.coroutines.coroutineScope

/**
 * Runs [select] and maps its outcome: `true` → [AuthResult.Granted],
 * `false` → [AuthResult.DeniedOrStale].
 */
suspend fun authRequestBlock(select: suspend () -> Boolean): AuthResult = coroutineScope {
    // An exception thrown by select propagates to the caller and is not mapped to DeniedOrStale.
    if (select()) AuthResult.Granted else AuthResult.DeniedOrStale
}
