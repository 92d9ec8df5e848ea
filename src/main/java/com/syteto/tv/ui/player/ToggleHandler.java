/*
 * Turns a Boolean argument into a call to one of four PlayerScreenKt toggle functions chosen by
 * variant, passing the shared onToggle along. Any variant other than 0, 1 or 2 uses
 * onSettingToggled.
 */
package com.syteto.tv.ui.player;

public final class ToggleHandler implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final kotlin.jvm.functions.Function2 onToggle;

    public ToggleHandler(kotlin.jvm.functions.Function2 onToggle, int variant) {
        this.variant = variant;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        // Unboxing happens before the switch, so a null argument throws NullPointerException and a
        // non-Boolean one throws ClassCastException, whatever the variant.
        boolean checked = (Boolean) o;
        switch (variant) {
            case 0:
                return PlayerScreenKt.onSwitchToggled(onToggle, checked);
            case 1:
                return PlayerScreenKt.onCheckboxToggled(onToggle, checked);
            case 2:
                return PlayerScreenKt.onOptionToggled(onToggle, checked);
            default:
                return PlayerScreenKt.onSettingToggled(onToggle, checked);
        }
    }
}
