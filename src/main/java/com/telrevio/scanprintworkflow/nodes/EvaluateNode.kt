/*
 * Runs one expression through the evaluator registered for its syntax and exposes the string
 * result as the node's "value" output. The companion builds node definitions whose state holds
 * "syntax" and "expression", the same keys its state metadata declares as required. It also
 * describes the node's single "Done" outcome and its "value" output.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.syntaxStateParamMetaData
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutputOrNull
import com.bridabex.workflow.core.runtime.models.rawState
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import kotlin.reflect.typeOf

/**
 * Only value is registered with nodeDynamicType; syntax and expression are read from state but not
 * registered.
 */
class EvaluateNode(override val nodeProperties: NodeProperties) :
    Node,
    DynamicType<EvaluateNode> by nodeDynamicType({ register(EvaluateNode::value) }) {

    // Falls back to "Liquid" when no syntax is given, and selects the evaluator in trigger.
    val syntax: String by rawState(defaultValue = "Liquid")
    // Has no default, which matches its required flag in the state metadata.
    val expression: String by rawState()

    var value: String?
            by rawOutputOrNull()

    // Evaluates the expression with the evaluator for its syntax and stores the result as output.
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        val handler = EvaluatorRegistry.default.getEvaluator(syntax)

        // The result is cast with as String?, so a null result leaves value null, while a
        // non-String result throws ClassCastException.
        value = handler.evaluate(Expression(syntax,expression), executionContext, typeOf<String>()) as String?
        return doneOutcome()
    }

    companion object :
        NodeBuilder by NodeBuilder.create("Evaluate", ::EvaluateNode),
        NodeMetadataProvider {

        /**
         * syntax is nullable here, and passing null writes a JSON null under "syntax" rather than
         * leaving the key out.
         */
        fun definition(
            id: String,
            name: String = id,
            syntax: String? = "Liquid",
            expression: String,
        ): NodeDefinition =
            NodeDefinition(
                id = id,
                type = type,
                name = name,
                state = Node.buildStateJson(NodeMetaData(name = name)) {
                    put("syntax", syntax)
                    put("expression", expression)
                }
            )

        override val nodeType: String
            get() = type

        override val outcomes: List<String>
            get() = listOf("Done")

        override val outputs: JsonObject
            get() = buildJsonObject {
                // The key matches the value property that trigger writes.
                put("value", String::class.toJsonElement())
            }

        override val state: JsonObject
            get() = buildJsonObject {
                put("syntax", syntaxStateParamMetaData(required = true))
                put("expression", String::class.toStateParamMetaData(required = true))
            }

    }
}
