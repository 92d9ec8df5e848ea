/*
 * Composable content for the search screen. On each composition it reads the current query and
 * remembers five callbacks, so each one is rebuilt only when the objects it captures change. It
 * then passes the callbacks and the query to SearchScreen. Each callback takes its own remembered
 * slot in a fixed order, and that order must stay the same on every pass.
 */
package com.syteto.tv;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.ui.livetv.LiveTvViewModel3;
import com.syteto.tv.ui.search.SearchScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchScreenContent implements Function2 {
    public final MainActivity activity;
    public final ApiClient repository;
    public final CoroutineScope scope;
    public final LiveTvViewModel3 viewModel;
    /**
     * Holds the search query; the item-click handler also captures it, along with stateP and
     * stateQ.
     */
    public final androidx.compose.runtime.MutableState queryState;
    public final androidx.compose.runtime.MutableState stateP;
    public final androidx.compose.runtime.MutableState stateQ;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer skippingComposer;
        // Skips the group when the parameters are unchanged and the composer may skip
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            // Nothing is recomposed here, so the previous output and remembered callbacks stay in
            // place.
            skippingComposer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.MutableState stateDelegate = this.queryState;
            // Read during composition, so a new query value recomposes this content.
            String query = (String) stateDelegate.getValue();
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // Opens a replace group with a fixed key; the endReplaceGroup below must close it on
            // this same path, or the composer's group nesting goes out of balance.
            composerImpl.startReplaceGroup(515956307);
            MainActivity mainActivity = this.activity;
            boolean activityChanged = composerImpl.changedInstance(mainActivity);
            Object navigationCallback = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new callback is built only on first composition, while the slot still holds the
            // Empty sentinel, or when the activity instance has changed; otherwise the remembered
            // one is reused and SearchScreen gets the same reference.
            if (activityChanged || navigationCallback == empty) {
                navigationCallback = new NavigationCallbacks(mainActivity, 17);
                composerImpl.updateRememberedValue(navigationCallback);
            }
            Function1 function1 = (Function1) navigationCallback;
            // The checks are combined with bitwise | rather than ||, so every changed check runs
            // and each pass touches the same slots in the same order.
            boolean itemClickChanged = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 515965631, mainActivity) | composerImpl.changedInstance(this.repository);
            ApiClient apiClient = this.repository;
            CoroutineScope coroutineScope = this.scope;
            boolean scopeChanged = itemClickChanged | composerImpl.changedInstance(coroutineScope);
            LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
            boolean viewModelChanged = scopeChanged | composerImpl.changedInstance(liveTvViewModel3);
            androidx.compose.runtime.MutableState statePCopy = this.stateP;
            androidx.compose.runtime.MutableState stateQCopy = this.stateQ;
            // The handler is rebuilt when any captured object, including the three state holders
            // themselves, differs from last time; a new value inside the same state holder does
            // not count.
            boolean statesChanged = viewModelChanged | composerImpl.changed(stateDelegate) | composerImpl.changed(statePCopy) | composerImpl.changed(stateQCopy);
            Object itemClickCallback = composerImpl.rememberedValue();
            if (statesChanged || itemClickCallback == empty) {
                itemClickCallback = new ItemClickHandler(mainActivity, apiClient, coroutineScope, liveTvViewModel3, stateDelegate, statePCopy, stateQCopy, 1);
                composerImpl.updateRememberedValue(itemClickCallback);
            }
            Function1 function12 = (Function1) itemClickCallback;
            // Channel selection captures only the activity, scope and view model, so the
            // repository and the states play no part in its rebuild check.
            boolean channelSelectChanged = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 515959840, mainActivity) | composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(liveTvViewModel3);
            Object channelSelectCallback = composerImpl.rememberedValue();
            if (channelSelectChanged || channelSelectCallback == empty) {
                channelSelectCallback = new ChannelSelectHandler(liveTvViewModel3, mainActivity, coroutineScope, 6);
                composerImpl.updateRememberedValue(channelSelectCallback);
            }
            Function1 function13 = (Function1) channelSelectCallback;
            // The event handler captures the activity, repository and scope, so only those three
            // trigger a rebuild.
            boolean eventChanged = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 515962723, mainActivity) | composerImpl.changedInstance(apiClient) | composerImpl.changedInstance(coroutineScope);
            Object eventCallback = composerImpl.rememberedValue();
            if (eventChanged || eventCallback == empty) {
                eventCallback = new EventHandler(mainActivity, apiClient, coroutineScope, 11);
                composerImpl.updateRememberedValue(eventCallback);
            }
            Function1 function14 = (Function1) eventCallback;
            boolean backChanged = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 515970702, mainActivity);
            Object backCallback = composerImpl.rememberedValue();
            if (backChanged || backCallback == empty) {
                // ProfileLoadAction with kind 4 calls navigateBack, so this is the back handler,
                // and it depends only on the activity.
                backCallback = new ProfileLoadAction(mainActivity, 4);
                composerImpl.updateRememberedValue(backCallback);
            }
            Function0 function0 = (Function0) backCallback;
            // Closes the group opened above before SearchScreen composes its own content.
            composerImpl.endReplaceGroup();
            // Arguments go in order: navigation, item click, channel select, event, then query and
            // back (mask 64: the null view model takes SearchScreen's default).
            SearchScreenKt.SearchScreen(function1, function12, function13, function14, query, function0, null, composerImpl, 0, 64);
        }
        return Unit.INSTANCE;
    }

    public SearchScreenContent(MainActivity mainActivity, ApiClient apiClient, CoroutineScope coroutineScope, LiveTvViewModel3 liveTvViewModel3, androidx.compose.runtime.MutableState stateDelegate, androidx.compose.runtime.MutableState stateDelegate2, androidx.compose.runtime.MutableState stateDelegate3) {
        this.activity = mainActivity;
        this.repository = apiClient;
        this.scope = coroutineScope;
        this.viewModel = liveTvViewModel3;
        this.queryState = stateDelegate;
        this.stateP = stateDelegate2;
        this.stateQ = stateDelegate3;
    }
}
