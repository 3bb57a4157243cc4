/*
 * Resolves a product for a workflow in two passes. On the first trigger no product input is
 * present, so the node evaluates its product-id expression, asks the injected requester for a
 * database lookup and returns a blocked action. When the result is later supplied through the
 * companion's input builder, the next trigger stores it in the product output and emits the found
 * or not-found outcome. The companion also builds node definitions and publishes outcome, output
 * and state metadata. The nested serializable classes carry the product data that is exposed for
 * dynamic lookup.
 */
package com.telrevio.scanprintworkflow.nodes

import app.workflow.node.NodeAction
import app.workflow.node.blockedAction as blocked
import app.workflow.node.withOutcomeNames
import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutputOrNull
import com.bridabex.workflow.core.runtime.models.rawState
import app.taskstate.NodeDefinition
import korlibs.template.dynamic.DynamicType
import korlibs.template.RawString
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.reflect.typeOf

class ProductLookupNode(override val nodeProperties: NodeProperties) :
    Node,
    KoinComponent,
    DynamicType<ProductLookupNode> by nodeDynamicType({
        /**
         * Only the expression and the output are registered for dynamic access; the injected
         * requester is not.
         */
        register(ProductLookupNode::productIdExpression, ProductLookupNode::product)
    }) {
    // Resolved lazily through Koin, so a WorkflowExecutionRequester must be bound before the first
    // trigger runs.
    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()

    // State parameter - workflow builder can set this
    val productIdExpression: Expression<String> by rawState()

    // Output - runtime result
    var product: Product? by rawOutputOrNull()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A null wrapper means no lookup result has arrived yet, while a wrapper holding a null
        // product means the lookup found nothing; the wrapper keeps these two cases apart.
        val productWrapper = getInput<ProductWrapper?>(executionContext, KEY_INPUT_PRODUCT_WRAPPER)

        if (productWrapper != null) {
            // Product supplied as input - emit the matching outcome
            product = productWrapper.product
            // For example, resuming with input(null) stores a null product and emits
            // PRODUCT_NOT_FOUND.
            return withOutcomeNames(if (productWrapper.product != null) FOUND else NOT_FOUND)
        } else {
            // Lookup product using the expression
            val expression = productIdExpression
            // The evaluator is chosen by the expression's syntax, and the result is requested as a
            // String.
            val productId: String =
                EvaluatorRegistry.instance
                    .getEvaluator(expression.syntax)
                    .evaluate(expression, executionContext, typeOf<String>())
            // Each trigger without input sends a new request, so the node relies on the result
            // being delivered as input before it is triggered again.
            workflowExecutionRequester.request(executionContext.runner, WorkflowRequest.LookupProductFromDB(productId))
            // Wait until the lookup result is delivered as input
            return blocked()
        }
    }

    companion object :
        NodeBuilder by NodeBuilder.create(
            type = "ProductLookup",
            builder = { nodeProperties -> ProductLookupNode(nodeProperties) }
        ),
        NodeMetadataProvider {
        // These strings serve both as the emitted outcome names and as the list published in
        // outcomes, so renaming one changes both.
        const val FOUND = "PRODUCT_FOUND"
        const val NOT_FOUND = "PRODUCT_NOT_FOUND"
        // Shared by input() and by trigger's getInput call, so the two must use the same key.
        private const val KEY_INPUT_PRODUCT_WRAPPER = "KEY_INPUT_PRODUCT_WRAPPER"

        override val nodeType get() = ProductLookupNode.type

        override val outcomes get() = listOf(FOUND, NOT_FOUND)

        override val outputs get() =
            buildJsonObject {
                put("product", Product::class.toJsonElement())
            }

        override val state get() =
            buildJsonObject {
                put("productIdExpression", Expression.toStateParamMetaData(true, true))
            }

        // Serializes the expression into the state under the property's own name, which is the
        // same key that the state metadata publishes.
        fun definition(
            id: String,
            name: String = id,
            productId: Expression<String>
        ): NodeDefinition =
            NodeDefinition(
                id = id,
                type = ProductLookupNode.type,
                name = name,
                state =
                    Node.buildStateJson(NodeMetaData(name = name)) {
                        put(ProductLookupNode::productIdExpression.name, Json.encodeToJsonElement(productId))
                    }
            )

        // Wraps even a null product, so passing null still resumes the node with NOT_FOUND instead
        // of starting another lookup.
        fun input(product: Product?): NodeInputs =
            NodeInputs(
                mapOf(
                    KEY_INPUT_PRODUCT_WRAPPER to ProductWrapper(product)
                )
            )
    }

    // Private, so inputs of this shape can only be built through input().
    private data class ProductWrapper(
        val product: Product?
    )

    // Every property is registered for dynamic access, together with a toJson entry that returns
    // the encoded product.
    @Serializable
    data class Product(
        val key: String,
        val caption: String,
        val description: String?,
        val department: String?,
        val barcode: String,
        val sku: String?,
        val size: String?,
        val color: String?,
        val isRemoved: Boolean,
        val prices: List<Price>,
        val customFields: List<CustomField>
    ) : DynamicType<Product> by DynamicType({
        register(
            Product::key,
            Product::caption,
            Product::description,
            Product::department,
            Product::barcode,
            Product::sku,
            Product::size,
            Product::color,
            Product::isRemoved,
            Product::prices,
            Product::customFields
        )
        register("toJson") { toJson() }
    }) {
        // Encodes with the shared globalJson configuration and returns a RawString rather than a
        // plain string.
        fun toJson() = RawString(LanveTiaWorkflowDI.globalJson.encodeToString(this))
    }

    // Only bestPrice and outletPrice have defaults, so they may be missing from decoded JSON; the
    // other nullable fields have no defaults and, under default settings, must be present.
    @Serializable
    data class Price(
        val currency: String,
        val originalPrice: Double?,
        val currentPrice: Double?,
        val bestPrice: Double? = null,
        val outletPrice: Double? = null,
        val discountRate: Double?,
        val startDate: String?,
        val endDate: String?,
        val order: Int?,
        val printLabel: Boolean,
        val labelTemplateKey: String?
    ) : DynamicType<Price> by DynamicType({
        register(
            Price::currency,
            Price::originalPrice,
            Price::currentPrice,
            Price::bestPrice,
            Price::outletPrice,
            Price::discountRate,
            Price::startDate,
            Price::endDate,
            Price::order,
            Price::printLabel,
            Price::labelTemplateKey
        )
        register("toJson") { toJson() }
    }) {
        fun toJson() = RawString(LanveTiaWorkflowDI.globalJson.encodeToString(this))
    }

    // typeId defaults to 1 when it is absent from decoded JSON.
    @Serializable
    data class CustomField(
        val key: String,
        val name: String,
        val value: String,
        val typeId: Int = 1
    ) : DynamicType<CustomField> by DynamicType({
        /**
         * Unlike Product and Price, this class has no registered toJson entry, so its toJson is
         * callable only from Kotlin.
         */
        register(CustomField::key, CustomField::name, CustomField::value, CustomField::typeId)
    }) {
        fun toJson() = RawString(LanveTiaWorkflowDI.globalJson.encodeToString(this))
    }
}
