package com.syteto.tv.ui.search

import androidx.compose.runtime.State

/** The search handed to Home: the pending handoff (MainActivity.searchHandoffState), null when none. */
typealias SearchState = State<HeyMiraHandoff?>
