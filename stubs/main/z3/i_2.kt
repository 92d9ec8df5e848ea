// O2 stand-in for `z3.i_2`, the standard library's SuspendLambda (kotlin.coroutines.jvm.internal,
// internal there): the base of a compiled-form coroutine body. The body is its own continuation:
// each resume runs invokeSuspend again with the Result, and its end (a value or a throw) resumes the
// completion it was created with.
package z3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class i_2(val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        (completion as Continuation<Any?>).resumeWith(outcome)
    }
}
