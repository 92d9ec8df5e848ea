/*
 * Supplies Coil image caches on demand. Kind 0 builds a memory cache sized from the app's
 * per-process memory class. Any other kind builds a disk cache in image_cache under the app cache
 * directory, sized at 2 percent and clamped to between 40 and 150 MiB.
 */
package com.syteto.tv

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import coil.disk.DiskCache
import coil.memory.MemoryCache

class CacheConfigProvider(
    val app: MiraTvApp,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val builder = MemoryCache.Builder(app)
            val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // This default share of app memory is kept when ActivityManager is unavailable or
            // reports no positive memory class.
            var percent = 0.25
            if (manager != null) {
                val memoryClass = if ((app.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                // Devices with up to 2.5 GiB of RAM get the smaller budget, like low-RAM devices.
                val lowRam = manager.isLowRamDevice || info.totalMem in 1L..2684354560L
                if (memoryClass > 0) {
                    // Budgets 24 MB on low-RAM devices and 48 MB otherwise, capped at a quarter.
                    // For example, memory class 256 gives 48/256 = 0.1875, while 128 gives 0.375,
                    // which is capped to 0.25.
                    percent = minOf(0.25, (if (lowRam) 24 else 48).toDouble() / memoryClass)
                }
            }
            require(percent in 0.0..1.0) { "size must be in the range [0.0, 1.0]." }
            builder.maxSizePercent(percent)
            builder.build()
        }
        else -> DiskCache.Builder()
            .directory(app.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.02)
            .minimumMaxSizeBytes(40L * 1024 * 1024)
            .maximumMaxSizeBytes(150L * 1024 * 1024)
            .build()
    }
}
