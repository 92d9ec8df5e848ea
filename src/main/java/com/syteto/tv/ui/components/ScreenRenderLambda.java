/*
 * Replays one of eleven composable calls from the hero, detail, live TV, section, settings and
 * post-play code, picked by index. Every constructor fills the untyped slots first, second and
 * third plus one int, and invoke casts the slots back to the types its branch needs and forwards
 * them after casting its first argument to n_2. Six constructors fix index themselves; the two
 * that take it as a parameter are the only way to reach branches 1, 4, 6, 8 and the default. Each
 * branch returns Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import app.capacity.CapacityReason;
import app.misc.MiscUtils;
import app.sections.SectionComponents;
import app.tv.postplay.PostPlayOverlays;
import app.util.AppUtils;
import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.HomeItem;
import com.syteto.tv.data.TitleExtras;
import com.syteto.tv.ui.detail.DetailScreenKt;
import com.syteto.tv.ui.livetv.LiveTvUi;
import com.syteto.tv.ui.settings.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In branches 0, 1, 3, 5, 6, 7 and 8 it is ORed with 1 and passed through b_2.D; in 2, 4, 9
     * and the default it is forwarded as an ordinary argument and the flags come from a fixed
     * constant instead.
     */
    public final int changedFlags;

    public final int index;

    /**
     * Branch 0: onClick and onLongClick go to first and second, the focus requester to third.
     */
    public ScreenRenderLambda(Function0 onClick, androidx.compose.ui.focus.C_2 focusUp, Function0 onLongClick, int changedFlags) {
        this.index = 0;
        this.first = onClick;
        this.third = focusUp;
        this.second = onLongClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Branch 5: the leading int is the flag word, followed by the two Function0 values and the
     * Function1.
     */
    public ScreenRenderLambda(int changedFlags, Function0 model, Function0 view, Function1 onChange) {
        this.index = 5;
        this.first = model;
        this.second = view;
        this.third = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Branch 2: changedFlags reaches DetailSection as its second argument, between label and
     * content.
     */
    public ScreenRenderLambda(String label, int changedFlags, Function2 content, Function0 model, int i) {
        this.index = 2;
        this.second = label;
        this.changedFlags = changedFlags;
        this.third = content;
        this.first = model;
    }

    public ScreenRenderLambda(final String id, final Function0 primaryAction, final Function0 secondaryAction, int changed) {
        this.index = 3;
        this.third = id;
        this.first = primaryAction;
        this.second = secondaryAction;
        this.changedFlags = changed;
    }

    /**
     * Branch 7: text, onClick and modifier are spread over second, first and third, the order
     * LabeledAction's casts read them back.
     */
    public ScreenRenderLambda(final String text, final Function0 onClick, final androidx.compose.ui.s modifier, final int changed) {
        this.index = 7;
        this.second = text;
        this.first = onClick;
        this.third = modifier;
        this.changedFlags = changed;
    }

    /**
     * Branch 9: visibleLineCount is stored in changedFlags and becomes SettingsTextField's fourth
     * argument.
     */
    public ScreenRenderLambda(final androidx.compose.ui.text.input.D_2 value, final Function1 onValueChange, final String trailingIcon, final int visibleLineCount, final int copy) {
        this.index = 9;
        this.first = value;
        this.second = onValueChange;
        this.third = trailingIcon;
        this.changedFlags = visibleLineCount;
    }

    /**
     * Generic form with caller-chosen index; the slots must suit that branch, e.g. index 4 needs
     * an ApiClient, a String and an Integer as what, model and view.
     */
    public ScreenRenderLambda(Object what, Object model, Object view, int unused, int changedFlags, int index) {
        this.index = index;
        this.first = what;
        this.second = model;
        this.third = view;
        this.changedFlags = changedFlags;
    }

    /**
     * Second generic form: label goes to second, item to third and data to first, so index 1 needs
     * a HomeItem, a TitleExtras and a Function0.
     */
    public ScreenRenderLambda(final Object label, final Object item, Function0 data, int changed, int index) {
        this.index = index;
        this.second = label;
        this.third = item;
        this.first = data;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object other) {
        // A slot of the wrong type throws ClassCastException here at invoke, not when the object
        // is built; null values pass the casts.
        switch (this.index) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                androidx.compose.ui.focus.C_2 focusUp = (androidx.compose.ui.focus.C_2) this.third;
                Function0 onLongClick = (Function0) this.second;
                HeroSectionKt.ActionControls((Function0) this.first, focusUp, onLongClick, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).intValue();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                DetailScreenKt.DetailInfo((HomeItem) this.second, (TitleExtras) this.third, (Function0) this.first, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                // The flags are b_2.D of the constant 3073, whatever the stored int is.
                int updateChangedFlags = b_2.D(3073);
                Function2 content = (Function2) this.third;
                Function0 model = (Function0) this.first;
                DetailScreenKt.DetailSection((String) this.second, this.changedFlags, content, model, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).intValue();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                DetailScreenKt.DetailActions((String) this.third, (Function0) this.first, (Function0) this.second, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                int updateChangedFlags = b_2.D(1);
                // Cast only, so a null third slot reaches ChannelBadge as null.
                Integer number = (Integer) this.third;
                int changedFlags = this.changedFlags;
                // Flags are b_2.D(1); the stored int follows as the last argument.
                LiveTvUi.ChannelBadge((ApiClient) this.first, (String) this.second, number, composer2, updateChangedFlags, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).intValue();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                SectionComponents.SectionActions((Function0) this.first, (Function0) this.second, (Function1) this.third, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).intValue();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                SectionComponents.SectionReason((CapacityReason) this.second, (String) this.third, (Function0) this.first, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                MiscUtils.LabeledAction((String) this.second, (Function0) this.first, (androidx.compose.ui.s) this.third, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                int updateChangedFlags = b_2.D(this.changedFlags | 1);
                androidx.compose.ui.p_2 icon = (androidx.compose.ui.p_2) this.third;
                Function0 onClick = (Function0) this.first;
                AppUtils.TextAction((String) this.second, icon, onClick, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                // The flags are b_2.D of the constant 28081 for every object built by the branch 9
                // constructor.
                int updateChangedFlags = b_2.D(28081);
                String trailingIcon = (String) this.third;
                int changedFlags = this.changedFlags;
                SettingsScreenKt.SettingsTextField((androidx.compose.ui.text.input.D_2) this.first, (Function1) this.second, trailingIcon, changedFlags, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached by any index outside 0 to 9 that a generic constructor set; all three slots
            // must hold Function0 values.
            default: {
                n_2 composer2 = (n_2) composer;
                ((Integer) other).getClass();
                int updateChangedFlags = b_2.D(1);
                Function0 third = (Function0) this.third;
                int changedFlags = this.changedFlags;
                // As in branch 4, b_2.D(1) precedes the stored int as the final argument.
                PostPlayOverlays.PostPlayActions((Function0) this.first, (Function0) this.second, third, composer2, updateChangedFlags, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
