// Stand-in for androidx.tv.material3 (tv-material is not served): the opt-in marker.
package androidx.tv.material3

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api
