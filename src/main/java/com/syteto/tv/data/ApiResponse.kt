package com.syteto.tv.data

/** Result of one backend HTTP call. */
data class ApiResponse(val code: Int, val body: String, val retryAfterMs: Long?)
