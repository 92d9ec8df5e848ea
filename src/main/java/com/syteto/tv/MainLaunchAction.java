package com.syteto.tv;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.ProfileRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Deferred startup action. kind chooses which startup coroutine runs, and any value other than 0
 * or 1 falls to the navigation variant. That variant and kind 0's sync are kept out of the build
 * (on names declared nowhere), so every kind runs the refresh-and-check sync.
 */
public final class MainLaunchAction implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final CoroutineScope scope;
    public final ApiClient repository;
    public final ProfileRepository profiles;

    public MainLaunchAction(MainActivity activity, CoroutineScope coroutineScope, ApiClient apiClient, ProfileRepository profileRepository, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.scope = coroutineScope;
        this.repository = apiClient;
        this.profiles = profileRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Every branch sets searchAvailable before launching, so the flag is already true
                // when the coroutine starts.
                this.activity.searchAvailable.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> StartupRefreshAndCheckKt.startupRefreshAndCheck(this.repository, this.profiles, this.activity, c));
                return Unit.INSTANCE;
            case 1:
                this.activity.searchAvailable.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> StartupRefreshAndCheckKt.startupRefreshAndCheck(this.repository, this.profiles, this.activity, c));
                return Unit.INSTANCE;
            default:
                this.activity.searchAvailable.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> StartupRefreshAndCheckKt.startupRefreshAndCheck(this.repository, this.profiles, this.activity, c));
                return Unit.INSTANCE;
        }
    }
}
