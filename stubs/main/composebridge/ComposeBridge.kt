// The one shared bridge of the tree (GUIDE, "Compiled-form code"): compiled-form Kotlin code, which
// holds a Composer but is not itself @Composable, runs a composable lambda with that composer. A
// `@Composable () -> Unit` is a `(Composer, Int) -> Unit` at run time.
package composebridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ComposeBridge {
    /** Runs [content] in [composer]'s current group; [changed] is its `$changed` (0: compose fully). */
    @JvmStatic
    fun run(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(requireNotNull(composer), changed)
    }
}
