package unnamed

/**
 * Holds a TaskBuilder and a ChainTask privately and exposes neither.
 */
class ChainTaskHolder(
    private val pb: TaskBuilder,
    private val chainTask: ChainTask
)
