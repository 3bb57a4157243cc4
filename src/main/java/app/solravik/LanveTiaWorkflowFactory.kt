/*
 * Builds the scan-and-print workflow as data: node definitions, the connections between them and
 * the input variables, which createDefinition joins into one WorkflowDefinitionVersion. Control
 * runs from the barcode scan to an evaluation of the scanned data, then a product lookup keyed on
 * it, then price evaluation. A chain of IfElse checks follows, which either stops at an ErrorNode
 * with code 2, 3 or 4 or reaches the print node. Nodes pass data only through Liquid expressions
 * that read earlier outputs as Activities.<id> and settings as Variables.<name>, so the node
 * builders and the connection builders must be kept in step.
 */
package app.solravik

import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.EvaluateExpressionsNode
import com.telrevio.scanprintworkflow.nodes.EvaluateNode
import com.telrevio.scanprintworkflow.nodes.EvaluateProductPriceNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.expression.toLiquidExpression
import com.bridabex.workflow.core.expression.toLiteralExpression
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.nodes.controlflows.IfElseNode
import kotlinx.datetime.Clock
import app.taskstate.ConnectionDefinition
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion

/**
 * Node ids appear in node definitions, connections and Liquid paths such as Activities.<id>. A
 * renamed id must match in all three, or expressions resolve nothing. The engine follows a
 * connection from its destinationNodeId to its sourceNodeId.
 */
object LanveTiaWorkflowFactory {

    /**
     * This id is also written out literally in the ExtractedBarcode expression in buildScanNodes.
     * Renaming this constant alone leaves that expression reading the old id.
     */
    private const val SCAN_BARCODE_NODE_ID = "ScanBarcode"
    /**
     * The lookup node reads this node's output as Activities.ExtractedBarcode.value and uses it as
     * the product id.
     */
    private const val EXTRACTED_BARCODE_NODE_ID = "ExtractedBarcode"

    private const val PRODUCT_LOOKUP_NODE_ID = "ProductLookupNode"
    /**
     * The lookup's PRODUCT_NOT_FOUND outcome leads here, and its ErrorNode raises code 2, "Item
     * not found".
     */
    private const val ERROR_PRODUCT_NOT_FOUND_NODE_ID = "ErrorProductNotFound"
    private const val EVALUATE_PRODUCT_PRICE_NODE_ID = "EvaluateProductPriceNode"
    /**
     * This IfElse node tests whether the price evaluation left selectedPrice null. True routes to
     * the code 3 error, and False continues to ProductPriceInfo.
     */
    private const val IS_SELECTED_PRICE_EMPTY_NODE_ID = "IsSelectedPriceEmpty"
    private const val ERROR_SELECTED_PRICE_EMPTY_NODE_ID = "ErrorSelectedPriceEmpty"
    private const val PRODUCT_PRICE_INFO_NODE_ID = "ProductPriceInfo"
    /**
     * This node branches on the selected price's printLabel flag. False ends at the code 4 error.
     */
    private const val IS_PRINT_LABEL_NODE_ID = "IsPrintLabel"
    /**
     * This node branches on the PrintAfterScan variable declared in createDefinition. Its True
     * outcome leads to the print node.
     */
    private const val SHOULD_PRINT_AFTER_SCAN_NODE_ID = "ShouldPrintAfterScan"
    private const val ERROR_PRINT_LABEL_NOT_CHECKED_ID = "ErrorPrintLabelNotChecked"

    private const val PRINT_NODE_ID = "PrintNode"

    private const val AWAIT_ACTION_NODE_ID = "AwaitActionNode"
    const val SELECTED_APP_LOCALE = "SELECTED_APP_LOCALE"

    /**
     * A single connection with no outcome filter: once the scan node finishes, control moves to
     * the ExtractedBarcode evaluation.
     */
    private fun buildScanTransitions() = listOf(
        ConnectionDefinition(
            destinationNodeId = SCAN_BARCODE_NODE_ID,
            sourceNodeId = EXTRACTED_BARCODE_NODE_ID
        )
    )

    /**
     * The EvaluateNode copies the scan node's scannedData field, so later nodes read the scanned
     * barcode from ExtractedBarcode rather than from the scan node.
     */
    private fun buildScanNodes() = listOf(
        ScanBarcodeNode.definition(
            SCAN_BARCODE_NODE_ID,
            NodeMetaData(
                name = SCAN_BARCODE_NODE_ID,
                title = SCAN_BARCODE_NODE_ID,
                description = "Scan the barcode",
            )
        ),
        EvaluateNode.definition(
            EXTRACTED_BARCODE_NODE_ID,
            syntax = "Liquid",
            expression = "{{ Activities.ScanBarcode.scannedData }}"
        )
    )

    private fun buildExtractTransitions() = listOf(
        ConnectionDefinition(
            destinationNodeId = EXTRACTED_BARCODE_NODE_ID,
            sourceNodeId = PRODUCT_LOOKUP_NODE_ID
        )
    )

