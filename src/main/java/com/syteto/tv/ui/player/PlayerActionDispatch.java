/*
 * Packs many player-screen actions over one PlayerScreenState into a single Function0, with kind
 * choosing the branch. Kinds 0 to 15 and 22 to 24 forward to PlayerScreenKt helpers and return
 * their results. Kinds 17 to 19 read scrub state through h(). The remaining kinds change
 * PlayerScreenState fields directly and return Unit, and any kind from 29 upward falls to the
 * default branch.
 */
package com.syteto.tv.ui.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionDispatch implements Function0 {
    public final int kind;
    public final PlayerScreenState viewModel;

    public PlayerActionDispatch(PlayerScreenState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerScreenKt.playerScreenActiveControls(this.viewModel);
            case 1:
                return PlayerScreenKt.playerScreenActiveBuffer(this.viewModel);
            case 2:
                return PlayerScreenKt.playerScreenActiveSection(this.viewModel);
            case 3:
                return PlayerScreenKt.playerScreenActiveToggle(this.viewModel);
            case 4:
                return PlayerScreenKt.playerScreenAction(this.viewModel);
            case 5:
                return PlayerScreenKt.playerScreenActiveOverlay(this.viewModel);
            case 6:
                return PlayerScreenKt.isPlaybackActive(this.viewModel);
            case 7:
                return PlayerScreenKt.playerScreenActiveFocus(this.viewModel);
            case 8:
                return PlayerScreenKt.currentPositionMs(this.viewModel);
            case 9:
                return PlayerScreenKt.playerScreenActivePanel(this.viewModel);
            case 10:
                return PlayerScreenKt.playerScreenActive(this.viewModel);
            case 11:
                return PlayerScreenKt.playerScreenActiveMenu(this.viewModel);
            case 12:
                return PlayerScreenKt$CreditsPrompt.action(this.viewModel);
            case 13:
                return PlayerScreenKt$CreditsCountdown.action(this.viewModel);
            case 14:
                return PlayerScreenKt$QueueRow$Actions.onFocus(this.viewModel);
            case 15:
                return PlayerScreenKt$QueueRow$Actions.onSelect(this.viewModel);
            case 16: {
                PlayerScreenState state = this.viewModel;
                // Kind 16 marks the state as retrying and raises retryGeneration by one. For
                // example, a value of 3 becomes 4.
                state.setRetrying(true);
                state.setRetryGeneration(state.retryGeneration.h() + 1);
                return Unit.INSTANCE;
            }
            case 17:
                return this.viewModel.scrubPosition.h();
            case 18:
                return this.viewModel.scrubDuration.h();
            case 19:
                return this.viewModel.scrubBuffered.h();
            case 20: {
                PlayerScreenState state = this.viewModel;
                // Kind 20 raises retryGeneration by one, as kind 16 does, but leaves the retrying
                // flag as it is.
                state.setRetryGeneration(state.retryGeneration.h() + 1);
                return Unit.INSTANCE;
            }
            case 21:
                ((androidx.media3.exoplayer.B_2) this.viewModel.getPlayer()).g0();
                return Unit.INSTANCE;
            case 22:
                return PlayerScreenKt$EpisodeStrip.hasPrevious(this.viewModel);
            case 23:
                return PlayerScreenKt$EpisodeStrip.hasNext(this.viewModel);
            case 24:
                return PlayerScreenKt$EpisodeStrip.isVisible(this.viewModel);
            case 25: {
                PlayerScreenState state = this.viewModel;
                // Kinds 25 and 26 both set overlayDismissed. Kind 25 also collapses the menu,
                // while kind 26 clears pendingSelection.
                state.overlayDismissed.setValue(Boolean.TRUE);
                state.menuExpanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26: {
                PlayerScreenState state = this.viewModel;
                state.overlayDismissed.setValue(Boolean.TRUE);
                state.pendingSelection.setValue(null);
                return Unit.INSTANCE;
            }
            case 27:
                this.viewModel.setRetrying(false);
                return Unit.INSTANCE;
            case 28: {
                PlayerScreenState state = this.viewModel;
                // Kind 28 hides the next prompt and marks next as requested. The default branch
                // only hides the prompt.
                state.nextPromptVisible.setValue(Boolean.FALSE);
                state.setNextRequested(true);
                return Unit.INSTANCE;
            }
            default: {
                PlayerScreenState state = this.viewModel;
                state.nextPromptVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
