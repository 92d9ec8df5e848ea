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
