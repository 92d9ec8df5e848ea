package com.syteto.tv.data

/** Which streaming services the user has registered. */
data class UserServices(
    val configured: Boolean = false,
    val providerIds: List<Int> = emptyList(),
)
