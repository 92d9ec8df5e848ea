/*
 * Handles key events for one programme cell of the guide grid. onSelect holds the cell's row index
 * in onEnter and index holds its position among that row's cells. Moves are reported to onKey as a
 * row and cell pair. Up and down use GuideNavigation.nearestIndex to pick the cell in the
 * neighbouring row that lies nearest this cell's clipped start. The result is true for the four
 * arrow keys and menu, even when nothing moves, and false for everything else.
 */
package com.syteto.tv.ui.livetv;

import android.view.KeyEvent;
import app.misc.MiscUtils;
import app.tv.postplay.KeyCodes;

import com.syteto.tv.data.MyChannel;
import com.syteto.tv.data.GuideProgramme;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyNavigationHandler implements Function1 {
    public final int index;
    public final List onEnter;
    public final Function2 onKey;
    public final int onSelect;
    public final ProgrammeCell state;
    public final LiveTvRow state2;
    public final androidx.compose.ui.focus.FocusRequester state3;
    public final Function2 state4;

    public KeyNavigationHandler(int index, LiveTvRow state2, Function2 onKey, int onSelect, androidx.compose.ui.focus.FocusRequester state3, List onEnter, ProgrammeCell state, Function2 state4) {
        this.index = index;
        this.state2 = state2;
        this.onKey = onKey;
        this.onSelect = onSelect;
        this.state3 = state3;
        this.onEnter = onEnter;
        this.state = state;
        this.state4 = state4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        // Only events for which this check returns true are examined; any other event falls
        // through and returns false.
        boolean isKeyDown = androidx.compose.ui.semantics.H_2.v(keyEvent, "e", keyEvent, 2);
        boolean handled = false;
        if (isKeyDown) {
            // The raw key code is widened with intToLongHigh so it can be matched against the
            // KeyCodes constants; the menu branch widens KEYCODE_MENU the same way so both sides
            // are comparable.
            long key = MiscUtils.intToLongHigh(keyEvent.getKeyCode());
            if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
                LiveTvRow liveTvRow = this.state2;
                // Right stops at the last cell: in a row of 5 cells, index 4 sends nothing but the
                // key is still reported as handled.
                if (this.index < CollectionsKt.getLastIndex(liveTvRow.cells)) {
                    this.onKey.invoke(Integer.valueOf(this.onSelect), Integer.valueOf(this.index + 1));
                }
                handled = true;
            } else if (KeyCodes.matches(key, KeyCodes.LEFT)) {
                // At index 0 no move is sent, yet the key still counts as handled.
                if (this.index > 0) {
                    this.onKey.invoke(Integer.valueOf(this.onSelect), Integer.valueOf(this.index - 1));
                }
                handled = true;
            } else if (KeyCodes.matches(key, KeyCodes.up)) {
                // The first row hands focus back to the requester above the guide.
                if (this.onSelect == 0) {
                    androidx.compose.ui.focus.c_2.b(this.state3);
                } else {
                    // The target row is onSelect - 1 in onEnter, and its cell index comes from the
                    // row above rather than from this row's index, so rows with different cell
                    // boundaries stay lined up in time.
                    Integer valueOf = Integer.valueOf(this.onSelect - 1);
                    List list = this.onEnter;
                    ProgrammeCell programmeCell = this.state;
                    float offset = GuideNavigation.OFFSET;
                    this.onKey.invoke(valueOf, GuideNavigation.nearestIndex((LiveTvRow) list.get(this.onSelect - 1), programmeCell.getClipStart()));
                }
                handled = true;
            } else if (KeyCodes.matches(key, KeyCodes.down)) {
                // Down stops at the last row of onEnter; from there the key is consumed without a
                // move.
                if (this.onSelect < CollectionsKt.getLastIndex(this.onEnter)) {
                    Integer valueOf2 = Integer.valueOf(this.onSelect + 1);
                    List list2 = this.onEnter;
                    ProgrammeCell programmeCell2 = this.state;
                    float offset = GuideNavigation.OFFSET;
                    this.onKey.invoke(valueOf2, GuideNavigation.nearestIndex((LiveTvRow) list2.get(this.onSelect + 1), programmeCell2.getClipStart()));
                }
                handled = true;
            } else if (KeyCodes.matches(key, MiscUtils.intToLongHigh(KeyEvent.KEYCODE_MENU))) {
                // A cell without a programme consumes the menu key without calling state4.
                GuideProgramme guideProgramme = this.state.getProgramme();
                if (guideProgramme != null) {
                    LiveTvRow liveTvRow2 = this.state2;
                    Function2 function2 = this.state4;
                    MyChannel channelEntry = liveTvRow2.channel;
                    function2.invoke(channelEntry, guideProgramme);
                }
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
