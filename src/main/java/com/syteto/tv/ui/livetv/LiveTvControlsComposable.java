/*
 * Holds every argument of LiveTvUi.GuidePanel so that the panel can be composed later by invoking
 * this object with a composer and an Integer. The Integer is unboxed and not otherwise used. Each
 * branch of the switch on kind makes the same call. Only the changed flags are altered before they
 * are passed on; defaults is forwarded as stored.
 */
package com.syteto.tv.ui.livetv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvControlsComposable implements Function2 {
    public final int kind;
    public final LiveTvViewModel viewModel;
    public final Function1 onChannelFocused;
    public final Function2 content;
    public final Function0 onSelect;
    public final boolean focused;
    public final Function1 onFocus;
    public final boolean enabled;
    public final G3.f_2 itemContent;
    public final Function2 trailingContent;
    /**
     * Flag bits from the caller; bit 0 is forced on before they reach GuidePanel.
     */
    public final int changed;
    /**
     * Passed through to GuidePanel untouched on each invocation.
     */
    public final int defaults;

    public LiveTvControlsComposable(LiveTvViewModel viewModel, Function1 onChannelFocused, Function2 content, Function0 onSelect, boolean focused, Function1 onFocus, boolean enabled, G3.f_2 itemContent, Function2 trailingContent,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onChannelFocused = onChannelFocused;
        this.content = content;
        this.onSelect = onSelect;
        this.focused = focused;
        this.onFocus = onFocus;
        this.enabled = enabled;
        this.itemContent = itemContent;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                // The low bit is set before conversion: a stored changed of 6 reaches b_2.D as 7,
                // and a value already odd passes through unchanged.
                int i = androidx.compose.runtime.b_2.D(this.changed | 1);
                LiveTvUi.GuidePanel(this.viewModel, this.onChannelFocused, this.content, this.onSelect, this.focused, this.onFocus, this.enabled, this.itemContent, this.trailingContent, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int i = androidx.compose.runtime.b_2.D(this.changed | 1);
                LiveTvUi.GuidePanel(this.viewModel, this.onChannelFocused, this.content, this.onSelect, this.focused, this.onFocus, this.enabled, this.itemContent, this.trailingContent, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int i = androidx.compose.runtime.b_2.D(this.changed | 1);
                LiveTvUi.GuidePanel(this.viewModel, this.onChannelFocused, this.content, this.onSelect, this.focused, this.onFocus, this.enabled, this.itemContent, this.trailingContent, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int i = androidx.compose.runtime.b_2.D(this.changed | 1);
                LiveTvUi.GuidePanel(this.viewModel, this.onChannelFocused, this.content, this.onSelect, this.focused, this.onFocus, this.enabled, this.itemContent, this.trailingContent, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
