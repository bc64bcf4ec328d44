/*
 * Provides a shared empty sequence: iterating it yields nothing, and slicing it with any count
 * returns the same singleton.
 */
package unnamed

internal object EmptyCollection : Sequence<Nothing>, SliceableSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    override fun slice(count: Int): EmptyCollection = EmptyCollection
}

internal interface SliceableSequence<T> : Sequence<T> { fun slice(count: Int): Sequence<T> }
/**
 * next throws because hasNext is always false.
 */
internal object EmptyIterator : Iterator<Nothing> { override fun hasNext() = false; override fun next(): Nothing = throw NoSuchElementException() }
