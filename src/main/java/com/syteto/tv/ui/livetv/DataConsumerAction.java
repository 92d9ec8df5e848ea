/*
 * Delays handing one live channel to a single-argument consumer until the action is invoked, then
 * returns Unit.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DataConsumerAction implements Function0 {
    public final Function1 consumer;
    public final LiveChannel item;
    public final int kind;

    public DataConsumerAction(Function1 consumer, LiveChannel item, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so any kind value gives the same result.
        switch (this.kind) {
            case 0:
                this.consumer.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.consumer.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
