/*
 * Runs when entitlement is ready for a channel: it finds a matching game in the live TV state,
 * picks a start time, opens the player and launches the playback task. The start time comes from
 * the channel's current airing when that airing has one, and otherwise from the matched game's
 * start time. With no matched game, gameStart is null. Navigation to the player happens before
 * EntitlementPlaybackTask is started, and that task receives the same destination.
 */
package com.syteto.tv;

import com.syteto.tv.data.Channel;
import com.syteto.tv.data.ChannelAiring;
import com.syteto.tv.data.Game;
import com.syteto.tv.data.PlaybackItem;
import com.syteto.tv.data.PlaybackItemMapper;
import com.syteto.tv.data.Timestamps;
import com.syteto.tv.ui.livetv.LiveTvState;
import com.syteto.tv.ui.livetv.LiveTvViewModel;
import com.syteto.tv.ui.player.PlaybackTracer;

import java.util.ArrayList;
import java.util.Iterator;

public final class EntitlementReadyAction implements G3.a_2 {
    public final Channel channel;
    public final MainActivity activity;
    /**
     * Trace id, used to mark this step and attached to the playback request.
     */
    public final long kind;
    public final LiveTvViewModel liveTv;

    public EntitlementReadyAction(long id, LiveTvViewModel y, Channel value, MainActivity destination) {
        this.kind = id;
        this.liveTv = y;
        this.channel = value;
        this.activity = destination;
    }

    @Override
    public final Object invoke() {
        PlaybackTracer.INSTANCE.mark(this.kind, "entitlement_ready");
        LiveTvViewModel liveTv = this.liveTv;
        Iterator iterator = ((LiveTvState) ((kotlinx.coroutines.flow.u0_2) liveTv.uiState.flow).getValue()).games.iterator();
        Channel channel;
        Object match;
        // Find the first eligible game carried on this channel, by either of its channel names or their alias form.
        games: while (true) {
            boolean hasNext = iterator.hasNext();
            channel = this.channel;
            if (!hasNext) {
                match = null;
                break;
            }
            match = iterator.next();
            Game game = (Game) match;
            if (G.c_2.M(game)) {
                ArrayList names = kotlin.collections.n_2.n0(new String[]{game.channelName, game.altChannelName});
                // A game with no names to compare is skipped.
                if (names.isEmpty()) {
                    continue;
                }
                Iterator nameIterator = names.iterator();
                String alias;
                // Each name is compared with the ignore-case flag set, first as given and then in
                // its B0 form. For names [a, b] the order is a, B0(a), b, B0(b), and the first hit
                // ends the search with this game.
                do {
                    if (!nameIterator.hasNext()) {
                        continue games;
                    }
                    String targetOrAlias = (String) nameIterator.next();
                    if (kotlin.text.l_2.c0(channel.name, targetOrAlias, true)) {
                        break;
                    }
                    alias = kotlin.text.l_2.B0(targetOrAlias);
                } while (!kotlin.text.l_2.c0(channel.name, alias, true));
                break;
            }
        }
        Game matchingGame = (Game) match;
        String gameStart = matchingGame != null ? matchingGame.startTime : null;
        PlaybackItem item = PlaybackItemMapper.fromChannel(channel);
        // The state is read again here, and the airing is looked up by channel id.
        ChannelAiring airing = (ChannelAiring) ((LiveTvState) ((kotlinx.coroutines.flow.u0_2) liveTv.uiState.flow)
                .getValue()).airings.get(channel.id);
        Long startTime;
        if (airing == null || (startTime = airing.startTime) == null) {
            startTime = Timestamps.parse(gameStart);
        }
        // Copy of the channel's playback item that carries the chosen start time.
        PlaybackItem updated = PlaybackItem.copy(item, null, null, null, null, 0L, null, startTime, null, null, null, null, null, null, false, 0, null, null,
                null, null, 0, null, null, 0L, null, 0, null, null, null, null, null, null, 0, -65, 255);
        PlayerDestination destination = new PlayerDestination(PlaybackRequests.withTraceId(updated, this.kind));
        MainActivity activity2 = this.activity;
        MainNavigation.navigateTo(activity2, destination);
        // The task runs in the activity's scope and gets the trace id, view model, channel and
        // destination.
        kotlinx.coroutines.G_2.x(activity2.activityScope, null, null, new EntitlementPlaybackTask(this.kind, liveTv, channel, activity2, destination, null), 3);
        return v3.w_2.a;
    }
}
