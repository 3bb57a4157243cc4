package com.bridabex.workflow.core.expression

/**
 * This class is used for storing available evaluators and should be used to request an evaluator based on syntax.
 */
class EvaluatorRegistry {
    /**
     * A Map where the key specifies the syntax name and the value specifies the evaluator.
     */
    private val evaluators = LinkedHashMap<String, ExpressionEvaluator>()

    /**
     * Returns the evaluator for [syntax] name
     * @param syntax The syntax name for which the evaluator is required
     * @return An instance of [ExpressionEvaluator] for the specified syntax
     */
    fun getEvaluator(syntax: String): ExpressionEvaluator {
        // Lookup is exact and case-sensitive; an unregistered syntax throws IllegalStateException.
        return evaluators[syntax] ?: error("Evaluator with syntax $syntax is not supported")
    }

    /**
     * Registers the evaluator for a syntax
     * @param syntax The name of the syntax
     * @param evaluator An instance of [ExpressionEvaluator] for the syntax
     */
    fun register(syntax: String, evaluator: ExpressionEvaluator) {
        // Registering an existing syntax replaces the earlier evaluator.
        this.evaluators[syntax] = evaluator
    }

    /**
     * default is one shared instance, so registering on it changes lookups for every user.
     */
    companion object {
        /**
         * The default instance of [EvaluatorRegistry] with default registration of evaluators
         */
        private val defaultInstance = EvaluatorRegistry().apply {
            // "Liquid" must match the string used by toLiquidExpression, since lookups compare
            // exact text.
            register("Liquid", LiquidExpressionEvaluator())
            register(LiteralEvaluator.syntax, LiteralEvaluator())
        }

        /**
         * The default instance of [EvaluatorRegistry] with default registration of
         * evaluators
         */
        val default
            get() = defaultInstance
        val instance
            get() = defaultInstance
    }
}
