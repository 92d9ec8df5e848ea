package com.syteto.tv.data

/** The home view model's repository (the per-account, per-profile home cache keys) under the name its factory uses. */
typealias HomeRepository = HomeCacheKeys
