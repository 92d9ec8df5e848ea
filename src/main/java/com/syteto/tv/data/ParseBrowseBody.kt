/*
 * Turns a response body into a JSONObject, throwing on malformed JSON.
 */
package com.syteto.tv.data

import org.json.JSONObject

fun parseBrowseBody(response: HttpResponse): JSONObject {
    return JSONObject(response.body)
}
