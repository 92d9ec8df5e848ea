package com.syteto.tv.data

/** The sign-in screen's name for the entitlement store (ui/auth/AuthScreen is handed the [EntitlementRepository]). */
typealias EntitlementsRepository = EntitlementRepository

