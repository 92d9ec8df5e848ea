package com.syteto.tv

/** The client event log under the name the application class uses. */
typealias Analytics = com.syteto.tv.data.ClientLogger
