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

    /** Runs the composable call [content] in [composer]'s current group and hands back its value. */
    @JvmStatic
    fun <T> value(composer: Composer?, content: @Composable () -> T): T {
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> T).invoke(requireNotNull(composer), 0)
    }

    /**
     * A Kotlin class's `@Composable operator fun invoke()` (on the JVM `invoke(Composer, int)`), as
     * the `(Composer, Int) -> Unit` a compiled-form Java caller hands to rememberComposableLambda
     * where its own build had a content-lambda class: `ComposeBridge.lambda(new X(...)::invoke)`.
     */
    fun interface Body {
        fun invoke(composer: Composer, changed: Int)
    }

    @JvmStatic
    fun lambda(body: Body): (Composer, Int) -> Unit = { composer, changed -> body.invoke(composer, changed) }

    /** A compiled-form content lambda (a Java `Function2` of the composer and `$changed`) as the composable it is, for Kotlin to call. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun composable(content: Function2<*, *, *>): @Composable () -> Unit = content as @Composable () -> Unit

    /**
     * A compiled-form composable lambda object (the runtime's ComposableLambda, or `h`) as the
     * composable function type its Kotlin caller hands on. A cast `as @Composable …` fails at run
     * time there: the Kotlin runtime's arity check counts such an object, a Function2 first, as arity 2.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> content(lambda: Any): T = lambda as T
}
