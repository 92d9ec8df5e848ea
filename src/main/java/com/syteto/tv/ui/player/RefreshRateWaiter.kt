package com.syteto.tv.ui.player

import android.hardware.display.DisplayManager
import android.hardware.display.DisplayManager.DisplayListener
import android.os.Handler
import android.os.Looper
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests a refresh-rate switch via [request] and suspends until [readRefreshRate] reports a
 * value accepted by [isSmooth]. The rate is checked right after the request and again on every
 * display change reported to a [DisplayListener]. The continuation resumes at most once, and the
 * listener is unregistered when it resumes or is cancelled.
 */
suspend fun CoroutineScope.awaitRefreshRate(
    displayManager: DisplayManager,
    request: () -> Unit,
    readRefreshRate: () -> Float,
    isSmooth: (Float) -> Boolean,
): Float? = suspendCancellableCoroutine { cont ->
    val handler = Handler(Looper.getMainLooper())
    // Shared by the cancellation handler and finishWaiter, so whichever runs first unregisters the
    // listener and the other skips it.
    val registered = Ref.BooleanRef()
    val listenerRef = Ref.ObjectRef<DisplayListener>()
    val listener = object : DisplayListener {
        override fun onDisplayChanged(displayId: Int) {
            val r = readRefreshRate()
            if (isSmooth(r)) {
                finishWaiter(cont, registered, displayManager, listenerRef, r)
            }
        }
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
    }
    listenerRef.element = listener
    cont.invokeOnCancellation {
        if (registered.element) {
            registered.element = false
            runCatching { displayManager.unregisterDisplayListener(listenerRef.element) }
        }
    }
    displayManager.registerDisplayListener(listener, handler)
    registered.element = true
    // The request is sent only after the listener is registered, so a display change that follows
    // it straight away is still seen.
    request()
    // The rate may already be acceptable, or may change before any callback arrives, so it is
    // checked once directly.
    val now = readRefreshRate()
    if (isSmooth(now)) finishWaiter(cont, registered, displayManager, listenerRef, now)
}

private fun finishWaiter(
    cont: CancellableContinuation<Float?>,
    registered: Ref.BooleanRef,
    displayManager: DisplayManager,
    listenerRef: Ref.ObjectRef<DisplayListener>,
    value: Float,
) {
    // Stops a second resume, whether it comes from a later callback after the direct check or from
    // a callback after cancellation.
    if (!cont.isActive) return
    if (registered.element) {
        runCatching { displayManager.unregisterDisplayListener(listenerRef.element) }
        registered.element = false
    }
    cont.resume(value)
}
