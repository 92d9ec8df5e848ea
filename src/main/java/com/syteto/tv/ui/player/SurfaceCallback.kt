/*
 * Mirrors the holder's surface into model.surfaceState on create and change, and clears it on
 * destroy only when the destroyed surface is the one currently held.
 */
package com.syteto.tv.ui.player

import android.view.SurfaceHolder

internal class SurfaceCallback(val model: PlayerScreenState) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        model.surfaceState.value = holder.surface
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        model.surfaceState.value = holder.surface
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (model.currentSurface() === holder.surface) {
            model.surfaceState.value = null
        }
    }
}
