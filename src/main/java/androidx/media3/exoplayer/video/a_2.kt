package androidx.media3.exoplayer.video

/**
 * The app's holder class that R8 moved into media3's package; LiveTvViewModel only declares a
 * field of this type (frameReleaseHelper, null until set), so only the type is needed.
 */
class a_2
