/*
 * Renders one of five composables through a single two-argument function type. Two constructors
 * fill the same fields: the icon constructor stores an ImageVector and a Modifier and fixes the
 * variant, while the session constructor stores a PlaybackItem, a Function1 and the caller's
 * variant. invoke then casts subject and trailingArgument back to the types its branch expects and
 * returns the called function's result.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.syteto.tv.data.PlaybackItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One lambda type for five composables, selected by variant. Values 0 to 3 call the Session
 * sections with subject as a PlaybackItem; any other value calls PlayerIconAction with subject
 * as an icon.
 */
public final class PlayerSectionContent implements Function2 {
    public final int variant;
    /**
     * Holds the ImageVector from the icon constructor or the PlaybackItem from the session
     * constructor; only the branch taken decides which cast is applied.
     */
    public final Object subject;
    public final String label;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final boolean enabled;
    /**
     * Holds a Modifier or a Function1 depending on the constructor; branches 0 to 3 cast it to
     * Function1, the default branch to Modifier.
     */
    public final Object trailingArgument;
    public final int changed;
    public final int defaults;

    /**
     * Always sets variant to 4, so invoke takes the default branch and calls PlayerIconAction.
     */
    public PlayerSectionContent(androidx.compose.ui.graphics.vector.ImageVector icon, String label, Function0 onClick,
            Function1 onValueChange, boolean enabled, Modifier modifier, int changed, int defaults) {
        variant = 4;
        this.subject = icon;
        this.label = label;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.trailingArgument = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument is the Composer; the second is unboxed to int and passed last, so a null
     * or non-Integer value throws.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    PlaybackItem session = (PlaybackItem) this.subject;
                    Function0 onClick = this.onClick;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // Argument order here is session, onClick, onValueChange, label, enabled, then
                    // the Function1, which differs from the icon branch where label precedes
                    // onClick.
                    return PlayerScreenKt.SessionHeaderSection(session, onClick, onValueChange, this.label, enabled,
                            (Function1) trailingArgument, changed, defaults, composer, intValue);
                }
            // Variants 1 to 3 repeat the variant 0 call, each with its own Session section
            // function.
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    PlaybackItem session = (PlaybackItem) this.subject;
                    Function0 onClick = this.onClick;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PlayerScreenKt.SessionDetailSection(session, onClick, onValueChange, this.label, enabled,
                            (Function1) trailingArgument, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    PlaybackItem session = (PlaybackItem) this.subject;
                    Function0 onClick = this.onClick;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PlayerScreenKt.SessionActionSection(session, onClick, onValueChange, this.label, enabled,
                            (Function1) trailingArgument, changed, defaults, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    PlaybackItem session = (PlaybackItem) this.subject;
                    Function0 onClick = this.onClick;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PlayerScreenKt.SessionOptionSection(session, onClick, onValueChange, this.label, enabled,
                            (Function1) trailingArgument, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The icon and Modifier are cast back from the Object fields; arguments follow
                    // the icon constructor's order, with the Composer and int appended.
                    return PlayerScreenKt.PlayerIconAction((androidx.compose.ui.graphics.vector.ImageVector) this.subject,
                            this.label, this.onClick, onValueChange, enabled, (Modifier) trailingArgument, changed,
                            defaults, composer, intValue);
                }
        }
    }

    /**
     * Meant for variants 0 to 3. Any other value routes the PlaybackItem to the default branch,
     * whose cast expects an icon, and the Function1 would be cast to Modifier.
     */
    public PlayerSectionContent(PlaybackItem session, Function0 onClick, Function1 onValueChange, String label,
            boolean enabled, Function1 onConfirm, int changed, int defaults, int variant) {
        // Parameter order differs from the icon constructor: onClick and onValueChange come before
        // label here.
        this.variant = variant;
        subject = session;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.label = label;
        this.enabled = enabled;
        trailingArgument = onConfirm;
        this.changed = changed;
        this.defaults = defaults;
    }
}
