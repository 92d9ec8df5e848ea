/*
 * Completes a suspended frame check when a PixelCopy finishes. It turns the copied bitmap into a
 * PixelSample holding a frame class and a luma fingerprint, recycles the bitmap and resumes the
 * waiting continuation. A shared AtomicBoolean makes the first completion the only one that
 * counts.
 */
package com.syteto.tv.ui.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.PixelCopy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameLuminanceListener implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Shared with the caller. compareAndSet lets exactly one path resume the continuation, since a
     * second resume would fail.
     */
    public final AtomicBoolean $done;
    public final Bitmap $bitmap;
    public final kotlinx.coroutines.h $continuation;

    public FrameLuminanceListener(AtomicBoolean atomicBoolean, Bitmap bitmap, kotlinx.coroutines.h continuation) {
        this.$done = atomicBoolean;
        this.$bitmap = bitmap;
        this.$continuation = continuation;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (this.$done.compareAndSet(false, true)) {
            Bitmap bitmap = this.$bitmap;
            PixelSample result;
            // PixelCopy reports success as 0, so any other code yields Unavailable with no
            // fingerprint.
            if (copyResult != 0) {
                result = new PixelSample(FrameContentClass.Unavailable, null);
            } else {
                // Luma statistics (Rec. 709 weights) over a 96x54 sample, plus an FNV-1a hash of the coarse luma values
                int[] pixels = new int[5184];
                // Reads a 96-by-54 block from the top-left corner, 5184 pixels, so the bitmap must
                // be at least that size.
                bitmap.getPixels(pixels, 0, 96, 0, 0, 96, 54);
                long fingerprint = 1469598103934665603L;
                long lumaSum = 0L;
                int minLuma = 255;
                int maxLuma = 0;
                for (int i = 0; i < 5184; i++) {
                    int pixel = pixels[i];
                    double red = Color.red(pixel) * 0.2126;
                    int green = Color.green(pixel);
                    // For pure red, 255 × 0.2126 = 54.2, which truncates to a luma of 54.
                    int luma = (int) (Color.blue(pixel) * 0.0722 + (green * 0.7152 + red));
                    lumaSum += (long) luma;
                    minLuma = Math.min(minLuma, luma);
                    maxLuma = Math.max(maxLuma, luma);
                    // Dividing by 8 folds luma into 32 buckets, so 54 hashes as 6. Changes smaller
                    // than one bucket leave the fingerprint unchanged.
                    fingerprint = (fingerprint ^ luma / 8) * 1099511628211L;
                }
                // The mean is computed in double, for example a lumaSum of 518400 gives 100.0.
                result = new PixelSample(PlayerScreenKt.classifyLuminanceFrame((double) lumaSum / 5184, minLuma, maxLuma), fingerprint);
            }
            // The bitmap is recycled on both the success and the failure path, so the caller must
            // not touch it after handing it over.
            bitmap.recycle();
            this.$continuation.resumeWith(v3.o.constructor_impl(result));
        }
    }
}
