package com.syteto.tv.ui.player

/** A guide channel of the player's live hooks (PlayerLiveHooks): a live channel of the guide. */
typealias Channel = com.syteto.tv.data.LiveChannel
