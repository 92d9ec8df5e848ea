/*
 * On dispose, detaches and clears the controller's video surface and, on API level 31 or higher,
 * optionally resets the held Surface.
 */
package com.syteto.tv.ui.player;

import android.os.Build;
import android.view.Surface;
import androidx.compose.runtime.DisposableEffectResult;

public final class PlayerSurfaceEffect implements DisposableEffectResult {
    public final boolean releaseSurface;
    public final PlayerScreenState playbackController;
    public final Surface surface;

    public PlayerSurfaceEffect(PlayerScreenState playbackController, boolean releaseSurface, Surface surface) {
        this.playbackController = playbackController;
        this.releaseSurface = releaseSurface;
        this.surface = surface;
    }

    @Override
    public final void dispose() {
        PlayerScreenState playbackController = this.playbackController;
        // Detach is called before clear on every dispose, whatever the flags.
        playbackController.detachVideoSurface();
        playbackController.clearVideoSurface();
        // Below API 31, or when releaseSurface is false, the Surface is left as is; a null surface
        // is skipped too.
        if (this.releaseSurface && Build.VERSION.SDK_INT >= 31) {
            Surface surface = this.surface;
            if (surface != null) {
                PlayerStateHolder.resetSurface(surface);
            }
        }
    }
}
