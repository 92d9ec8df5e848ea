package com.syteto.tv.data

/** The answer of POST /api/auth/device/code: the code to show and how to poll for the token. */
data class DeviceCodeResult(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val verificationUriComplete: String,
    val expiresIn: Int,
    val interval: Int,
)
