package com.syteto.tv.data

import billing.ApiParsers
import billing.StoreConfig
import okhttp3.Request.Builder as HttpRequestBuilder

/** Fetches the store billing config; null on a non-2xx response or any failure. */
suspend fun ApiClient.fetchBillingConfig(bearer: String): StoreConfig? = runCatching {
    val req = HttpRequestBuilder().apply {
        url("$baseUrl/api/billing/store/config")
        header("Authorization", "Bearer $bearer")
        get()
    }.build()
    val resp = executeWithRetryDefault(req)
    // A non-2xx status returns null directly; any thrown error, including a parse failure, also
    // becomes null through getOrNull.
    if (resp.code !in 200..299) return@runCatching null
    ApiParsers.parseStoreConfig(resp.body)
}.getOrNull()

/** Whether the account has a creator code bound, as the store config tells it. */
class CreatorCodeStatus(val isBound: Boolean)

/** The account's creator-code status from the store config (creator_code_bound); null when the config can't be read. */
suspend fun ApiClient.fetchCreatorCode(bearer: String): CreatorCodeStatus? =
    fetchBillingConfig(bearer)?.let { CreatorCodeStatus(it.creatorCodeBound) }
