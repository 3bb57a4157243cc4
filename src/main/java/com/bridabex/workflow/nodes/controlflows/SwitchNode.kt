package com.bridabex.workflow.nodes.controlflows

import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nodeDynamicType
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.workflow.node.NodeAction
import app.workflow.node.withOutcomes
import kotlin.reflect.typeOf

/**
 * Represents a SwitchNode in a workflow.
 *
 * This class is responsible for evaluating a set of switch cases, each of which is a condition that, when met, leads to
 * a specific outcome. In [SwitchMode.MatchFirst] mode the first matching case determines the outcome; in
 * [SwitchMode.MatchAny] mode every matching case does.
 *
 * @property nodeProperties The properties this node was created with.
 */
class SwitchNode(
    override val nodeProperties: NodeProperties
) : Node, DynamicType<SwitchNode> by nodeDynamicType({}) {
    /**
     * A property holding a list of switch cases.
     */
    var cases: List<SwitchCase> by SwitchNodeCasesDelegate(null, state, this, null, ListSerializer(SwitchCase.serializer()), true)

    /**
     * A property holding the mode of the switch.
     */
    var mode: SwitchMode by SwitchNodeModeDelegate(null, state, this, SwitchMode.MatchFirst, SwitchMode.serializer(), true)

    /**
     * Companion object for creating nodes of this type.
     */
    companion object : NodeBuilder by NodeBuilder.create("Switch", ::SwitchNode)

    /**
     * Evaluates the conditions of the switch cases and completes with the names of the matching cases as outcomes.
     *
     * @param context The workflow execution context the conditions are evaluated against.
     */
    override suspend fun trigger(context: WorkflowExecutionContext): NodeAction = when (mode) {
        // Cases are tried in list order and evaluation stops at the first true condition, so later
        // conditions are never evaluated.
        SwitchMode.MatchFirst -> {
            // Each condition must evaluate to a Boolean; any other result makes the cast throw.
            val case = cases.firstOrNull { case ->
                EvaluatorRegistry.default.getEvaluator(case.condition.syntax)
                    .evaluate(case.condition, context, typeOf<Boolean>()) as Boolean
            }
            // With no match the outcome set is empty.
            withOutcomes(outcomes = setOfNotNull(case?.name))
        }

        // Every condition is evaluated, even after one has already matched.
        SwitchMode.MatchAny -> {
            val matchingCases = cases.filter { case ->
                EvaluatorRegistry.default.getEvaluator(case.condition.syntax)
                    .evaluate(case.condition, context, typeOf<Boolean>()) as Boolean
            }
            // Cases sharing a name yield one outcome; with no match the set is empty.
            withOutcomes(outcomes = matchingCases.map { it.name }.toSet())
        }
    }

    /**
     * A named case whose condition decides whether the case matches.
     */
    @Serializable
    data class SwitchCase(
        val name: String,
        val condition: Expression<Boolean>
    )

    /**
     * Decides whether only the first matching case or every matching case becomes an outcome.
     */
    @Serializable
    enum class SwitchMode {
        /**
         * Stored by constant name, so renaming a constant breaks saved state.
         */
        MatchFirst, MatchAny
    }
}
