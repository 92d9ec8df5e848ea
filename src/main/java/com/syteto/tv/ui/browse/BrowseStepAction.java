/*
 * Bundles a MutableIntState with a selector and, when invoked, changes that state in one of three
 * ways: add one to it, hand a fixed step number to SectionComponents.setStepValue, or hand -1 only
 * while the state still reads a particular step. Setter and clearer selectors come in pairs that
 * name the same step: 3 and 4 for step 5, 5 and 6 for 6, 7 and 8 for 7, 2 and 9 for 0, then 10/11,
 * 12/13, 14/15, and 16 with the default for steps 1 to 4.
 */
package com.syteto.tv.ui.browse;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import section.SectionComponents;

public final class BrowseStepAction implements Function0 {
    public final int $switch;
    public final MutableIntState $toggle;

    public BrowseStepAction(MutableIntState $toggle, int i) {
        this.$switch = i;
        this.$toggle = $toggle;
    }

    @Override
    public final Object invoke() {
        switch (this.$switch) {
            // Selectors 0 and 1 both add one with plain int arithmetic, so a value of
            // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            case 0: {
                MutableIntState state = this.$toggle;
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableIntState state = this.$toggle;
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            case 2: {
                SectionComponents.setStepValue(this.$toggle, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                SectionComponents.setStepValue(this.$toggle, 5);
                return Unit.INSTANCE;
            }
            // Example: if the state reads 6, this branch sees 6, not 5, and does nothing, so a
            // late clear for step 5 never overwrites a different step.
            case 4: {
                // Clears the step only while it is still the current one.
                if (this.$toggle.getIntValue() == 5) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SectionComponents.setStepValue(this.$toggle, 6);
                return Unit.INSTANCE;
            }
            case 6: {
                if (this.$toggle.getIntValue() == 6) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SectionComponents.setStepValue(this.$toggle, 7);
                return Unit.INSTANCE;
            }
            case 8: {
                if (this.$toggle.getIntValue() == 7) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            // Clears step 0, the value that selector 2 passes; this clearer is numbered apart from
            // its setter.
            case 9: {
                if (this.$toggle.getIntValue() == 0) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SectionComponents.setStepValue(this.$toggle, 1);
                return Unit.INSTANCE;
            }
            case 11: {
                if (this.$toggle.getIntValue() == 1) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                SectionComponents.setStepValue(this.$toggle, 2);
                return Unit.INSTANCE;
            }
            case 13: {
                if (this.$toggle.getIntValue() == 2) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                SectionComponents.setStepValue(this.$toggle, 3);
                return Unit.INSTANCE;
            }
            case 15: {
                if (this.$toggle.getIntValue() == 3) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                SectionComponents.setStepValue(this.$toggle, 4);
                return Unit.INSTANCE;
            }
            // Reached by selector 17 and by any value outside 0 to 16, including negatives; it
            // clears step 4, which selector 16 passes.
            default: {
                if (this.$toggle.getIntValue() == 4) {
                    SectionComponents.setStepValue(this.$toggle, -1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
