/*
 * Packs the data for one of three deferred actions into a single function object and runs the
 * matching action when it is invoked with one argument. The constructor picked sets kind to 0, 1
 * or 2, and invoke branches on kind, casting the shared source, handler and target fields back to
 * the types that constructor accepted. Kinds 0 and 2 register list items on the scope argument and
 * return Unit. Kind 1 ignores its argument and returns a new HomeDisposableEffect.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.A_2
import androidx.compose.foundation.lazy.k_2
import androidx.compose.runtime.internal.h
import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.C_2
import com.syteto.tv.DispatchLambda
import com.syteto.tv.ui.home.HomeDisposableEffect
import com.syteto.tv.ui.sources.SourceListItems

class DetailContentLambda4 : Function1<Any?, Any?> {
  @JvmField val kind: Int
  @JvmField val source: Any?
  @JvmField val enabled: Boolean
  @JvmField val handler: Any?
  @JvmField val target: Any?

  constructor(source: ArrayList<*>, enabled: Boolean, handler: Function1<*, *>, target: C_2) {
    this.kind = 2
    this.source = source
    this.enabled = enabled
    this.handler = handler
    this.target = target
  }

  /**
   * The casts here hold only because each constructor sets kind together with matching field
   * types; a kind paired with other field types would throw ClassCastException.
   */
  override fun invoke(scopeValue: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = scopeValue as A_2
        val list = kotlin.collections.o.O0(source as List<*>, 12)
        val keyLambda = DispatchLambda(6)
        val size = list.size
        val itemKey = ItemKeyLambda3(keyLambda, list)
        val contentType = ContentTypeLambda(list)
        val focusRequester = target as C_2
        val onClick = handler as Function1<*, *>
        val itemContent = ItemContentLambda(list, enabled, focusRequester, onClick)
        val content = h(-1091073711, true, itemContent)
        (scope as k_2).t(size, itemKey, contentType, content)
        return Unit
      }
      1 -> {
        // The fields go to HomeDisposableEffect as source, target and then handler, after enabled.
        val second = target as p0_2
        val third = handler as p0_2
        val first = source as p0_2
        return HomeDisposableEffect(enabled, first, second, third)
      }
      else -> {
        val scope = scopeValue as A_2
        val items = source as ArrayList<*>
        val size = items.size
        val onClick = handler as Function1<*, *>
        val focusRequester = target as C_2
        val itemContent = SourceListItems(items, enabled, onClick, focusRequester)
        A_2.a(scope, size, null, h(-1453624567, true, itemContent), 6)
        return Unit
      }
    }
  }

  /**
   * This constructor takes target before handler, while the kind 2 constructor takes handler
   * before target; both store them in the same fields.
   */
  constructor(source: List<*>, enabled: Boolean, target: C_2, handler: Function1<*, *>) {
    this.kind = 0
    this.source = source
    this.enabled = enabled
    this.target = target
    this.handler = handler
  }

  constructor(enabled: Boolean, source: p0_2, target: p0_2, handler: p0_2) {
    this.kind = 1
    this.enabled = enabled
    this.source = source
    this.target = target
    this.handler = handler
  }
}
