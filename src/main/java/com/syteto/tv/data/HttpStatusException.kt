package com.syteto.tv.data

import java.io.IOException

/**
 * An [IOException] carrying the HTTP status code of the failed exchange.
 */
open class HttpStatusException(val httpCode: Int, message: String) : IOException(message)
