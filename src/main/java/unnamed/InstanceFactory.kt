/*
 * A zero-argument function object that builds a new Instance on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object InstanceFactory : Lambda<Instance>(0), () -> Instance {
    override fun invoke(): Instance {
        return Instance()
    }

}

class Instance
