package com.syteto.tv.ui.detail

/** Returns null for every item. */
val VoidLambdaInstance: (Any?) -> Void? = { null }
