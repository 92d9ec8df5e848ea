/*
 * Keeps the arguments of one CapacityReason.AssistantTurnItem call and replays it on the Composer
 * it is invoked with. Every branch of the switch makes the same call with the same values, so kind
 * has no effect on what happens.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.Composer;

import com.syteto.tv.data.AssistantTurn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import turns.CapacityReason;

public final class SearchChipBlock implements Function2 {
    public final int changed;
    public final boolean selected;
    public final Function1 onRemove;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final AssistantTurn state;
    public final int kind;

    /**
     * The first Function1 lands in onSelect, the second in onRemove and the Function0 in onClick.
     * The first int becomes changed and the last becomes kind.
     */
    public SearchChipBlock(AssistantTurn assistantTurn, Function1 oneArgAction, Function1 oneArgAction2, boolean z, Function0 unitAction, int i, int i2) {
        this.kind = i2;
        this.state = assistantTurn;
        this.onSelect = oneArgAction;
        this.onRemove = oneArgAction2;
        this.selected = z;
        this.onClick = unitAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0, kind 1 and any other value all reach an identical call. Editing one branch alone
        // would make the output depend on kind.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The lowest bit of changed is set before b_2.D, so 2 becomes 3. No second flags
                // value is passed to AssistantTurnItem.
                int iUpdateChangedFlags = androidx.compose.runtime.b_2.D(this.changed | 1);
                boolean z = this.selected;
                Function0 unitAction = this.onClick;
                CapacityReason.AssistantTurnItem(this.state, this.onSelect, this.onRemove, z, unitAction, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags2 = androidx.compose.runtime.b_2.D(this.changed | 1);
                boolean z2 = this.selected;
                Function0 unitAction2 = this.onClick;
                CapacityReason.AssistantTurnItem(this.state, this.onSelect, this.onRemove, z2, unitAction2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags3 = androidx.compose.runtime.b_2.D(this.changed | 1);
                boolean z3 = this.selected;
                Function0 unitAction3 = this.onClick;
                CapacityReason.AssistantTurnItem(this.state, this.onSelect, this.onRemove, z3, unitAction3, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
