package com.syteto.tv

/**
 * The app's merged click thunks (R8 put them in one class, a [kind] each): the `() -> Unit` a
 * composable remembers for a row or tile, which hands the [value] it was built with to
 * [callback]. Kind 5 is a guide programme cell's click (ui/epg ProgrammeRowContent), 6 a guide
 * channel row's (ChannelListItemsContent), 8 Home's View-all tile (ui/home RailItemContent2,
 * with the rail) and 11 a channel-list row's (ui/livetv ChannelItemRenderer).
 */
class LambdaAdapter(
    private val callback: Function1<*, *>,
    private val kind: Int,
    private val value: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5, 6, 8, 11 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as (Any?) -> Any?).invoke(value)
            }
            else -> throw IllegalArgumentException("LambdaAdapter: no kind $kind")
        }
    }
}
