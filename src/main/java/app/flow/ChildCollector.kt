package app.flow

/**
 * What a flow's render gets besides its state: the [sink] its rendering sends events to, and the
 * child flows started while rendering, which the [parent] runner keeps.
 */
class ChildCollector(val sink: (Any) -> Unit, val parent: FlowRunner) {
    val children = mutableListOf<FlowRunner>()
}
