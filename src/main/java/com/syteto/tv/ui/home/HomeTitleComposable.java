/*
 * Shows a network image for the URL argument, cropped to fill its space and aligned top-center,
 * and shows nothing when the URL is null.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.ui.components.PremiumComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HomeTitleComposable implements Function3 {
    public static final HomeTitleComposable INSTANCE = new HomeTitleComposable();

    @Override
    public final Object invoke(Object urlArg, Object composerArg, Object changedArg) {
        String url = (String) urlArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When bits 1 and 2 are both clear, the caller gave no change info for url, so
        // changed(url) adds 4 if url differs from its last value or 2 if it is the same.
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composer).changed(url) ? 4 : 2;
        }
        androidx.compose.runtime.Composer skippingComposer;
        // Skips only when changed & 0x13 is exactly 18, meaning bit 0 is clear and bits 1 and 4
        // are set. For example, 18 skips, while 2 or 20 draws the image again.
        if ((changed & 0x13) == 18 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else if (url != null) {
            androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
            androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getTopCenter();
            PremiumComponents.NetworkImage(url, null, androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F), contentScale, null,
                    alignment, composer, changed & 0xe | 0x30db0, 16);
        }
        return Unit.INSTANCE;
    }
}
