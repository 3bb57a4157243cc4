/*
 * Evaluates a stored condition and branches a workflow on it. trigger builds an Expression from
 * the syntax and expression state values, asks the evaluator registered for that syntax for a
 * Boolean, stores the result in the value output, and returns the true or false outcome to match.
 * The companion's create builds a node definition whose state JSON holds the keys these properties
 * read.
 */
package com.bridabex.workflow.nodes.controlflows

import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.falseOutcome
import app.workflow.node.trueOutcome
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.models.rawState
import com.bridabex.workflow.core.runtime.models.rawStateOrNull
import korlibs.template.dynamic.DynamicTypeScope
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.put
import kotlin.reflect.typeOf

class IfElseNode(override val nodeProperties: NodeProperties) : Node, DynamicType<IfElseNode> {
    /**
     * Only value is registered, so value is the one property this dynamic shape adds.
     */
    private val shapeDelegate = nodeDynamicType<IfElseNode> { register(IfElseNode::value) }

    /** Evaluator syntax, stored under the "inputMethod" state key. */
    val syntax: String by rawState("inputMethod")

    val expression: String? by rawStateOrNull()

    var value: Boolean by rawOutput()

    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction {
        val condition = Expression<Any>(syntax, expression.toString())
        // Any evaluator result that is not a Boolean makes this cast throw, so no outcome is
        // returned.
        val result = EvaluatorRegistry.instance.getEvaluator(condition.syntax)
            .evaluate(condition, context, typeOf<Boolean>()) as Boolean

        return if (result) {
            // value always matches the branch taken, so later nodes can read the decision.
            value = true

            trueOutcome()
        } else {
            value = false

            falseOutcome()
        }
    }

    companion object : NodeBuilder by NodeBuilder.create("IfElse", ::IfElseNode) {
        fun create(id: String, name: String, expression: Expression<*>, externalId: String?) =
            NodeDefinition(
                id,
                IfElseNode.type,
                name,
                Node.buildStateJson(NodeMetaData()) {
                    put("expression", expression.expression)
                    // This "inputMethod" key is the one syntax reads, so create and trigger must
                    // keep the same key.
                    put("inputMethod", expression.syntax)
                },
                externalId
            )
    }

    /**
     * Reads the shape from shapeDelegate, so value stays registered in one place.
     */
    override val DynamicTypeScope.__dynamicShape
        get() = with(shapeDelegate) { __dynamicShape }
}
