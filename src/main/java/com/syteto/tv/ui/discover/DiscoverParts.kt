package com.syteto.tv.ui.discover

import com.syteto.tv.data.HomeItem

/** A title of Discover's paged grids, as the grid's key and content-type lambdas name it. */
typealias MultimediaItem = HomeItem
