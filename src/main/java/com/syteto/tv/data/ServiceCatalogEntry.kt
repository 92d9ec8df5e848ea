package com.syteto.tv.data

// ---- Streaming-service catalog --------------------------------------------
//
// One provider of the streaming-service catalog: its provider id, display name
// and optional logo URL.
data class ServiceCatalogEntry(val providerId: Int, val name: String, val logoUrl: String?)
