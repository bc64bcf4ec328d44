package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SharedFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val onSubscriptionAction: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> by upstream {
    suspend fun onSubscription() {
        // The action emits through a SafeCollector wrapping upstream. It is released even if the
        // action throws.
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            onSubscriptionAction(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
        // Nested upstream actions run after this one, with the innermost running last.
        if (upstream is SharedFlowCollector<*>) {
            upstream.onSubscription()
        }
    }
}
