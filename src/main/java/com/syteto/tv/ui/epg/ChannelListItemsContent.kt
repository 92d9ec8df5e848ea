/*
 * Builds one channel row of the guide for a given index. It picks the channel, reads the two state
 * holders, wraps the row modifier with FocusModifiers.channelFocus and hands the result to
 * GuideCells.channelRow. Three callbacks are kept between calls: retry on channelActions, focus
 * change on the channel with profileFocus, and click through onChannelClick. Each one is rebuilt
 * only when its inputs are reported changed or the stored value is m_2.a. Only the row at index 0
 * gets firstCellFocus.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.n_2
import androidx.compose.runtime.o0
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.platform.J1_2
import com.syteto.tv.ActionLambda
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.livetv.LiveTvState2
import com.syteto.tv.ui.livetv.LiveTvViewModel2
import focus.FocusModifiers
import guide.GuideCells

/**
 * One instance serves every index passed to invoke, so all per-row values are derived from
 * channels[index] and the shared constructor state.
 */
class ChannelListItemsContent(
    private val channels: List<GuideChannel>,
    private val channelState: LiveTvState2,
    private val isFocused: Boolean,
    private val firstCellFocus: androidx.compose.ui.focus.C_2,
    private val channelActions: LiveTvViewModel2,
    private val windowStartMillis: Long,
    private val onChannelClick: (GuideChannel) -> Unit,
    private val startState: o0,
    private val endState: o0,
    private val profileFocus: p0_2,
) : (androidx.compose.foundation.lazy.c_2, Int, n_2, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.c_2, index: Int, composer: n_2, changed: Int) {
        var p2c = changed
        // When neither bit of mask 48 is set yet, the index check adds exactly one of them: 32 if
        // it returns true, 16 otherwise.
        if ((p2c and 48) == 0) {
            p2c = p2c or if ((composer as u_2).e(index)) 32 else 16
        }
        // An early return needs bits 128 and 16 set and bit 1 clear, because 145 is 128 + 16 + 1
        // and 144 is 128 + 16. The composer check must also pass.
        if ((p2c and 145) == 144 && (composer as u_2).C()) {
            composer.S()
            return
        }
        // The index must lie in 0..channels.lastIndex; any other value throws
        // IndexOutOfBoundsException.
        val channel = channels[index]
        // windowEnd is read from startState and programmeRowCompositionKey from endState.
        // channelRow receives them as its second and fourth arguments.
        val windowEnd = (startState as v0_2).h()
        val programmeRowCompositionKey = (endState as v0_2).h()
        val isLastRow = index == channels.lastIndex
        // The tag string is "guide_channel_" plus the id, so a channel with id 42 yields
        // guide_channel_42.
        val modifier = J1_2.n(androidx.compose.ui.p_2.a, "guide_channel_" + channel.id)
        val rowCount = channels.size
        val focusRequester = if (index == 0) firstCellFocus else null

        val composerImpl = composer as u_2
        composerImpl.Y(1082572924)
        val actionsChanged = composerImpl.i(channelActions)
        var retry = composerImpl.M()
        if (actionsChanged || retry == androidx.compose.runtime.m_2.a) {
            retry = ChannelRetryLambda(channelActions, 0)
            composerImpl.j0(retry)
        }
        @Suppress("UNCHECKED_CAST")
        val rowWithTip = retry as () -> Unit
        composerImpl.p(false)

        // (p2c shl 6) and 0x1c00 moves the 32/16 bit up six places: 32 becomes 2048 and 16 becomes
        // 1024, and both lie inside 0x1c00.
        val rowModifier = FocusModifiers.channelFocus(
            modifier, channelState, channel.id, index, rowCount, isFocused, focusRequester,
            rowWithTip, null, composerImpl, (p2c shl 6) and 0x1c00, 128
        )

        composerImpl.Y(1082574890)
        val channelChanged = composerImpl.i(channel)
        var focusAction = composerImpl.M()
        if (channelChanged || focusAction == androidx.compose.runtime.m_2.a) {
            // The stored focus callback captures this channel and profileFocus, and is replaced
            // only when the channel is reported changed.
            focusAction = ActionLambda(channel, 9, profileFocus)
            composerImpl.j0(focusAction)
        }
        val onFocusChange = focusAction as Function1<*, *>
        composerImpl.p(false)

        composerImpl.Y(1082577229)
        // The non-short-circuit or runs both change checks on every call, unlike ||.
        val clickChanged = composerImpl.g(onChannelClick) or composerImpl.i(channel)
        var clickAction = composerImpl.M()
        if (clickChanged || clickAction == androidx.compose.runtime.m_2.a) {
            clickAction = LambdaAdapter(onChannelClick, 6, channel)
            composerImpl.j0(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickAction as () -> Unit
        composerImpl.p(false)

        GuideCells.channelRow(
            channel, windowEnd, windowStartMillis, programmeRowCompositionKey, onFocusChange, onClick,
            rowModifier, isLastRow, composerImpl, 24576
        )
    }
}
