/*
 * Handles the end of a save started by SaveClickAction. It receives a Boolean success and an
 * Integer rating, clears the saving flag, and writes a result message into the status text. Both
 * cases behave the same way.
 */
package com.syteto.tv.ui.detail;

public final class SaveResultCallback implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState savingFlag;
    public final androidx.compose.runtime.MutableState statusText;

    public SaveResultCallback(androidx.compose.runtime.MutableState savingFlag,
                              androidx.compose.runtime.MutableState statusText, int caseIndex) {
        this.caseIndex = caseIndex;
        this.savingFlag = savingFlag;
        this.statusText = statusText;
    }

    @Override
    public final Object invoke(Object success, Object value) {
        int caseIndex = this.caseIndex;
        // Both arguments are unboxed, so passing null for either of them throws before any state
        // changes.
        boolean successFlag = ((Boolean) success).booleanValue();
        int rating = ((Integer) value).intValue();

        switch (caseIndex) {
            case 0: {
                Boolean falseValue = Boolean.FALSE;
                // The flag is cleared before the message is set, whether the save succeeded or
                // failed, so a new click is accepted again.
                this.savingFlag.setValue(falseValue);

                String message;
                if (successFlag) {
                    // Note: comparing rating == 0 for "Rating cleared" message
                    message = rating == 0 ? "Rating cleared" : "Saved - thanks";
                } else {
                    message = "Couldn't save. Try again.";
                }

                // For example, (true, 0) shows "Rating cleared", (true, 1) shows "Saved - thanks",
                // and (false, 1) shows "Couldn't save. Try again.".
                this.statusText.setValue(message);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                Boolean falseValue = Boolean.FALSE;
                this.savingFlag.setValue(falseValue);

                String message;
                if (successFlag) {
                    message = rating == 0 ? "Rating cleared" : "Saved - thanks";
                } else {
                    message = "Couldn't save. Try again.";
                }

                this.statusText.setValue(message);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
