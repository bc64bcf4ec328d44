package unnamed

import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * Holds a PermissionBuilder and a ChainTask privately and exposes neither.
 */
class ChainTaskHolder(
    private val permissionBuilder: PermissionBuilder,
    private val chainTask: ChainTask
)
