/*
 * Fetches one catalog page over HTTP for a media type, category and page, optionally narrowed by
 * genre and search term. It rejects non-2xx statuses and unsuccessful JSON, then maps each item
 * through parseMedia into a CatalogPage.
 */
package com.syteto.tv.data

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Request
import org.json.JSONObject

suspend fun ApiClient.catalogPageFetch(
    genreId: Int?,
    term: String?,
    identity: RequestIdentity,
    mediaType: String,
    category: String,
    page: Int,
): CatalogPage {
    val genreQuery = genreId?.let { "&genre_id=$it" }.orEmpty()
    // A null or blank term adds no parameter; other terms are URL-encoded, so "a b" becomes
    // term=a+b.
    val termQuery = term?.takeIf { it.isNotBlank() }
        ?.let { "&term=${URLEncoder.encode(it, "UTF-8")}" }
        .orEmpty()
    val url = "$baseUrl/api/catalog?media_type=$mediaType&category=$category&page=$page$genreQuery$termQuery"
    val resp = executeRequest(
        Request.Builder().url(url).applyAuthHeaders(identity).get().build(),
        warmClient,
    )
    if (resp.code !in 200..299) throw IOException("GET /api/catalog failed with HTTP ${resp.code}")
    val json = JSONObject(resp.body)
    JsonChecks.requireSuccess(json)
    val items = json.optJSONArray("items").orEmpty()
    val mapped = ArrayList<HomeItem>()
    for (i in 0 until items.length()) {
        // Entries that are not objects, or that parseMedia returns null for, are skipped rather
        // than failing the page.
        val row = items.optJSONObject(i)?.let { parseMedia(it) } ?: continue
        mapped += row
    }
    // Missing page fields fall back to the requested page, so an absent total_pages equals that
    // page number.
    return CatalogPage(mapped, json.optInt("page", page), json.optInt("total_pages", page))
}
