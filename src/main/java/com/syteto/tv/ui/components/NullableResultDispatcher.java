/*
 * Pulls a HomeItem from source and, when one is returned, hands it to onResult, or runs onNull
 * instead if onResult itself is null; a null item does nothing. Every kind follows this one path
 * and returns Unit.
 */
package com.syteto.tv.ui.components;

import com.syteto.tv.data.HomeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableResultDispatcher implements Function0 {
    public final Function1 onResult;
    public final Function0 onNull;
    public final Function0 source;
    public final int kind;

    public NullableResultDispatcher(int i5, Function0 sourceFetcher, Function0 nullHandler, Function1 resultHandler) {
        this.kind = i5;
        source = sourceFetcher;
        onResult = resultHandler;
        onNull = nullHandler;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            default:
                // A non-null result of another type throws ClassCastException here.
                HomeItem t = (HomeItem) source.invoke();
                if (t != null) {
                    Function1 h = onResult;
                    if (h != null) {
                        h.invoke(t);
                    } else {
                        onNull.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
