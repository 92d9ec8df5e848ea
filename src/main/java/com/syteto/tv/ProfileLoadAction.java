/*
 * Deferred action whose kind decides the work. Kinds 0 to 5 each call navigateBack on the activity
 * and return Unit. Any other kind tries to build an AuthTokenCipher for the activity and returns
 * it, or null.
 */
package com.syteto.tv;

import com.syteto.tv.data.AuthTokenCipher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileLoadAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ProfileLoadAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 behave identically; SearchScreenContent uses kind 4 as its back handler.
        switch (this.kind) {
            case 0:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            case 1:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            case 2:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            case 3:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            case 4:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            case 5:
                this.activity.navigateBack();
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one returns an AuthTokenCipher or null rather
                // than Unit, so callers must cast the result.
                MainActivity mainActivity = this.activity;
                Object fallback = null;
                Object result;
                try {
                    AuthTokenCipher authTokenCipher = new AuthTokenCipher(mainActivity);
                    // A cipher that is built but reports itself unavailable is dropped to null.
                    if (!authTokenCipher.isAvailable()) {
                        authTokenCipher = null;
                    }
                    result = authTokenCipher;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // A failed construction yields null
                return (AuthTokenCipher) (!(result instanceof kotlin.Result.Failure) ? result : fallback);
        }
    }
}
