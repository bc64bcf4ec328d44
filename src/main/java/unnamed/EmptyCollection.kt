package unnamed

internal object EmptyCollection : Sequence<Nothing>, SliceableSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    /**
     * Any count yields the same empty singleton.
     */
    override fun slice(count: Int): EmptyCollection = EmptyCollection
}
