/*
 * Holds a string that consume hands out at most once. The holder's b field is used as an
 * AtomicBoolean, and consume flips it with getAndSet(true), so only one caller can read the stored
 * c value, even under concurrent calls. pendingValue mirrors the string until it is handed out.
 */
package com.syteto.tv.ui.multiview;

import com.google.android.gms.internal.cast.B_2;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotValue {
    public final B_2 holder;
    public volatile String pendingValue;

    public OneShotValue(String string) {
        B_2 valueHolder = new B_2(1);
        // The string is stored only while the flag reads false. A null string leaves c unset, so
        // consume then returns null.
        if (string != null && !((AtomicBoolean)valueHolder.b).get()) {
            valueHolder.c = string;
        }
        this.holder = valueHolder;
        this.pendingValue = string;
    }

    // Hands out the value only on the first call; later calls get null.
    public final String consume() {
        B_2 valueHolder = this.holder;
        boolean consumed = ((AtomicBoolean)valueHolder.b).getAndSet(true);
        String value = consumed ? null : (String)valueHolder.c;
        // pendingValue is cleared only when a non-null value was actually handed out; a repeat or
        // losing call leaves it alone.
        if (value != null) {
            this.pendingValue = null;
        }
        return value;
    }
}
