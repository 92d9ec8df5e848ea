package app.tv.postplay

import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.StreamUtils

/** The live-event helpers of the post-play overlays that the tip-off handling calls. */
object PostPlayOverlays {
    /** Whether [card] has not started yet (its status, start and stop, as the live home reads them). */
    @JvmStatic
    fun isUpcoming(card: LiveEventCard): Boolean = StreamUtils.eventStatus(card, System.currentTimeMillis()) == "UPCOMING"
}
