package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import app.taskstate.NodeDefinition
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import korlibs.template.dynamic.DynamicType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayMediaNode(override val nodeProperties: NodeProperties) : Node, KoinComponent,
  DynamicType<PlayMediaNode> by nodeDynamicType({}) {
  private val workflowExecutionRequester: WorkflowExecutionRequester by inject()
  private val mediaKey by rawState<Expression<String>>()

  override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
    val requester = workflowExecutionRequester
    val runner = executionContext.runner
    // Keep the expression in its own local first, because the next local named mediaKey shadows
    // the property. The cast below throws when the evaluator returns null or a non-String value.
    val expression = mediaKey
    // Resolve the evaluator registered for the expression's type and evaluate it to a String
    val mediaKey = EvaluatorRegistry.instance.getEvaluator(expression.syntax)
      .evaluate(expression, executionContext, typeOf<String>()) as String
    requester.request(
      runner,
      WorkflowRequest.PlayMedia(mediaKey = mediaKey),
    )
    // This is the only outcome trigger ever returns. It matches the single "Done" entry listed by
    // getOutcomes.
    return doneOutcome()
  }

  companion object : NodeBuilder by NodeBuilder.create("PlayMedia", ::PlayMediaNode),
    NodeMetadataProvider {
    /**
     * Creates a definition for a node that requests playback of the media identified by
     * [mediaKey].
     *
     * @param id A unique identifier for this node instance
     * @param name Optional descriptive name for the node. Defaults to id if not provided
     * @param mediaKey An [Expression] that evaluates to the media key sent with the play request
     * @return A configured [NodeDefinition] with serialized state containing the media key
     */
    @Suppress("unused")
    fun definition(
      id: String,
      name: String = id,
      mediaKey: Expression<String>
    ): NodeDefinition = NodeDefinition(
      id = id,
      type = type,
      name = name,
      state = Node.buildStateJson(NodeMetaData(name)) {
        // This key must match the "mediaKey" entry declared in getState and the property read in
        // trigger.
        put("mediaKey", Json.encodeToJsonElement(mediaKey))
      }
    )

    override val nodeType: String get() = type

    /**
     * Must stay in step with trigger, which always finishes with doneOutcome.
     */
    override val outcomes: List<String> get() = listOf("Done")

    /**
     * This node produces no outputs, so it reports null instead of a list.
     */
    override val outputs: Nothing? get() = null

    override val state: JsonObject get() = buildJsonObject {
      put("mediaKey", Expression.toStateParamMetaData(true, true))
    }
  }
}
