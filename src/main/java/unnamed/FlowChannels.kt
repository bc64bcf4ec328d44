/*
 * Drains a receive channel into a flow collector, emitting elements in order; collectAll always
 * requests consumption, so the channel is cancelled however the loop ends.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T> FlowCollector<T>.collectAll(channel: ReceiveChannel<T>) = emitAllImpl(channel, true)

private suspend fun <T> FlowCollector<T>.emitAllImpl(
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    currentCoroutineContext().ensureActive()
    var cause: Throwable? = null
    try {
        for (element in channel) emit(element)
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // Non-cancellation failures are wrapped as the cause of a new CancellationException.
        if (consume) channel.cancel(cause?.let { it as? CancellationException ?: CancellationException(null, it) })
    }
}
