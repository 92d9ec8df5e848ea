package com.syteto.tv.ui.player;

/**
 * Two lookup tables from ordinal to case number: HealthVerdict maps to 1 to 3 and WaitDecision to
 * 1 to 4. Unlisted ordinals stay 0.
 */
public abstract class PlayerEventMapping {
    public static final int[] $SwitchMap$com$mira$tv$ui$player$HealthVerdict;
    public static final int[] $SwitchMap$com$mira$tv$ui$player$WaitDecision;

    static {
        int[] verdictMapping = new int[HealthVerdict.values().length];
        // Each entry is guarded, so a constant absent at run time leaves its slot 0 instead of
        // failing class setup.
        try {
            verdictMapping[HealthVerdict.Advance.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMapping[HealthVerdict.Healthy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verdictMapping[HealthVerdict.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$HealthVerdict = verdictMapping;
        int[] decisionMapping = new int[WaitDecision.values().length];
        try {
            decisionMapping[WaitDecision.AdvanceCandidate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[WaitDecision.AwaitEnrichment.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[WaitDecision.Exhausted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            decisionMapping[WaitDecision.KeepWaiting.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mira$tv$ui$player$WaitDecision = decisionMapping;
    }
}
