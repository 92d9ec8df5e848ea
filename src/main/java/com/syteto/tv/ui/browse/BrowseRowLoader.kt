package com.syteto.tv.ui.browse

import com.syteto.tv.data.ApiClient

/** Uses the page source when it yields a page, otherwise loads the rail from the API. */
internal class BrowseRowLoader(
    private val pageSource: (suspend (ViewAllSpec, Int, String?) -> ViewAllPage?)?,
    private val api: ApiClient,
    private val spec: ViewAllSpec,
    private val isKids: Boolean,
    private val chain: IdentityGuard,
) {
    /**
     * A null source, or a source that returns null for this page, falls back to the API load
     * rather than producing an empty page.
     */
    suspend operator fun invoke(startParam: Int, pageToken: String?): ViewAllPage =
        pageSource?.invoke(spec, startParam, pageToken) ?: BrowseRails.loadRailPage(
            api = api,
            spec = spec,
            startParam = startParam,
            pageToken = pageToken,
            isKids = isKids,
            chain = chain,
        )
}
