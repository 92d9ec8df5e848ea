/*
 * Wraps one HomeItem as a Route, compared by that item through data-class equality.
 */
package com.syteto.tv

import com.syteto.tv.data.HomeItem

data class Detail(val item: HomeItem): com.syteto.tv.Route
