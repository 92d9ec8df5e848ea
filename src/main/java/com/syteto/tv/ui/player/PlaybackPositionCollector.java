/*
 * Watches emitted playback positions and, near the end of a title, either prepares the next
 * episode or shows an end card. Each emission must pass a chain of guards before anything changes:
 * a non-null start marker from the state holder, no suppression, no blocking state, no pending
 * action, a positive duration, and a position past both the marker and the end window. Collecting
 * never suspends, and every path returns Unit.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.SeriesNext;

public final class PlaybackPositionCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PlayerScreenState $this_PlayerScreenActive;
    public final boolean $nextOnEnd;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final boolean $autoPlay;
    public final androidx.compose.runtime.State $activeStateHolder;
    public final ApiClient $repo;

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation completion) {
        long position = ((Number) value).longValue();
        // A null marker disables the whole check, so nothing happens until the holder supplies a
        // value.
        Long startMarker = PlayerScreenKt.PlayerScreenActive$lambda$310$lambda$134(this.$activeStateHolder);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (startMarker != null) {
            long markerPosition = startMarker;
            PlayerScreenState state = this.$this_PlayerScreenActive;
            if (!(Boolean) state.autoAdvanceSuppressed.getValue() && !state.hasBlockingState() && !state.hasPendingAction()) {
                androidx.compose.runtime.MutableLongState duration = state.duration;
                // A zero duration stops the check, so no decision is made before a duration is
                // known. The marker sets the earliest position at which end handling may start.
                if (duration.getLongValue() > 0L && position >= markerPosition) {
                    // Example: with duration 600000 and marker 500000, position 590000 qualifies
                    // because 590000 >= 588000, while 585000 does not.
                    long durationMs = duration.getLongValue();
                    // Only react within the last 12 seconds of playback.
                    if (durationMs > 0L && position >= durationMs - 12000L) {
                        if (this.$nextOnEnd) {
                            SeriesNext next = state.nextEpisode();
                            if (next != null) {
                                // The visibility and countdown writes repeat on every qualifying
                                // emission, setting the countdown back to 5 each time. Only the
                                // load below is guarded.
                                state.setUpNextVisible(true);
                                state.upNextCountdown.setIntValue(5);
                                state.setControlsVisible(false);
                                androidx.compose.runtime.MutableState requested = state.nextEpisodeRequested;
                                // nextEpisodeRequested is set before launching, so later emissions
                                // in the window do not start a second load. It is not cleared
                                // anywhere in this class.
                                if (!(Boolean) requested.getValue()) {
                                    requested.setValue(Boolean.TRUE);
                                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                                    NextEpisodeLoader loader = new NextEpisodeLoader($repo, next, null);
                                    // The load runs on the IO dispatcher inside the given scope,
                                    // so cancelling that scope also cancels the load.
                                    kotlinx.coroutines.BuildersKt.launch($scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);
                                }
                            }
                        } else if ($autoPlay) {
                            state.setEndCardVisible(true);
                            state.setControlsVisible(false);
                        }
                    }
                }
            }
        }
        return unit;
    }

    public PlaybackPositionCollector(PlayerScreenState $this_PlayerScreenActive, boolean $nextOnEnd,
            kotlinx.coroutines.CoroutineScope $scope, boolean $autoPlay, androidx.compose.runtime.State $activeStateHolder,
            ApiClient $repo) {
        this.$this_PlayerScreenActive = $this_PlayerScreenActive;
        this.$nextOnEnd = $nextOnEnd;
        this.$scope = $scope;
        this.$autoPlay = $autoPlay;
        this.$activeStateHolder = $activeStateHolder;
        this.$repo = $repo;
    }
}
