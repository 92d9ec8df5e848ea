// O3 stand-in for the app's merged click lambda that R8 moved into package `callbacks`: a callback
// bound to one item, whose kind picks what it calls; only the kind its callers use.
package callbacks

import com.syteto.tv.data.EpisodeInfo

class BoundCallback(private val target: Function3<*, *, *, *>, private val kind: Int, private val item: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // An episode card's pick (EpisodeListItemContent): the season, the episode, its title (EpisodeLabelFormatter's label).
            2 -> (item as EpisodeInfo).let { (target as (Int, Int, String?) -> Unit)(it.seasonNumber, it.episodeNumber, it.name) }
            else -> error("BoundCallback kind $kind")
        }
    }
}
