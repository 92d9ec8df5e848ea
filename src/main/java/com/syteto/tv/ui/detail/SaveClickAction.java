package com.syteto.tv.ui.detail;

/**
 * Click handler for saving a value. caseIndex 0 submits 1 and any other caseIndex submits -1.
 */
public final class SaveClickAction implements G3.Function0 {
    public final int caseIndex;
    public final G3.Function2 onSave;
    public final androidx.compose.runtime.p0_2 savingFlag;
    public final androidx.compose.runtime.p0_2 statusText;

    public SaveClickAction(G3.Function2 onSave,
                           androidx.compose.runtime.p0_2 savingFlag,
                           androidx.compose.runtime.p0_2 statusText,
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
                androidx.compose.runtime.p0_2 savingFlag = this.savingFlag;
                // Guards against double submission. While savingFlag holds TRUE, clicks do nothing
                // until SaveResultCallback sets it back to FALSE.
                Object saving = savingFlag.getValue();
                if (!((Boolean) saving).booleanValue()) {
                    // The flag and "Saving…" are set before onSave runs. A callback that completes
                    // synchronously therefore still ends with its own message.
                    savingFlag.setValue(Boolean.TRUE);

                    androidx.compose.runtime.p0_2 statusText = this.statusText;
                    statusText.setValue("Saving…");

                    Integer clickValue = 1;
                    androidx.compose.runtime.p0_2 resultSetter = savingFlag;
                    androidx.compose.runtime.p0_2 textSetter = statusText;

                    // The callback gets the same two state holders, so it can reset the flag and
                    // replace the status text.
                    SaveResultCallback callback = new SaveResultCallback(resultSetter, textSetter, 0);
                    this.onSave.invoke(clickValue, callback);
                }
                return v3.Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.p0_2 savingFlag = this.savingFlag;
                Object saving = savingFlag.getValue();
                if (!((Boolean) saving).booleanValue()) {
                    savingFlag.setValue(Boolean.TRUE);

                    androidx.compose.runtime.p0_2 statusText = this.statusText;
                    statusText.setValue("Saving…");

                    Integer clickValue = -1;
                    androidx.compose.runtime.p0_2 resultSetter = savingFlag;
                    androidx.compose.runtime.p0_2 textSetter = statusText;

                    SaveResultCallback callback = new SaveResultCallback(resultSetter, textSetter, 1);
                    this.onSave.invoke(clickValue, callback);
                }
                return v3.Unit.INSTANCE;
            }
        }
    }
}
