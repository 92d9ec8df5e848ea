/*
 * Acts on one assistant pick. It first clears the search UI through SearchActions.resetSearch,
 * then turns the pick into a HomeItem and passes it to either onPlay or onOpen. The choice depends
 * on the pick itself and on the intent action of the turn it came from.
 */
package com.syteto.tv.ui.search;

import androidx.compose.runtime.MutableState;

import com.syteto.tv.data.AssistantPick;
import com.syteto.tv.data.AssistantTurn;
import com.syteto.tv.data.HomeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import voice.SearchActions;

public final class SearchResultAction implements Function0 {
    public final AssistantPick pick;
    public final AssistantTurn turn;
    public final Function1 onPlay;
    public final Function1 onOpen;
    public final SearchViewModel viewModel;
    public final MutableState isActiveState;
    public final MutableState transcriptState;
    public final MutableState errorState;
    public final MutableState pickState;

    public SearchResultAction(AssistantPick assistantPick, AssistantTurn assistantTurn, Function1 function1, Function1 function12, SearchViewModel searchViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.pick = assistantPick;
        this.turn = assistantTurn;
        this.onPlay = function1;
        this.onOpen = function12;
        this.viewModel = searchViewModel;
        this.isActiveState = mutableState;
        this.transcriptState = mutableState2;
        this.errorState = mutableState3;
        this.pickState = mutableState4;
    }

    @Override
    public final Object invoke() {
        SearchViewModel searchViewModel = this.viewModel;
        MutableState mutableState = this.isActiveState;
        MutableState mutableState2 = this.transcriptState;
        // The reset runs before either callback, so the shared search states are already cleared
        // when onPlay or onOpen runs.
        SearchActions.resetSearch(searchViewModel, mutableState, mutableState2, this.errorState, this.pickState);
        AssistantPick assistantPick = this.pick;
        HomeItem homeItem;
        Function1 callback;
        // Routes to onPlay for direct picks or "play" intents on non-"tv:" ids, else to onOpen.
        if (!assistantPick.playsDirectly() && (!this.turn.intent.action.equals("play") || kotlin.text.s.Z(assistantPick.id, "tv:", false))) {
            // Example: a pick that does not play directly, from a turn whose action is "search",
            // goes to onOpen. The same pick under action "play" goes to onPlay, unless
            // kotlin.text.s.Z returns true for its id and "tv:".
            homeItem = assistantPick.toHomeItem();
            callback = this.onOpen;
        } else {
            homeItem = assistantPick.toHomeItem();
            callback = this.onPlay;
        }
        callback.invoke(homeItem);
        return Unit.INSTANCE;
    }
}
