package com.syteto.tv.data

/** The sign-in screen's name for the backend client (ui/auth/AuthScreen is handed the [ApiClient]). */
typealias AuthRepository = ApiClient
