package com.syteto.tv

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.syteto.tv.ui.player.PlayerWebChromeClient
import com.syteto.tv.ui.player.providerHandlers

/**
 * The web player's page (ui/player ExternalAppBar's AndroidView factory), CamQualityToggleAction's
 * kind 12 under the name its caller uses: a WebView for the provider [first] (its package name)
 * searching or playing [second] (the title), whose page title goes to [third].
 */
class ViewFactory(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val context = arg as Context
        val query = second as String
        return WebView(context).apply {
            this.settings.apply {
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                // Media starts without a touch gesture, which a remote-driven screen cannot supply.
                this.mediaPlaybackRequiresUserGesture = false
                this.cacheMode = WebSettings.LOAD_DEFAULT
                this.userAgentString = "Mozilla/5.0 (Linux; Android 10; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
            }
            webChromeClient = PlayerWebChromeClient(third as MutableState<Int>)
            webViewClient = WebViewClient()
            // An unknown provider, or a handler that gives no page, opens tubitv.com's search for the title.
            loadUrl(providerHandlers[first as String]?.invoke(query) as String? ?: ("https://tubitv.com/search/" + Uri.encode(query)))
        }
    }
}
