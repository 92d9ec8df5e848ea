/*
 * Deferred navigation action: its kind picks one destination route, which is passed with the
 * activity and scope to ContentLambda2.navigateTo, and the call returns Unit.
 */
package com.syteto.tv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class StateDispatchAction implements Function0 {
    /**
     * Fixed at construction, so a given instance always navigates to the same destination.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Passed through unchanged to navigateTo on each call.
     */
    public final CoroutineScope scope;

    public StateDispatchAction(MainActivity mainActivity, CoroutineScope coroutineScope, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        Route search$default;
        // Kinds 0, 5 and 6 all go to Search; 1 goes to HomeRoute, 2 to Session, 3 to SettingsRoute
        // and 4 to LiveTvRoute. Any other value, negative ones included, goes to SignInRoute, so
        // kind 7 or -1 opens sign-in.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                CoroutineScope coroutineScope = this.scope;
                search$default = Search.INSTANCE;
                // Every case makes this same call and only the route differs, so a new destination
                // needs just one more case with its route object.
                ContentLambda2.navigateTo(mainActivity, coroutineScope, search$default);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = this.activity;
                CoroutineScope coroutineScope2 = this.scope;
                search$default = HomeRoute.INSTANCE;
                ContentLambda2.navigateTo(mainActivity2, coroutineScope2, search$default);
                return Unit.INSTANCE;
            case 2:
                MainActivity mainActivity3 = this.activity;
                CoroutineScope coroutineScope3 = this.scope;
                search$default = Session.INSTANCE;
                ContentLambda2.navigateTo(mainActivity3, coroutineScope3, search$default);
                return Unit.INSTANCE;
            case 3:
                MainActivity mainActivity4 = this.activity;
                CoroutineScope coroutineScope4 = this.scope;
                search$default = SettingsRoute.INSTANCE;
                ContentLambda2.navigateTo(mainActivity4, coroutineScope4, search$default);
                return Unit.INSTANCE;
            case 4:
                MainActivity mainActivity5 = this.activity;
                CoroutineScope coroutineScope5 = this.scope;
                search$default = LiveTvRoute.INSTANCE;
                ContentLambda2.navigateTo(mainActivity5, coroutineScope5, search$default);
                return Unit.INSTANCE;
            case 5:
                MainActivity mainActivity6 = this.activity;
                CoroutineScope coroutineScope6 = this.scope;
                search$default = Search.INSTANCE;
                ContentLambda2.navigateTo(mainActivity6, coroutineScope6, search$default);
                return Unit.INSTANCE;
            case 6:
                MainActivity mainActivity7 = this.activity;
                CoroutineScope coroutineScope7 = this.scope;
                search$default = Search.INSTANCE;
                ContentLambda2.navigateTo(mainActivity7, coroutineScope7, search$default);
                return Unit.INSTANCE;
            // Catch-all: any unlisted kind opens sign-in rather than throwing.
            default:
                MainActivity mainActivity8 = this.activity;
                CoroutineScope coroutineScope8 = this.scope;
                search$default = SignInRoute.INSTANCE;
                ContentLambda2.navigateTo(mainActivity8, coroutineScope8, search$default);
                return Unit.INSTANCE;
        }
    }
}
