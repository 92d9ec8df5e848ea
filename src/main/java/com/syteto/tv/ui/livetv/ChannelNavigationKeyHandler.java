/*
 * Handles a key event for one tile in a rail of channel tiles and returns whether it consumed the
 * event. The Compose event is unwrapped to the platform KeyEvent and passed through a filter
 * check. If the check passes, its key code is mapped to a key value and compared against four
 * constants in turn. Three branches copy the tile's index, row, items, column map, list state and
 * position map into a suspending scroll function, which is launched on the captured scope. That
 * scroll runs after invoke has already returned true. The remaining branch either launches a
 * scroll or moves focus directly. Every captured value is final, so a handler only ever sees the
 * tile's position as it was when the handler was built.
 */
package com.syteto.tv.ui.livetv;

import android.view.KeyEvent;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.focus.FocusRequester;

import com.syteto.tv.ui.components.FocusRequesterHolder;
import com.syteto.tv.ui.components.RailComponents;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelNavigationKeyHandler implements Function1 {
    /**
     * Position of this tile within $items. Index 0 takes the direct-focus path in the first key
     * branch instead of launching a scroll.
     */
    public final int $index;
    public final FocusRequester $focusRequester;
    public final CoroutineScope $scope;
    public final List $items;
    /**
     * Index of the rail this tile sits in. It is compared against 0 in the third branch and
     * against the last tile index of $rows in the fourth.
     */
    public final int $row;
    /**
     * May be null. When it is set, the row-zero path writes $upFocus into it before focus moves.
     */
    public final FocusRequesterHolder $focusedRef;
    public final FocusRequester $upFocus;
    public final FocusRequester $downFocus;
    /**
     * Only its tile list is read, to find the last rail index that bounds the fourth branch.
     */
    public final LiveRail $rows;
    public final Map $columns;
    public final LazyListState $listState;
    public final Map $positions;

    public ChannelNavigationKeyHandler(int $index, FocusRequester $focusRequester, CoroutineScope $scope,
                                        List $items, int $row, FocusRequesterHolder $focusedRef,
                                        FocusRequester $upFocus, FocusRequester $downFocus, LiveRail $rows,
                                        Map $columns, LazyListState $listState, Map $positions) {
        this.$index = $index;
        this.$focusRequester = $focusRequester;
        this.$scope = $scope;
        this.$items = $items;
        this.$row = $row;
        this.$focusedRef = $focusedRef;
        this.$upFocus = $upFocus;
        this.$downFocus = $downFocus;
        this.$rows = $rows;
        this.$columns = $columns;
        this.$listState = $listState;
        this.$positions = $positions;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The argument must be a Compose key event; any other type throws ClassCastException here.
        final KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        boolean handled = true;
        // When this check rejects the event, no key code is inspected and false is returned.
        if (!androidx.compose.ui.semantics.H_2.v(event, "e", event, 2)) {
            handled = false;
        } else {
            // Each branch below either acts and leaves handled true, or sets it false so the key
            // propagates to other handlers.
            long key = X3.l_2.i(event.getKeyCode());
            if (G.a_2.a(key, G.a_2.c)) {
                final int index = this.$index;
                // The first tile hands $focusRequester to a helper instead of scrolling. From
                // index 3, for example, the scroll coroutine is launched with index 3.
                if (index == 0) {
                    androidx.compose.ui.focus.c_2.b(this.$focusRequester);
                } else {
                    // Fields are copied to locals so the lambda captures plain values. The
                    // launched coroutine runs later, while invoke reports the key handled right
                    // away.
                    CoroutineScope scope = this.$scope;
                    final List items = this.$items;
                    final int row = this.$row;
                    final Map columns = this.$columns;
                    final LazyListState listState = this.$listState;
                    final Map positions = this.$positions;

                    // Starts under the default start mode with no extra context, so it runs in the
                    // scope's own context. The lambda's second argument is the continuation the
                    // suspend function resumes.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RowScrollUpContinuationKt.RowScrollUpContinuation(
                            index,
                            row,
                            items,
                            columns,
                            listState,
                            positions,
                            c
                    ));
                }
            } else if (G.a_2.a(key, G.a_2.d)) {
                // A scroll is launched only when a tile exists after this one. With 5 items the
                // last index is 4, so index 4 falls to handled = false.
                if (this.$index < CollectionsKt.getLastIndex(this.$items)) {

                    CoroutineScope scope = this.$scope;
                    int index = this.$index;
                    int row = this.$row;
                    List items = this.$items;
                    Map positions = this.$positions;
                    Map columns = this.$columns;
                    LazyListState listState = this.$listState;

                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RowScrollDownContinuationKt.RowScrollDownContinuation(
                            index,
                            row,
                            items,
                            columns,
                            listState,
                            positions,
                            c
                    ));

                } else {
                    handled = false;
                }
            } else if (G.a_2.a(key, G.a_2.e)) {
                // Rails after the first launch the scroll. Row 0 instead records a requester and
                // moves focus, still reporting the key handled.
                if (this.$row > 0) {

                    CoroutineScope scope = this.$scope;
                    int index = this.$index;
                    int row = this.$row;
                    List items = this.$items;
                    Map positions = this.$positions;
                    Map columns = this.$columns;
                    LazyListState listState = this.$listState;

                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ScrollLeftSuspendKt.scrollLeftSuspend(
                            index,
                            row,
                            items,
                            columns,
                            listState,
                            positions,
                            c
                    ));

                } else {
                    // The holder is updated before focus leaves, so a later reader of the holder
                    // sees $upFocus; a null holder skips this step.
                    if (this.$focusedRef != null) {
                        this.$focusedRef.focusRequester = this.$upFocus;
                    }
                    // Focus is requested on $downFocus, not $upFocus, in this row-zero case.
                    RailComponents.requestFocusSafely(this.$downFocus);
                }
            } else if (G.a_2.a(key, G.a_2.f)) {
                // A scroll is launched only when another rail follows. On the last rail there is
                // no else, so nothing happens but handled stays true and the key is still
                // consumed.
                if (this.$row < CollectionsKt.getLastIndex(this.$rows.getTiles())) {

                    CoroutineScope scope = this.$scope;
                    int index = this.$index;
                    int row = this.$row;
                    List items = this.$items;
                    Map positions = this.$positions;
                    Map columns = this.$columns;
                    LazyListState listState = this.$listState;

                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ScrollRightSuspendKt.scrollRightSuspend(
                            index,
                            row,
                            items,
                            columns,
                            listState,
                            positions,
                            c
                    ));
                }
            } else {
                // Any key outside the four constants is left to other handlers.
                handled = false;
            }
        }
        return handled;
    }
}
