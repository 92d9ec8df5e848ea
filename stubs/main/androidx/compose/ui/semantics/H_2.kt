// O2 stand-in for R8's outline class `androidx.compose.ui.semantics.H_2` (unrelated outlined snippets):
// the composer group steps and string steps callers use.
package androidx.compose.ui.semantics

import androidx.compose.runtime.Composer

object H_2 {
    /** end the group (or node, when [node]); startReplaceGroup(key); rememberedValue() */
    @JvmStatic
    fun f(composer: Composer, node: Boolean, key: Int): Any? {
        end(composer, node)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** end the group (or node, when [node]); startReplaceGroup(key); changedInstance(value) */
    @JvmStatic
    fun x(composer: Composer, node: Boolean, key: Int, value: Any?): Boolean {
        end(composer, node)
        composer.startReplaceGroup(key)
        return composer.changedInstance(value)
    }

    /** Closes three groups or nodes in turn, one per flag: true ends a node, false a replace group. */
    @JvmStatic
    fun r(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        end(composer, first)
        end(composer, second)
        end(composer, third)
    }

    /** checkNotNull(event, name); the event's type is [type] (Compose's KeyEventType: 2 KeyDown, 1 KeyUp). */
    @JvmStatic
    fun v(event: android.view.KeyEvent?, name: String, same: android.view.KeyEvent?, type: Int): Boolean {
        checkNotNull(event) { name }
        return when (type) {
            2 -> same!!.action == android.view.KeyEvent.ACTION_DOWN
            1 -> same!!.action == android.view.KeyEvent.ACTION_UP
            else -> false
        }
    }

    private fun end(composer: Composer, node: Boolean) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }

    /** sb.append(value).append(tail).toString() */
    @JvmStatic
    fun l(sb: StringBuilder, value: Any?, tail: String): String {
        sb.append(value)
        sb.append(tail)
        return sb.toString()
    }

    /** "$value$tail" */
    @JvmStatic
    fun h(value: Int, tail: String): String = "$value$tail"

    /** "$head$value" */
    @JvmStatic
    fun i(head: String, value: Int): String = "$head$value"

    /** checkNotNullParameter(value, name); then event's type is [type] (2 KeyDown, 1 KeyUp), as G.c_2.H. */
    @JvmStatic
    fun v(value: Any?, name: String, event: android.view.KeyEvent, type: Int): Boolean {
        requireNotNull(value) { "Parameter specified as non-null is null: parameter $name" }
        return G.c_2.H(event) == type
    }

    /** endReplaceGroup(); modifier.onFocusChanged(onFocusChanged); startReplaceGroup(key) (the group the next remember opens) */
    @JvmStatic
    fun d(composer: Composer, node: Boolean, modifier: androidx.compose.ui.Modifier, onFocusChanged: (Any?) -> Unit, key: Int): androidx.compose.ui.Modifier {
        end(composer, node)
        composer.startReplaceGroup(key)
        return androidx.compose.ui.focus.c_2.w(modifier) { onFocusChanged(it) }
    }
}
