/*
 * Click handler for a save: it starts a save only when one is not already running. It sets the
 * shared saving flag and status text, then calls onSave with a fixed Integer and a
 * SaveResultCallback that holds the same two states. Case 0 sends 1, and any other case sends -1.
 * Clearing the flag is left to the callback, so while a save is pending, further clicks do
 * nothing.
 */
package com.syteto.tv.ui.detail;

public final class SaveClickAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the value sent to onSave, 1 for case 0 and -1 otherwise, and is also passed to
     * SaveResultCallback as its case.
     */
    public final int caseIndex;
    public final kotlin.jvm.functions.Function2 onSave;
    public final androidx.compose.runtime.MutableState savingFlag;
    public final androidx.compose.runtime.MutableState statusText;

    public SaveClickAction(kotlin.jvm.functions.Function2 onSave,
                           androidx.compose.runtime.MutableState savingFlag,
                           androidx.compose.runtime.MutableState statusText,
                           int caseIndex) {
        this.caseIndex = caseIndex;
        this.onSave = onSave;
        this.savingFlag = savingFlag;
        this.statusText = statusText;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.MutableState savingFlag = this.savingFlag;
                Object saving = savingFlag.getValue();
                // savingFlag must hold a Boolean. A null value would throw when unboxed.
                if (!((Boolean) saving).booleanValue()) {
                    savingFlag.setValue(Boolean.TRUE);

                    androidx.compose.runtime.MutableState statusText = this.statusText;
                    statusText.setValue("Saving…");

                    // For example, a case 0 click while not saving sets the flag to true, shows
                    // "Saving…" and calls onSave(1, callback).
                    Integer clickValue = 1;
                    androidx.compose.runtime.MutableState resultSetter = savingFlag;
                    androidx.compose.runtime.MutableState textSetter = statusText;

                    SaveResultCallback callback = new SaveResultCallback(resultSetter, textSetter, 0);
                    this.onSave.invoke(clickValue, callback);
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.MutableState savingFlag = this.savingFlag;
                Object saving = savingFlag.getValue();
                if (!((Boolean) saving).booleanValue()) {
                    savingFlag.setValue(Boolean.TRUE);

                    androidx.compose.runtime.MutableState statusText = this.statusText;
                    statusText.setValue("Saving…");

                    // This is the same sequence as case 0, but with -1 as the value sent to
                    // onSave.
                    Integer clickValue = -1;
                    androidx.compose.runtime.MutableState resultSetter = savingFlag;
                    androidx.compose.runtime.MutableState textSetter = statusText;

                    SaveResultCallback callback = new SaveResultCallback(resultSetter, textSetter, 1);
                    this.onSave.invoke(clickValue, callback);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
