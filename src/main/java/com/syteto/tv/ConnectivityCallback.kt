package com.syteto.tv

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.MutableIntState

/**
 * The default network's callback that ActionLambda kind 1 registers while its screen shows: [state]
 * is 1 while a network is up and 0 once it is lost, set on the activity's main thread.
 */
class ConnectivityCallback(
    private val activity: MainActivity,
    private val state: MutableIntState,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        activity.runOnUiThread { state.intValue = 1 }
    }

    override fun onLost(network: Network) {
        activity.runOnUiThread { state.intValue = 0 }
    }
}
