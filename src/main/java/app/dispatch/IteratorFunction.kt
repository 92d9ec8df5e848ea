/*
 * Wraps a sequence's iterator call as a reusable single-argument function object.
 */
package app.dispatch

object IteratorFunction : Function1<Sequence<Any?>, Iterator<Any?>> {
    override fun invoke(p1: Sequence<Any?>): Iterator<Any?> {
        return p1.iterator()
    }
}
