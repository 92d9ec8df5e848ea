/*
 * Decides what choosing one guide cell does. A cell with no programme, or one whose programme is
 * airing at currentTime, passes the row's channel to onSelect. A past or future programme goes to
 * state along with the row's channel entry. The time used is the value captured at construction,
 * not a clock reading taken when invoke runs.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.GuideProgramme;
import com.syteto.tv.data.MyChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelSelectAction implements Function0 {
    public final LiveTvRow channel;
    public final long currentTime;
    public final Function1 onSelect;
    public final ProgrammeCell onWatch;
    public final Function2 state;

    public ChannelSelectAction(ProgrammeCell onWatch, Function1 onSelect, LiveTvRow channel, long currentTime, Function2 state) {
        this.onWatch = onWatch;
        this.onSelect = onSelect;
        this.channel = channel;
        this.currentTime = currentTime;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MyChannel channelEntry;
        ProgrammeCell programmeCell = this.onWatch;
        GuideProgramme guideProgramme = programmeCell.getProgramme();
        LiveTvRow liveTvRow = this.channel;
        if (guideProgramme == null) {
            this.onSelect.invoke(liveTvRow.channel.getChannel());
        } else {
            // The airing window is half-open. With start 100 and stop 200, a now of 100 or 199
            // counts as airing and switches channel. A now of 200 is not airing and goes to state.
            long start = guideProgramme.getStart();
            long now = this.currentTime;
            // A programme that is airing right now switches to the channel instead.
            if (start <= now && now < guideProgramme.getStop()) {
                this.onSelect.invoke(liveTvRow.channel.getChannel());
            } else {
                channelEntry = liveTvRow.channel;
                // Only non-airing programmes reach this branch, so state never receives the
                // programme currently on air.
                this.state.invoke(channelEntry, guideProgramme);
            }
        }
        return Unit.INSTANCE;
    }
}
