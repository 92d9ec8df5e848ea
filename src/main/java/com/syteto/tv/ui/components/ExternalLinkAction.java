/*
 * A no-argument callback bound to a Context, whose kind picks the action. Most kinds open one of
 * two fixed web addresses through ComponentsKt.openUrl and return Unit, while kinds 5 and 6 return
 * the display's current refresh rate from DisplayCapabilities. Callers that read the return value
 * must know which kind they built, since only those two kinds yield something other than Unit.
 */
package com.syteto.tv.ui.components;

import android.content.Context;

import com.syteto.tv.data.DisplayCapabilities;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExternalLinkAction implements Function0 {
    public final Context context;
    public final int kind;

    public ExternalLinkAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 3, and every value outside 0 to 7, open the first address; kinds 2, 4 and
        // 7 open the second.
        switch (kind) {
            case 0:
                ComponentsKt.openUrl(context, "https://tvguide.example/app/sources");
                return Unit.INSTANCE;
            case 1:
                ComponentsKt.openUrl(context, "https://tvguide.example/app/sources");
                return Unit.INSTANCE;
            case 2:
                ComponentsKt.openUrl(context, "https://tvguide.example/blog/how-to-connect-in-app/");
                return Unit.INSTANCE;
            case 3:
                ComponentsKt.openUrl(context, "https://tvguide.example/app/sources");
                return Unit.INSTANCE;
            case 4:
                ComponentsKt.openUrl(context, "https://tvguide.example/blog/how-to-connect-in-app/");
                return Unit.INSTANCE;
            case 5:
                {
                    DisplayCapabilities companion = DisplayCapabilities.INSTANCE;
                    return companion.currentRefreshRate(context);
                }
            case 6:
                {
                    DisplayCapabilities companion = DisplayCapabilities.INSTANCE;
                    return companion.currentRefreshRate(context);
                }
            case 7:
                ComponentsKt.openUrl(context, "https://tvguide.example/blog/how-to-connect-in-app/");
                return Unit.INSTANCE;
            default:
                ComponentsKt.openUrl(context, "https://tvguide.example/app/sources");
                return Unit.INSTANCE;
        }
    }
}