    /**
     * Every value is stored as a string and the type field says how to read it. For example,
     * ALLOW_PRINT_BEFORE_DAYS is "2" typed int, and PRICING_SCHEME_RULE is the NO_RESTRICTION
     * enum's value turned to text.
     */
    private fun buildInputParameters() = listOf(
        Variable(
            name = "PRICING_SCHEME_RULE",
            type = "int",
            value = PricingSchemeRule.NO_RESTRICTION.value.toString(),
            label = "Pricing Scheme Restriction"
        ),
        Variable(
            name = "ALLOW_PRINT_BEFORE",
            type = "boolean",
            value = "false",
            label = "Allow Print Before"
        ),
        Variable(
            name = "ALLOW_PRINT_BEFORE_DAYS",
            type = "int",
            value = "2",
            label = "Allow Print Before X Days"
        ),
        Variable(
            name = "PRICING_DATE_SCHEME",
            type = "string",
            value = PricingDateScheme.CURRENT_PRICING.value,
            label = "Pricing Date Scheme"
        ),
        Variable(
            name = "CURRENT_DATE",
            type = "string",
            value = "",
            label = "Current Date"
        ),
        Variable(
            name = SELECTED_APP_LOCALE,
            type = "string",
            value = "",
            label = "Selected Locale"
        ),
    )

    /**
     * The print expressions hand the selected price and the looked-up product to the printer as
     * JSON, under the keys selectedPrice and product. showPrintQuantity defaults to false, which
     * is how createDefinition calls this, so printQuantity is null. With true, the quantity comes
     * from Variables.PrintQuantity.
     */
    private fun buildPrintNode(showPrintQuantity: Boolean = false) = PrintNode.definition(
        id = PRINT_NODE_ID,
        metaData = NodeMetaData(
            title = PRINT_NODE_ID,
            description = "Print the label",
        ),
        printExpressions = listOf(
            KeyedExpression("selectedPrice", "Liquid", "{{ Activities.$EVALUATE_PRODUCT_PRICE_NODE_ID.selectedPrice.toJson() }}"),
            KeyedExpression("product", "Liquid", "{{ Activities.$PRODUCT_LOOKUP_NODE_ID.product.toJson() }}")
        ),
        printQuantity = if (showPrintQuantity) Expression.toLiquidExpression("{{ Variables.PrintQuantity }}") else null
    )

    /**
     * PRODUCT_NOT_FOUND goes to the code 2 error and PRODUCT_FOUND goes to price evaluation. The
     * emptiness check then sends True to the code 3 error, and sends False through
     * ProductPriceInfo into IsPrintLabel. Outcome strings must match what each node emits, or that
     * branch has no connection.
     */
    private fun buildLookupTransitions() = listOf(
        ConnectionDefinition(
            destinationNodeId = PRODUCT_LOOKUP_NODE_ID,
            outcome = "PRODUCT_NOT_FOUND",
            sourceNodeId = ERROR_PRODUCT_NOT_FOUND_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = PRODUCT_LOOKUP_NODE_ID,
            outcome = "PRODUCT_FOUND",
            sourceNodeId = EVALUATE_PRODUCT_PRICE_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = EVALUATE_PRODUCT_PRICE_NODE_ID,
            sourceNodeId = IS_SELECTED_PRICE_EMPTY_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = IS_SELECTED_PRICE_EMPTY_NODE_ID,
            outcome = "True",
            sourceNodeId = ERROR_SELECTED_PRICE_EMPTY_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = IS_SELECTED_PRICE_EMPTY_NODE_ID,
            outcome = "False",
            sourceNodeId = PRODUCT_PRICE_INFO_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = PRODUCT_PRICE_INFO_NODE_ID,
            sourceNodeId = IS_PRINT_LABEL_NODE_ID
        )
    )

