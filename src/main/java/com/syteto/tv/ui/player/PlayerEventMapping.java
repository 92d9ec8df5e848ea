/*
 * Builds two ordinal-indexed arrays once at class init. The first gives Advance, Healthy and
 * Unknown the values 1, 2 and 3. The second gives AdvanceCandidate, AwaitEnrichment, Exhausted and
 * KeepWaiting the values 1 to 4. Each array is sized by values().length, so any ordinal of its
 * enum is in range.
 */
package com.syteto.tv.ui.player;

/**
 * Two lookup tables from ordinal to case number: PlaybackHealth maps to 1 to 3 and FallbackDecision to
 * 1 to 4. Unlisted ordinals stay 0.
 */
public abstract class PlayerEventMapping {
    public static final int[] $SwitchMap$com$mira$tv$ui$player$HealthVerdict;
    public static final int[] $SwitchMap$com$mira$tv$ui$player$WaitDecision;

    static {
        int[] verdictMapping = new int[PlaybackHealth.values().length];
        // Each store sits in its own try, so a constant absent from the enum at run time leaves
        // its slot at 0 rather than failing class initialisation.
        try {
            verdictMapping[PlaybackHealth.Advance.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMapping[PlaybackHealth.Healthy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMapping[PlaybackHealth.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$HealthVerdict = verdictMapping;
        int[] decisionMapping = new int[FallbackDecision.values().length];
        try {
            decisionMapping[FallbackDecision.AdvanceCandidate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[FallbackDecision.AwaitEnrichment.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[FallbackDecision.Exhausted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[FallbackDecision.KeepWaiting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$WaitDecision = decisionMapping;
    }
}
