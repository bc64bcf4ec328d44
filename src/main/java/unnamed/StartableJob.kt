package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

internal class StartableJob(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : StandaloneCoroutine(context, active = false) {
    /**
     * Only creates the coroutine; the block does not run until the job is started.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    /**
     * Starting the inactive job is what first resumes the prepared block.
     */
    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