    /**
     * These nodes cover the lookup through the printLabel check. The emptiness test compares
     * selectedPrice to null in Liquid, so when price evaluation yields no selectedPrice, the
     * workflow stops with code 3 before anything reads printLabel.
     */
    private fun buildLookupNodes() = listOf(
        ProductLookupNode.definition(
            id = PRODUCT_LOOKUP_NODE_ID,
            name = PRODUCT_LOOKUP_NODE_ID,
            productId = Expression.toLiquidExpression("{{ Activities.$EXTRACTED_BARCODE_NODE_ID.value }}"),
        ),
        ErrorNode.definition(
            id = ERROR_PRODUCT_NOT_FOUND_NODE_ID,
            displayName = ERROR_PRODUCT_NOT_FOUND_NODE_ID,
            exceptionCode = 2,
            exceptionMessage = Expression.toLiteralExpression("Item not found")
        ),
        EvaluateProductPriceNode.definition(
            id = EVALUATE_PRODUCT_PRICE_NODE_ID,
            metaData = NodeMetaData(EVALUATE_PRODUCT_PRICE_NODE_ID),
            productExpression = Expression.toLiquidExpression("{{ Activities.$PRODUCT_LOOKUP_NODE_ID.product.toJson }}")
        ),
        IfElseNode.create(
            id = IS_SELECTED_PRICE_EMPTY_NODE_ID,
            name = IS_SELECTED_PRICE_EMPTY_NODE_ID,
            expression = Expression.toLiquidExpression<Boolean>("{{ Activities.$EVALUATE_PRODUCT_PRICE_NODE_ID.selectedPrice == null }}"),
            null,
        ),
        ErrorNode.definition(
            id = ERROR_SELECTED_PRICE_EMPTY_NODE_ID,
            displayName = ERROR_SELECTED_PRICE_EMPTY_NODE_ID,
            exceptionCode = 3,
            exceptionMessage = Expression.toLiteralExpression("Price not found")
        ),
        EvaluateExpressionsNode.definition(
            id = PRODUCT_PRICE_INFO_NODE_ID,
            name = PRODUCT_PRICE_INFO_NODE_ID,
            expressions = listOf(
                KeyedExpression("selectedPrice", "Liquid", "{{ Activities.$EVALUATE_PRODUCT_PRICE_NODE_ID.selectedPrice.toJson }}")
            )
        ),
        //Check if the printLabel is checked
        IfElseNode.create(
            id = IS_PRINT_LABEL_NODE_ID,
            name = IS_PRINT_LABEL_NODE_ID,
            expression = Expression.toLiquidExpression<Boolean>("{{ Activities.$EVALUATE_PRODUCT_PRICE_NODE_ID.selectedPrice.printLabel }}"),
            null,
        ),
        ErrorNode.definition(
            id = ERROR_PRINT_LABEL_NOT_CHECKED_ID, //The price does not allow this label to be printed
            displayName = ERROR_PRINT_LABEL_NOT_CHECKED_ID,
            exceptionCode = 4,
            exceptionMessage = Expression.toLiteralExpression("Print Label Not Checked")
        ),
    )

    /**
     * IsPrintLabel True leads to the PrintAfterScan check, and False leads to the code 4 error.
     * PrintAfterScan True leads to the print node.
     */
    private fun buildPrintTransitions() = listOf(
        ConnectionDefinition(
            destinationNodeId = IS_PRINT_LABEL_NODE_ID,
            outcome = "True",
            sourceNodeId = SHOULD_PRINT_AFTER_SCAN_NODE_ID
        ),
        ConnectionDefinition(
            destinationNodeId = IS_PRINT_LABEL_NODE_ID,
            outcome = "False",
            sourceNodeId = ERROR_PRINT_LABEL_NOT_CHECKED_ID
        ),

        ConnectionDefinition(
            destinationNodeId = SHOULD_PRINT_AFTER_SCAN_NODE_ID,
            outcome = "True",
            sourceNodeId = PRINT_NODE_ID
        ),
    )

    /**
     * Variables.PrintAfterScan is declared in createDefinition with the value "True". With the
     * default variables, a price whose printLabel is true therefore goes on to printing.
     */
    private fun buildPrintDecisionNodes() = listOf(
        IfElseNode.create(
            id = SHOULD_PRINT_AFTER_SCAN_NODE_ID,
            name = SHOULD_PRINT_AFTER_SCAN_NODE_ID,
            expression = Expression.toLiquidExpression<Boolean>("{{ Variables.PrintAfterScan }}"),
            null,
        ),
    )

    /**
     * id, definitionId and version are fixed literals, so every call yields "Scan-Print-Scan"
     * version 1 with freshly built node and connection lists.
     */
    fun createDefinition(): WorkflowDefinitionVersion {

        // The print node is built with its default, so this definition carries no print quantity
        // expression.
        val nodes =
            buildScanNodes() +
            buildLookupNodes() +
            buildPrintDecisionNodes() +
            buildPrintNode()


        // Each connection names ids from the node builders above. A new node needs both an entry
        // in nodes and a link here.
        val connections =
            buildScanTransitions() +
            buildExtractTransitions() +
            buildLookupTransitions() +
            buildPrintTransitions()

        // createdDate is taken from the clock, so every call yields a definition with a different
        // timestamp. The definition is not marked as the latest version.
        return WorkflowDefinitionVersion(
            id = "Scan-Print-Scan",
            definitionId = "ScanId",
            version = 1,
            name = "Scan-Print-Scan",
            description = "Perform Scan then Print and then ends the workflow",
            nodeDefinitions = nodes,
            connections = connections,
            isLatest = false,
            createdDate = Clock.System.now(),
            variables = buildInputParameters() + Variable(
                name = "PrintAfterScan",
                type = "boolean",
                value = "True",
                label = "Print After Scan"
            ),
            dynamicDisplays = emptyList()
        )
    }
}
