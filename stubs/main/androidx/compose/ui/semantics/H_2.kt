// O2 stand-in for R8's outline class `androidx.compose.ui.semantics.H_2` (unrelated outlined snippets):
// the composer group steps and string steps callers use.
package androidx.compose.ui.semantics

import androidx.compose.runtime.Composer

object H_2 {
    /** endReplaceGroup(); startReplaceGroup(key); rememberedValue() */
    @JvmStatic
    fun f(composer: Composer, end: Boolean, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** endReplaceGroup(); startReplaceGroup(key); changedInstance(value) */
    @JvmStatic
    fun x(composer: Composer, end: Boolean, key: Int, value: Any?): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(value)
    }

    /** Closes a group, then a node, then (when [third]) another node: the flags say node (true) or group (false). */
    @JvmStatic
    fun r(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        end(composer, first)
        end(composer, second)
        end(composer, third)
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
}
