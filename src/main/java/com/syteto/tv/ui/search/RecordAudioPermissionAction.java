/*
 * Runs the search screen's submit-or-speak action. In text mode it submits a query to
 * SearchViewModel. In voice mode it starts listening when the record-audio permission check
 * returns 0. For any other status it stores the current request id as pending, sets activeState to
 * false and hands off to permissionLauncher. The MutableState fields come from the composable that
 * builds this object, so the writes made here are seen by that screen.
 */
package com.syteto.tv.ui.search;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import misc.AppUtils;
import voice.SearchActions;

public final class RecordAudioPermissionAction implements Function0 {
    public final Context context;
    public final androidx.activity.compose.n_2 permissionLauncher;
    public final MutableState fallbackQueryState;
    public final MutableState pendingRequestIdState;
    public final MutableState activeState;
    public final SearchViewModel viewModel;
    public final boolean submitText;
    public final String query;
    public final MutableState requestIdState;

    public RecordAudioPermissionAction(boolean z, SearchViewModel searchViewModel, String str, MutableState mutableState, Context context, androidx.activity.compose.n_2 launcher, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.submitText = z;
        this.viewModel = searchViewModel;
        this.query = str;
        this.fallbackQueryState = mutableState;
        this.context = context;
        this.permissionLauncher = launcher;
        this.requestIdState = mutableState2;
        this.pendingRequestIdState = mutableState3;
        this.activeState = mutableState4;
    }

    @Override
    public final Object invoke() {
        SearchViewModel searchViewModel = this.viewModel;
        if (this.submitText) {
            String str = this.query;
            // When kotlin.text.l_2.m0 returns true for query, the current value of
            // fallbackQueryState is submitted in place of query.
            searchViewModel.submitQuery(kotlin.text.l_2.m0(str) ? (String) this.fallbackQueryState.getValue() : str);
        } else {
            Context context = this.context;
            if (AppUtils.checkPermissionStatus(context, "android.permission.RECORD_AUDIO") == 0) {
                SearchActions.startListening(searchViewModel, context, false);
            } else {
                // The pending id and the false active flag are both written before
                // permissionLauncher.S runs, so both are already set by the time anything that
                // call triggers reads them.
                long longValue = ((Number) this.requestIdState.getValue()).longValue();
                this.pendingRequestIdState.setValue(Long.valueOf(longValue));
                this.activeState.setValue(Boolean.FALSE);
                this.permissionLauncher.S();
            }
        }
        return Unit.INSTANCE;
    }
}
