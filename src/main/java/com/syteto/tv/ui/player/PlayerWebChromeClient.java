/*
 * Pushes each non-blank page title from a WebView into a Compose state.
 */
package com.syteto.tv.ui.player;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PlayerWebChromeClient extends WebChromeClient {
    public final androidx.compose.runtime.MutableState titleState;

    public PlayerWebChromeClient(androidx.compose.runtime.MutableState titleState) {
        this.titleState = titleState;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // Null, empty or whitespace-only titles such as "  " are ignored, so the last good title
        // stays.
        if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
            this.titleState.setValue(title);
        }
    }
}
