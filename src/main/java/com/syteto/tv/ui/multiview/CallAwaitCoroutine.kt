/*
 * Suspends on a Deferred and returns its result, or rethrows its failure.
 */
package com.syteto.tv.ui.multiview

import kotlinx.coroutines.Deferred

private suspend fun <T> awaitCall(call: Deferred<T>): T = call.await()
