// The multi-view's connection rules (MultiViewModel): whether one more stream fits the provider's
// capacity, and whether a layout may open connections beyond its IPTV line.
package policy

import app.misc.MiscUtils
import com.syteto.tv.ui.multiview.ProviderConnectionCapacity
import com.syteto.tv.ui.multiview.StreamAllowanceResult
import com.syteto.tv.ui.multiview.StreamCapacity

/**
 * One more stream on the connection: refused while the capacity is unknown, else allowed while the
 * connections in use (the provider's count, at least the [sameConnectionTiles] tiles on it) leave
 * room under its maximum.
 */
internal fun streamAllowanceFor(capacity: ProviderConnectionCapacity?, sameConnectionTiles: Int, activeTiles: Int): StreamAllowanceResult =
    MiscUtils.checkMultiviewLimit(capacity, maxOf(capacity?.activeConnections ?: 0, sameConnectionTiles), 1)

/** Debrid or torrent slots give a layout connections beyond its IPTV line. */
internal fun allowsExtraConnections(layout: StreamCapacity): Boolean = layout.debridSources > 0
