/*
 * Picks one price from a product that an expression yields and stores it as the node's
 * "selectedPrice" output. trigger evaluates productExpression to a JSON string, decodes a product,
 * reads pricing settings from workflow variables and passes them to selectProductPrice. Helpers
 * first sort prices into priority order, by order value or by newest start date, and a filter then
 * takes the first match, so each rule picks by position. Every path ends in the single "Done"
 * outcome, whether or not a price was found.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.LanveTiaUtils
import com.telrevio.scanprintworkflow.utils.getVariable
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import korlibs.template.dynamic.DynamicType
import kotlin.reflect.typeOf

class EvaluateProductPriceNode(override val nodeProperties: NodeProperties) : Node,
    DynamicType<EvaluateProductPriceNode> by nodeDynamicType({
        /**
         * Only selectedPrice is registered with nodeDynamicType; productExpression is not.
         */
        register(EvaluateProductPriceNode::selectedPrice)
    }) {

    private val productExpression: Expression<String> by RawStateDelegate(null, state, this, null, Expression.serializer(String.serializer()), false)

    // Stored in the node's output with no serializer and evaluateOnRead false, so it is kept and
    // read back as plain Price JSON, and assigning null removes the "selectedPrice" entry.
    var selectedPrice: ProductLookupNode.Price? by RawOutputOrNullDelegate(null, output, null, this, null, false)

    companion object : NodeBuilder, NodeMetadataProvider {
        // Binds the type string "EvaluateProductPrice" to this constructor; type and createNode
        // both delegate to this builder.
        private val builder = NodeBuilder.create("EvaluateProductPrice") { nodeProperties ->
            EvaluateProductPriceNode(nodeProperties)
        }

        override val outcomes: List<String>
            get() = listOf("Done")

        override val nodeType: String
            get() = type

        override val outputs: JsonObject
            get() = buildJsonObject {
                put("selectedPrice", ProductLookupNode.Price::class.toJsonElement())
            }

        override val state: JsonObject
            get() = buildJsonObject {
                put("productExpression", Expression.toStateParamMetaData(true, true))
            }

        // Writes the serialized expression into state under "productExpression", the key matching
        // the property read at run time, and copies the metadata's externalId.
        fun definition(id:String, metaData: NodeMetaData, productExpression: Expression<ProductLookupNode.Product?>): NodeDefinition {
            return NodeDefinition(
                id, type, metaData.name, Node.buildStateJson(metaData) {
                    put("productExpression", Json.encodeToJsonElement(productExpression))
                }, externalId = metaData.externalId
            )
        }

        override fun createNode(nodeProperties: NodeProperties): Node = builder.createNode(nodeProperties)

        override val type: String
            get() = builder.type

    }

    private fun selectProductPrice(
        product: ProductLookupNode.Product,
        pricingSchemeRule: PricingSchemeRule,
        allowPrintBefore: Boolean,
        allowPrintBeforeDays: Int,
        pricingDateScheme: PricingDateScheme,
        currentDate: LocalDate
    ): ProductLookupNode.Price? {
        // Only this combination moves the target forward; e.g. allowPrintBeforeDays 3 puts it
        // three days after currentDate, while currentDate is still used for end-date checks.
        val targetDate = if (allowPrintBefore && pricingDateScheme == PricingDateScheme.FUTURE_PRICING) {
            currentDate.plus(allowPrintBeforeDays, DateTimeUnit.DAY)
        } else {
            currentDate
        }
        val sortedPricesByStartDate = sortPricesByStartDate(product.prices)
        return when (pricingSchemeRule) {
            PricingSchemeRule.NO_RESTRICTION -> {
                sortPricesByOrder(product.prices).firstOrNull()
            }
            PricingSchemeRule.START_DATE_RESTRICTION -> {
                getFirstPriceBeforeTargetDate(sortedPricesByStartDate, targetDate)
            }
            PricingSchemeRule.START_AND_END_DATE_RESTRICTION -> {
                getFirstPriceWhereTargetDateAfterStartDateAndCurrentDateBeforeEndDate(sortedPricesByStartDate, targetDate, currentDate)
            }
        }
    }

    /**
     * If the price list has order values, sort them ascending else there is no sort
     */
    private fun sortPricesByOrder(prices: List<ProductLookupNode.Price>): List<ProductLookupNode.Price> {
        // Prices without an order get Int.MAX_VALUE and go last, and the stable sort keeps ties in
        // list order; e.g. orders null, 2, 1 give 1, 2, null.
        return if (prices.any { it.order != null }) {
            prices.sortedBy { it.order ?: Int.MAX_VALUE }
        } else {
            prices
        }
    }

    /**
     * Prices without a start date will be at the bottom of the sorted price list.  Prices with
     * start dates will be at the top, and ordered from most recent to least recent.
     */
    private fun sortPricesByStartDate(prices: List<ProductLookupNode.Price>): List<ProductLookupNode.Price> {
        val pricesWithoutStartDate = prices.filter { it.startDate.isNullOrEmpty() }
        val pricesWithStartDate = prices.filter { !it.startDate.isNullOrEmpty() }
        // A start date that is present but unparseable gives a null key, which sorts after every
        // parseable date but before the prices without one.
        return pricesWithStartDate.sortedByDescending { parseDate(it.startDate) } + pricesWithoutStartDate
    }

    private fun getFirstPriceBeforeTargetDate(
        sortedPrices: List<ProductLookupNode.Price>,
        targetDate: LocalDate
    ): ProductLookupNode.Price? {
        // With dates newest first, the first match is the latest price already started by
        // targetDate, and prices without a parseable start date always match as fallbacks. E.g.
        // starts in 2 days and 10 days ago, target today: the 10-day price wins; with target 3
        // days ahead the 2-day price wins.
        return sortedPrices.firstOrNull { price ->
            val startDate = parseDate(price.startDate)
            startDate == null || startDate <= targetDate
        }
    }

    private fun getFirstPriceWhereTargetDateAfterStartDateAndCurrentDateBeforeEndDate(
        sortedPrices: List<ProductLookupNode.Price>,
        targetDate: LocalDate,
        currentDate: LocalDate
    ): ProductLookupNode.Price? {
        return sortedPrices.firstOrNull { price ->
            val startDate = parseDate(price.startDate)
            val endDate = parseDate(price.endDate)

            // A price with only one of the two dates never matches. The end is compared with
            // currentDate, not targetDate; e.g. current day 0, target day 3, a price from day 2 to
            // day 10 matches.
            when {
                startDate == null && endDate == null -> true
                startDate != null && targetDate >= startDate &&
                        endDate != null && currentDate <= endDate -> true

                else -> false
            }
        }
    }

    // Null input and any text LocalDate.parse rejects both give null, so malformed dates act like
    // absent ones.
    private fun parseDate(date: String?): LocalDate? {
        return try {
            date?.let { LocalDate.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {

        val productExpression = this.productExpression
        val dataEvaluator = EvaluatorRegistry.default.getEvaluator(productExpression.syntax)
        val expressionResult = dataEvaluator.evaluate<String>(
            expression = productExpression,
            context = executionContext,
            resultType = typeOf<String>()
        )

        // A JSON null result decodes to null; text that is not product JSON throws out of trigger.
        val product = LanveTiaWorkflowDI.globalJson.decodeFromString<ProductLookupNode.Product?>(expressionResult)

        // With no product or no prices, selectedPrice is left unchanged and the node still ends in
        // Done.
        if (product != null && product.prices.isNotEmpty()) {
            val pricingSchemeRule = PricingSchemeRule.fromString(executionContext.getVariable("PRICING_SCHEME_RULE")?.value)

            // This rule ignores dates, so the date variables are not read for it.
            if (pricingSchemeRule == PricingSchemeRule.NO_RESTRICTION) {
                selectedPrice = sortPricesByOrder(product.prices).firstOrNull()
                return doneOutcome()
            }

            // toBoolean is true only for "true" in any case; a missing or non-numeric day count
            // becomes 0, so targetDate equals currentDate.
            val allowPrintBefore = executionContext.getVariable("ALLOW_PRINT_BEFORE")?.value?.toBoolean() ?: false
            val allowPrintBeforeDays = executionContext.getVariable("ALLOW_PRINT_BEFORE_DAYS")?.value?.toIntOrNull() ?: 0
            val pricingDateScheme = PricingDateScheme.fromString(executionContext.getVariable("PRICING_DATE_SCHEME")?.value)
            // A missing value parses as an empty string and fails. Both that and a malformed date
            // fall back to LanveTiaUtils.currentDate.
            val currentDate = try {
                LocalDate.parse(executionContext.getVariable("CURRENT_DATE")?.value ?: "")
            } catch (e:Exception) {
                LanveTiaUtils.getCurrentDate()
            }
            // Null when no price matches, which removes the output entry.
            selectedPrice = selectProductPrice(
                product = product,
                pricingSchemeRule = pricingSchemeRule,
                allowPrintBefore = allowPrintBefore,
                allowPrintBeforeDays = allowPrintBeforeDays,
                pricingDateScheme = pricingDateScheme,
                currentDate = currentDate
            )
            return doneOutcome()
        }

        return doneOutcome()
    }
}
