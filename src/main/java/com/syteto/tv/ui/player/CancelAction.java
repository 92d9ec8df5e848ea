/*
 * Runs one of five actions on two MutableState holders, chosen by action. What each holder must
 * contain depends on the mode, so a pair of states only works with the mode it was built for.
 */
package com.syteto.tv.ui.player;

public final class CancelAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;

    public CancelAction(androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState,
            int action) {
        this.action = action;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                // Mode 0 delegates both holders to PlayerScreenKt.confirmPendingAction and returns
                // its result.
                return PlayerScreenKt.confirmPendingAction(primaryState, secondaryState);
            case 1:
                {
                    // Modes 1 and 2 do the same thing: record ActionStatus.Cancelled first, then
                    // mark the dialog tracked by secondaryState as dismissed.
                    ActionStatus status = ActionStatus.Cancelled;
                    primaryState.setValue(status);
                    PlayerDialogs.setDismissed(secondaryState, true);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    ActionStatus status = ActionStatus.Cancelled;
                    primaryState.setValue(status);
                    PlayerDialogs.setDismissed(secondaryState, true);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    // Mode 3 expects secondaryState to hold a non-null Function0, which runs only
                    // after primaryState has been set to true.
                    primaryState.setValue(Boolean.TRUE);
                    ((kotlin.jvm.functions.Function0) secondaryState.getValue()).invoke();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                // Any other mode clears primaryState and puts a fixed cancellation message into
                // secondaryState.
                primaryState.setValue(null);
                secondaryState.setValue("Cancelled \u2013 nothing changed");
                return kotlin.Unit.INSTANCE;
        }
    }
}
