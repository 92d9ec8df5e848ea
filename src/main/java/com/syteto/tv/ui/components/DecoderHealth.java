/*
 * Defers a call to one of four composables or to playerOptionRow until a composer is supplied.
 * Four constructors fill the same generic fields and set kind, and invoke casts those fields back
 * per branch. For example, target is an s in kinds 0 to 2, a Profile in kind 3 and a Function2 in
 * kind 4. Kinds 0 and 3 can only come from the general constructor, which takes kind from the
 * caller.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.s;
import com.syteto.tv.data.Profile;
import com.syteto.tv.ui.player.PlayerScreenKt;
import com.syteto.tv.ui.profiles.ProfileScreens;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class DecoderHealth implements Function2 {
    /**
     * Values 0 to 3 choose a branch in invoke; 4, or any other value, falls to ProfileDialog.
     */
    public final int kind;
    public final Object target;
    public final Function action;
    public final Object handler;
    public final Object subject;
    /**
     * Forwarded as change bits in kinds 0, 3 and 4, but passed as a plain argument to OptionRow
     * and playerOptionRow in kinds 1 and 2.
     */
    public final int changed;
    public final int defaults;

    public DecoderHealth(Function2 target, Function0 action, Profile handler, String subject, int changed, int defaults) {
        this.kind = 4;
        this.target = target;
        this.action = action;
        this.handler = handler;
        this.subject = subject;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) obj;
                // Sets bit 0 before calling b_2.D; for example, changed 4 becomes 5.
                int flags = b_2.D(this.changed | 1);
                String title = (String) this.subject;
                C_2 focusRequester = (C_2) this.handler;
                HeroSectionKt.DeleteDialog(title, (Function0) this.action, (s) this.target, focusRequester, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(55);
                Function1 onChange = (Function1) this.handler;
                HeroSectionKt.OptionRow((List) this.subject, this.changed, (Function1) this.action, (s) this.target, onChange, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                n_2 composer = (n_2) obj;
                // obj2 must be a non-null Integer here, because unboxing throws otherwise. It goes
                // to playerOptionRow unchanged, and that call's result is returned instead of
                // Unit.
                int intValue = (Integer) obj2;
                return PlayerScreenKt.playerOptionRow((String) this.subject, (Function1) this.handler, (Function0) this.action, (s) this.target, this.changed,
                        this.defaults, composer, intValue);
            }
            case 3: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(this.changed | 1);
                Function0 onDismiss = (Function0) this.handler;
                ProfileScreens.ProfileEditor((Function1) this.subject, (Function0) this.action, (Profile) this.target, onDismiss, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(this.changed | 1);
                String name = (String) this.subject;
                ProfileScreens.ProfileDialog((Function2) this.target, (Function0) this.action, (Profile) this.handler, name, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from how invoke uses the fields. For kind 3, subject is the
     * Function1 and handler the onDismiss callback, while for kind 0 subject is the title String.
     */
    public DecoderHealth(Object subject, Function0 action, Object target, Object handler, int changed, int defaults, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.action = action;
        this.target = target;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    public DecoderHealth(String subject, Function1 handler, Function0 action, s target, int changed, int defaults) {
        this.kind = 2;
        this.subject = subject;
        this.handler = handler;
        this.action = action;
        this.target = target;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The flags parameter is not stored; kind 1 uses a fixed constant through b_2.D instead.
     */
    public DecoderHealth(List subject, int changed, Function1 action, s target, Function1 handler, int flags, int defaults) {
        this.kind = 1;
        this.subject = subject;
        this.changed = changed;
        this.action = action;
        this.target = target;
        this.handler = handler;
        this.defaults = defaults;
    }
}
