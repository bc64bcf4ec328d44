package unnamed

/** One step of the start-up chain; it calls proceed when done and the flow enters the next step. */
interface WorkFlowNode {
    fun shouldShow(): Boolean
    fun enter(workFlow: WorkFlow)
    fun proceed(workFlow: WorkFlow) = workFlow.next()
}

/** Runs its nodes in order, skipping those that need not show, then calls onFinish once. */
class WorkFlow(private val nodes: List<WorkFlowNode>, private val onFinish: () -> Unit) {
    private var index = -1

    fun start() = next()

    fun next() {
        while (++index < nodes.size) {
            if (nodes[index].shouldShow()) return nodes[index].enter(this)
        }
        if (index == nodes.size) onFinish()
    }
}
