package com.syteto.tv.ui.detail

/** Returns null for every item. */
val NullVoidLambda: (Any?) -> Void? = { null }
