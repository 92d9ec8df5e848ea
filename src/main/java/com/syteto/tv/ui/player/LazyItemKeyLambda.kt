/*
 * Adapts a two-argument key function into a per-index lambda over items.
 */
package com.syteto.tv.ui.player

internal fun lazyItemKeyLambda(key: (Int, Any) -> Any, items: List<Any>): (Int) -> Any = { index -> key(index, items[index]) }
