package unnamed

/**
 * Holds a TaskBuilder and a ChainTask privately and exposes neither.
 */
class ChainTaskHolder(
    private val pb: TaskBuilder,
    private val chainTask: ChainTask
)

typealias TaskBuilder = com.permissionx.guolindev.request.PermissionBuilder
typealias ChainTask = com.permissionx.guolindev.request.ChainTask
