package androidx.media3.exoplayer.video

import java.io.File

/**
 * The app's holder class that R8 moved into media3's package: the Live TV home's snapshot files
 * (LiveTvViewModel.frameReleaseHelper, null until set): their directory [c] and the file of an
 * owner ("userId:accountLabel").
 */
class a_2(@JvmField val c: Any) {
    fun v(owner: String): File = File(c as File, "home-" + owner.replace(Regex("[^A-Za-z0-9]"), "_") + ".json")
}
