package app.dispatch

object IteratorFunction : Function1<ItemSequence, Iterator<Any?>> {
    /**
     * Hands back the sequence's own iterator so it can be passed as a function.
     */
    override fun invoke(p1: ItemSequence): Iterator<Any?> {
        return p1.iterator()
    }
}
