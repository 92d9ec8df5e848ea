package com.syteto.tv.ui.components

import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveEventSourceRef
import com.syteto.tv.data.PregameProgramme

public class PregameInfoMapper private constructor(
    @JvmField val kind: Int,
    @JvmField val onResult: (LiveEventCard, String) -> Unit,
    @JvmField val base: LiveEventCard
) : (PregameProgramme) -> Unit {

    public constructor(onResult: (LiveEventCard, String) -> Unit, base: LiveEventCard) : this(0, onResult, base)

    public constructor(base: LiveEventCard, onResult: (LiveEventCard, String) -> Unit) : this(1, onResult, base)

    /**
     * The title comes from the programme and the single source is its streamId (this version's
     * sources are stream ids). All other fields are kept from base, and the fallback carriers are emptied.
     */
    override operator fun invoke(p: PregameProgramme) {
        val streamId2 = p.streamId
        val sources = listOf(streamId2)
        val title2 = p.title
        val card = base.copy(name = title2, sources = sources, fallbackCarriers = emptyList())
        onResult.invoke(card, "pregame")
    }
}
