/*
 * Handles one remote-control key event for the player's scrub controls, and its Boolean result
 * says whether the event was consumed. Each recognised key group runs its callbacks only on the
 * event that isKeyDown marks, and most groups consume the other event of the same key as well.
 * Step size depends on the time held in scrubStartState, and scrubVisible is read and written
 * across calls, so both states carry over from one event to the next.
 */
package com.syteto.tv.ui.player;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyEventHandler implements Function1 {
    public final Function0 onBack;
    public final boolean canScrub;
    public final Function2 onScrubStep;
    public final Function0 onNext;
    public final Function1 onSeek;
    public final long seekPositionMs;
    public final Function0 onFallback;
    public final Function0 onDismissScrub;
    public final androidx.compose.runtime.MutableLongState scrubStartState;
    public final androidx.compose.runtime.MutableState scrubVisible;

    public KeyEventHandler(Function0 onBack, boolean canScrub, Function2 onScrubStep, Function0 onNext, Function1 onSeek, long seekPositionMs, Function0 onFallback, Function0 onDismissScrub, androidx.compose.runtime.MutableLongState scrubStartState, androidx.compose.runtime.MutableState scrubVisible) {
        this.onBack = onBack;
        this.canScrub = canScrub;
        this.onScrubStep = onScrubStep;
        this.onNext = onNext;
        this.onSeek = onSeek;
        this.seekPositionMs = seekPositionMs;
        this.onFallback = onFallback;
        this.onDismissScrub = onDismissScrub;
        this.scrubStartState = scrubStartState;
        this.scrubVisible = scrubVisible;
    }

    @Override
    public final Object invoke(Object p1) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) p1).getNativeKeyEvent();
        // Events that fail both checks are returned unconsumed before any key code is compared.
        if (!androidx.compose.ui.semantics.H_2.v(keyEvent, "e", keyEvent, 2) && !X3.d.t(G.c_2.H(keyEvent), 1)) {
            return Boolean.FALSE;
        }
        boolean isKeyDown = X3.d.t(G.c_2.H(keyEvent), 2);
        long key = X3.l_2.i(keyEvent.getKeyCode());
        boolean isStepKey = G.a_2.a(key, G.a_2.e);
        Function0 onBack = this.onBack;
        if (isStepKey || G.a_2.a(key, G.a_2.f)) {
            if (isKeyDown) {
                onBack.invoke();
                androidx.compose.runtime.MutableLongState scrubStart = this.scrubStartState;
                // When canScrub is false the scrub start is reset to the current time on every
                // step, so the elapsed time stays near zero and each step is the smallest one,
                // 10000 ms.
                if (!this.canScrub) {
                    PlayerScreenKt.ScrubBar$lambda$579(scrubStart, System.currentTimeMillis());
                }
                // direction is +1 for the f key and -1 for the e key.
                int direction = G.a_2.a(X3.l_2.i(keyEvent.getKeyCode()), G.a_2.f) ? 1 : -1;
                // The step grows the longer scrubbing has been going on
                long elapsedMs = System.currentTimeMillis() - PlayerScreenKt.ScrubBar$lambda$578(scrubStart);
                // Example: 3000 ms after the scrub start is not under 2500 but is under 5000, so
                // the step is 60000 ms. From 5000 ms on, each step is 300000 ms.
                long stepMs = elapsedMs < 800L ? 10000L : elapsedMs < 2500L ? 30000L : elapsedMs < 5000L ? 60000L : 300000L;
                this.onScrubStep.invoke(Integer.valueOf(direction), Long.valueOf(stepMs));
            }
            // Step keys are consumed on both events, even when no step is sent.
            return true;
        }
        if (G.a_2.a(key, G.a_2.d)) {
            if (isKeyDown) {
                onBack.invoke();
                this.onNext.invoke();
            }
            return true;
        }
        if (!G.a_2.a(key, G.a_2.g) && !G.a_2.a(key, G.a_2.j)) {
            // Keys b and k: with canScrub, a down event passes true to ScrubBar$lambda$582 and
            // runs onDismissScrub. Otherwise only the non-down event is consumed, and only while
            // ScrubBar$lambda$581 reports true, in which case the value is set back to false.
            if (!G.a_2.a(key, G.a_2.b) && !G.a_2.a(key, G.a_2.k)) {
                return false;
            }
            androidx.compose.runtime.MutableState visible = this.scrubVisible;
            if (isKeyDown && this.canScrub) {
                PlayerScreenKt.ScrubBar$lambda$582(visible, true);
                this.onDismissScrub.invoke();
                return true;
            }
            if (isKeyDown || !PlayerScreenKt.ScrubBar$lambda$581(visible)) {
                return false;
            }
            PlayerScreenKt.ScrubBar$lambda$582(visible, false);
            return true;
        }
        // Keys g and j act only on the first down event, with repeat count 0. They seek to
        // seekPositionMs when canScrub holds or run onFallback otherwise, and then run onBack.
        // Held repeats and the other event are consumed without any action.
        if (isKeyDown && keyEvent.getRepeatCount() == 0) {
            if (this.canScrub) {
                Long position = Long.valueOf(this.seekPositionMs);
                this.onSeek.invoke(position);
            } else {
                this.onFallback.invoke();
            }
            onBack.invoke();
        }
        return true;
    }
}
