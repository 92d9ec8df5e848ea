/*
 * Route carrying a ViewAllSpec; its string form is labelled ViewAll.
 */
package com.syteto.tv

import com.syteto.tv.ui.browse.ViewAllSpec

data class ViewAllAction(val spec: ViewAllSpec) : Route {
    override fun toString() = "ViewAll(spec=$spec)"
}
