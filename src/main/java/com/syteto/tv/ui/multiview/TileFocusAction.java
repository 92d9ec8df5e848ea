/*
 * A no-argument callable with two uses, chosen by constructor. The first constructor focuses a
 * tile: it stores the index in a MutableIntState, then looks up the FocusRequester at that index
 * in a list. The second constructor runs a Regex search on a CharSequence from a start index and
 * returns the match or null.
 */
package com.syteto.tv.ui.multiview;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.focus.FocusRequester;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TileFocusAction implements Function0 {
    public final int caseIndex;
    public final int index;
    public final Object input;
    public final Object receiver;

    public TileFocusAction(int index, MutableIntState indexState, List list) {
        this.caseIndex = 0;
        this.index = index;
        this.receiver = indexState;
        this.input = list;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                CharSequence charSequence = (CharSequence)this.input;
                // Regex.find starts at index and returns null when nothing matches; it throws if
                // index is negative or beyond the text length.
                return ((kotlin.text.Regex)this.receiver).find(charSequence, this.index);
            }
            case 0: 
        }
        List list = (List)this.input;
        MutableIntState indexState = (MutableIntState)this.receiver;
        int index = this.index;
        // The index is stored before the lookup, so the state changes even when no requester
        // exists at that index.
        indexState.setIntValue(index);
        try {
            // getOrNull returns null for an index outside the list, for example index 5 in a
            // four-item list, so such indices skip the c_2.b call.
            FocusRequester focusRequester = (FocusRequester)kotlin.collections.CollectionsKt.getOrNull(list, index);
            if (focusRequester != null) androidx.compose.ui.focus.c_2.b(focusRequester);
        }
        catch (Throwable throwable) {
            // A Throwable from the lookup or the call is wrapped by createFailure, and invoke
            // still returns Unit.
            ResultKt.createFailure(throwable);
        }
        return Unit.INSTANCE;
    }

    public TileFocusAction(kotlin.text.Regex receiver, CharSequence charSequence, int index) {
        this.caseIndex = 1;
        this.receiver = receiver;
        this.input = charSequence;
        this.index = index;
    }
}
