/*
 * Holds a label, the enabled and selected states and a click callback, and renders them as a
 * button when invoked with a composer. caseIndex picks the target: 0, 1 and 2 call
 * DetailScreenKt.DetailButton, and any other value calls HomeScreenKt.tagChip with the same
 * arguments in the same order. Each branch reads the fields into locals, computes its flag value
 * with b_2.D(1) and returns Unit.
 */
package com.syteto.tv.ui.detail;

public final class ButtonComposable implements G3.Function2 {
    /**
     * Taken from the constructor's last argument. Only values 0 to 2 reach DetailButton, and
     * anything else, for example 3 or -1, goes to tagChip.
     */
    public final int caseIndex;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final G3.Function0 callback;

    public ButtonComposable(String label, boolean enabled, boolean selected, G3.Function0 callback, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                ((Integer) changed).intValue();
                int updatedChanged = androidx.compose.runtime.b_2.D(1);

                String label = this.label;
                boolean selected = this.selected;
                G3.Function0 callback = this.callback;

                // The argument order is flags, callback, composer, label, enabled, selected, which
                // is not the order of the fields, so the call must be checked against
                // DetailButton's parameter list.
                DetailScreenKt.DetailButton(updatedChanged, callback, composerImpl, label, this.enabled, selected);

                return v3.Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                ((Integer) changed).intValue();
                int updatedChanged = androidx.compose.runtime.b_2.D(1);

                String label = this.label;
                boolean selected = this.selected;
                G3.Function0 callback = this.callback;

                DetailScreenKt.DetailButton(updatedChanged, callback, composerImpl, label, this.enabled, selected);

                return v3.Unit.INSTANCE;
            }

            case 2: {
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                ((Integer) changed).intValue();
                int updatedChanged = androidx.compose.runtime.b_2.D(1);

                String label = this.label;
                boolean selected = this.selected;
                G3.Function0 callback = this.callback;

                DetailScreenKt.DetailButton(updatedChanged, callback, composerImpl, label, this.enabled, selected);

                return v3.Unit.INSTANCE;
            }

            default: {  // case 3
                androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                ((Integer) changed).intValue();
                int updatedChanged = androidx.compose.runtime.b_2.D(1);

                String label = this.label;
                boolean selected = this.selected;
                G3.Function0 callback = this.callback;

                // This is the same argument order as DetailButton, but the call goes to the home
                // screen's tagChip.
                com.syteto.tv.ui.home.HomeScreenKt.tagChip(updatedChanged, callback, composerImpl, label, this.enabled, selected);

                return v3.Unit.INSTANCE;
            }
        }
    }
}
