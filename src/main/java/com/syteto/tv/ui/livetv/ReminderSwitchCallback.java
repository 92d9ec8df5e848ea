/*
 * Click callback that schedules a tip-off for one live event card and writes a status message into
 * a mutable state. The variant i picks the message pair and the final flag passed to
 * scheduleTipOff. Variants 0 and 2 pass false with reminder wording, while 1 and any other value
 * pass true with switch wording. The message starts as the failure text and is replaced only when
 * scheduleTipOff returns true.
 */
package com.syteto.tv.ui.livetv;

import android.content.Context;

import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.data.TipOffScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReminderSwitchCallback implements Function0 {
	/**
	 * Variants 0 and 2 differ only in wording, as do 1 and the default arm.
	 */
	public final int i;

	public final Context sender;

	public final LiveEventCard state;

	/**
	 * Receives the success or failure text after each invocation, replacing any earlier message.
	 */
	public final androidx.compose.runtime.MutableState statusMessage;

	public ReminderSwitchCallback(final Context context, final LiveEventCard schedulerState, final androidx.compose.runtime.MutableState state, final int n) {
		this.i = n;
		this.sender = context;
		this.state = schedulerState;
		this.statusMessage = state;
	}

	@Override
	public final Object invoke() {
		switch (this.i) {
			case 0: {
				final Unit instance = Unit.INSTANCE;
				final Context sender = this.sender;
				final LiveEventCard card = this.state;
				// Stored in a local that is never used. Reading the static field still initialises
				// TipOffScheduler before scheduleTipOff runs.
				final kotlinx.coroutines.flow.MutableStateFlow flow = TipOffScheduler.stateFlow;
				Object message = "Couldn't set reminder";
				if (TipOffScheduler.scheduleTipOff(sender, card, false)) {
					message = "Reminder set";
				}
				// Referenced but unused, so the only effect is loading LiveTvUi.
				final Object ui = LiveTvUi.INSTANCE;
				this.statusMessage.setValue(message);
				return instance;
			}
			case 1: {
				final Unit instance3 = Unit.INSTANCE;
				final Context sender2 = this.sender;
				final LiveEventCard card2 = this.state;
				final kotlinx.coroutines.flow.MutableStateFlow flow2 = TipOffScheduler.stateFlow;
				Object message = "Couldn't set switch";
				if (TipOffScheduler.scheduleTipOff(sender2, card2, true)) {
					message = "We'll switch when it starts";
				}
				final Object ui2 = LiveTvUi.INSTANCE;
				this.statusMessage.setValue(message);
				return instance3;
			}
			case 2: {
				final Unit instance5 = Unit.INSTANCE;
				final Context sender3 = this.sender;
				final LiveEventCard card3 = this.state;
				final kotlinx.coroutines.flow.MutableStateFlow flow3 = TipOffScheduler.stateFlow;
				Object message = "Could not set reminder";
				if (TipOffScheduler.scheduleTipOff(sender3, card3, false)) {
					message = "Reminder set on this device";
				}
				this.statusMessage.setValue(message);
				return instance5;
			}
			default: {
				final Unit instance7 = Unit.INSTANCE;
				final Context context = this.sender;
				final LiveEventCard card4 = this.state;
				final kotlinx.coroutines.flow.MutableStateFlow flow4 = TipOffScheduler.stateFlow;
				Object message = "Could not set switch";
				if (TipOffScheduler.scheduleTipOff(context, card4, true)) {
					// Uses a typographic apostrophe, unlike case 1's plain one, so the two success
					// texts are not equal strings.
					message = "We’ll switch when it starts";
				}
				this.statusMessage.setValue(message);
				return instance7;
			}
		}
	}
}
