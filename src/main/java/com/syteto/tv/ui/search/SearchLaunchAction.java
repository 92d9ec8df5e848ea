/*
 * Bundles the controller, focus requester, scope, context and state holders a voice search needs.
 * Each time it is invoked, it passes them all to AppUtils.startVoiceSearch. It holds no state of
 * its own between calls, so every invocation starts a fresh call with the same objects.
 */
package com.syteto.tv.ui.search;

import android.content.Context;

import androidx.compose.runtime.p0_2;
import androidx.compose.ui.focus.FocusRequester;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.AppUtils;

public final class SearchLaunchAction implements Function0 {
    public final FocusRequester focusRequester;
    public final p0_2 listening;
    public final p0_2 loading;
    public final p0_2 query;
    public final p0_2 transcript;
    public final Context context;
    public final ApiClient profile;
    public final kotlinx.coroutines.C_2 scope;
    public final p0_2 error;
    public final Profile repository;
    public final VoiceSearchController viewModel;

    /**
     * Names cross over here. The Profile is stored in repository and the ApiClient in profile. The
     * first, second and third unnamed state holders become query, transcript and loading.
     */
    public SearchLaunchAction(VoiceSearchController controller, FocusRequester focusRequester2, Profile repository, kotlinx.coroutines.C_2 scope, p0_2 stateDelegate, p0_2 stateDelegate2, Context context, p0_2 listening, p0_2 stateDelegate3, ApiClient apiClient, p0_2 error) {
        this.viewModel = controller;
        this.focusRequester = focusRequester2;
        this.repository = repository;
        this.scope = scope;
        this.query = stateDelegate;
        this.transcript = stateDelegate2;
        this.context = context;
        this.listening = listening;
        this.loading = stateDelegate3;
        this.profile = apiClient;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        VoiceSearchController searchViewModel = this.viewModel;
        p0_2 stateDelegate2 = this.transcript;
        p0_2 stateDelegate3 = this.error;
        // Argument order matters: query, transcript, context, listening, loading, profile, error,
        // then the fixed null and 4096, which no field supplies.
        AppUtils.startVoiceSearch(searchViewModel, this.focusRequester, this.repository, this.scope, this.query, stateDelegate2, this.context, this.listening, this.loading, this.profile, stateDelegate3, null, 4096);
        return Unit.INSTANCE;
    }
}
