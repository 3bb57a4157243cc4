/*
 * Defines a workflow node that waits until an action name arrives as input and then passes that
 * name on as its outcome. Its `actions` list is read from the node's state by `RawStateDelegate`
 * under the key "actions", with no expression evaluation. The companion registers the node type
 * "AwaitAction" and publishes its metadata: eight outcome names, an `actions` state parameter and
 * no outputs. It also offers `definition()` to build a `NodeDefinition` that carries the actions,
 * and `input()` to build the `NodeInputs` that `trigger()` reads back.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.withOutcomeNames

class AwaitActionNode(
        override val nodeProperties: NodeProperties
) : Node, DynamicType<AwaitActionNode> by nodeDynamicType({ register(AwaitActionNode::actions) }) {
    // A null property name makes the delegate use "actions" as the key. With no default, a missing
    // or undecodable entry throws "property actions required" on read.
    val actions: List<Action> by RawStateDelegate(null, state, this, null, ListSerializer(Action.serializer()), false)

  @Serializable
  data class Action(
    val key: String,
    val label: String,
    val actionName: String,
    val showOnUi: Boolean,
    val printerButton: String
  )
  override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
    // With no input under `KEY_ACTION` the node stays blocked. For example, `input("Print")` makes
    // trigger pass "Print" to `withOutcomeNames` as given.
    val actionName = getInput<String>(executionContext, KEY_ACTION) ?: return blockedAction()
    return withOutcomeNames(actionName)
  }
  // region meta data
  companion object : NodeBuilder by NodeBuilder.create("AwaitAction", ::AwaitActionNode), NodeMetadataProvider {
    /**
     * `input()` writes and `trigger()` reads under this one key, so both must keep using it.
     */
    private const val KEY_ACTION = "KEY_ACTION"

    override val nodeType: String
      get() = type

    override val outcomes: List<String>
      get() = listOf(
        "Proceed",
        "Abort",
        "Back",
        "Print",
        "Scan",
        "Retry",
        "Skip",
        "Exit"
      )
    override val state: JsonObject
      get() = buildJsonObject {
        put(
          "actions", Action.toStateParamMetaData(
            false,
            false
          )
        )
      }
    override val outputs: Nothing?
      get() = null
    /**
     * Actions default to an empty list. They are encoded as a JSON array into the state built from
     * `metaData`, under the same "actions" key the delegate reads.
     */
    fun definition(id: String, metaData: NodeMetaData, actions: List<Action> = emptyList()) = NodeDefinition(
        id,
        type,
        metaData.name,
        Node.buildStateJson(metaData){put("actions", Json.encodeToJsonElement(actions))},
        metaData.externalId
    )
    fun input(actionName: String): NodeInputs {
      return NodeInputs(mapOf(KEY_ACTION to actionName))
    }
  }
}
