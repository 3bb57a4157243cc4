/*
 * Builds a JSON catalogue that describes, for each node type listed here, the state parameters a
 * node accepts and the outcomes it can end with. getAllNodesMetadata takes the companion objects
 * that implement NodeMetadataProvider and emits, per node, its type, a state object and its
 * outcomes. The state object starts with four parameters common to every node and then merges in
 * the node's own entries. The helper extensions below build those per-parameter entries: each
 * returns an object with a "type" and a "required" flag, and some add "properties", "options" or
 * "defaultValue".
 */
package com.telrevio.scanprintworkflow.utils

import com.telrevio.scanprintworkflow.model.ConsoleExpression
import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.telrevio.scanprintworkflow.model.PrinterResource
import com.telrevio.scanprintworkflow.nodes.ApiCallNode
import com.telrevio.scanprintworkflow.nodes.AsyncNode
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.BarcodeUtilsNode
import com.telrevio.scanprintworkflow.nodes.ConsoleNode
import com.telrevio.scanprintworkflow.nodes.DBLookupNode
import com.telrevio.scanprintworkflow.nodes.EncodeNode
import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.EvaluateExpressionsNode
import com.telrevio.scanprintworkflow.nodes.EvaluateNode
import com.telrevio.scanprintworkflow.nodes.EvaluateProductPriceNode
import com.telrevio.scanprintworkflow.nodes.ExecuteSqlQueryNode
import com.telrevio.scanprintworkflow.nodes.FtpNode
import com.telrevio.scanprintworkflow.nodes.PlayMediaNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import com.telrevio.scanprintworkflow.nodes.ScpNode
import com.telrevio.scanprintworkflow.nodes.SetupPrinterNode
import com.telrevio.scanprintworkflow.nodes.StoreInDatabaseNode
import com.bridabex.workflow.core.expression.Expression
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun getAllNodesMetadata(): String {
    // Adding a node type to the catalogue means adding its companion here. buildJsonObject keeps
    // insertion order, so this order is the order of the output keys. Two providers with the same
    // nodeType would collapse into one entry, because the later put replaces the earlier one.
    val nodes = listOf<NodeMetadataProvider>(
        ApiCallNode.Companion,
        AsyncNode.Companion,
        AwaitActionNode.Companion,
        BarcodeUtilsNode.Companion,
        ConsoleNode.Companion,
        DBLookupNode.Companion,
        EncodeNode.Companion,
        ErrorNode.Companion,
        EvaluateExpressionsNode.Companion,
        EvaluateNode.Companion,
        EvaluateProductPriceNode.Companion,
        ExecuteSqlQueryNode.Companion,
        FtpNode.Companion,
        PlayMediaNode.Companion,
        PrintNode.Companion,
        ProductLookupNode.Companion,
        ScanBarcodeNode.Companion,
        ScpNode.Companion,
        SetupPrinterNode.Companion,
        StoreInDatabaseNode.Companion
    )

    return buildJsonObject {
        nodes.forEach { provider ->
            put(provider.nodeType, buildJsonObject {
                put("nodeType", provider.nodeType.toJsonElement())
                // The shared entries are put before the node's own entries, so a node whose state
                // uses the key "name", "title", "description" or "autoExecute" replaces the shared
                // metadata for that key.
                put("state", buildJsonObject {
                    // Standard state params shared by all nodes
                    put("name", String::class.toStateParamMetaData(true))
                    put("title", String::class.toStateParamMetaData(true))
                    // Of the four shared parameters, description is the only one that is optional
                    // and the only one that carries a defaultValue.
                    put("description", String::class.toStateParamMetaData(false, ""))
                    put("autoExecute", Boolean::class.toStateParamMetaData(true))

                    // Add the specific state objects from the node
                    provider.state.forEach { (key, value) ->
                        put(key, value)
                    }
                })
                put("outcomes", provider.outcomes.toJsonElement())
            })
        }
    }.toString()
}

/**
 * Describes a DynamicList where each item has a single required string "value". The type literal
 * here is the same text as DYNAMIC_LIST.
 */
fun String.Companion.toListStateParamMetaData(required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", "DynamicList")
        put("properties", buildJsonObject {
            put("value", String::class.toStateParamMetaData(true))
        })
        put("required", required)
    }
}

/**
 * The type name comes from the class's simple name, then its qualified name, then "Unknown", since
 * both names can be null. For example, Boolean::class.toStateParamMetaData(true) yields
 * {"type":"Boolean","required":true}. The "defaultValue" key appears only when a non-null default
 * is passed.
 */
fun KClass<*>.toStateParamMetaData(required: Boolean, defaultValue: String? = null): JsonObject {
    val typeName = simpleName ?: qualifiedName ?: "Unknown"
    return buildJsonObject {
        put("type", typeName)
        put("required", required)
        if (defaultValue != null) {
            put("defaultValue", defaultValue)
        }
    }
}

private const val DYNAMIC_LIST = "DynamicList"
private const val DYNAMIC_OBJECT = "DynamicObject"

/**
 * Describes a fixed choice between Liquid and Literal. Its "type" is "List", which is not the same
 * type as DynamicList.
 */
fun syntaxStateParamMetaData(required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", "List")
        put("options", buildJsonArray {
            add("Liquid")
            add("Literal")
        })
        put("required", required)
    }
}

/**
 * Uses the same name fallback as toStateParamMetaData, so String::class becomes the primitive
 * "String".
 */
fun KClass<*>.toJsonElement(): JsonElement {
    return JsonPrimitive(this.simpleName ?: this.qualifiedName ?: "Unknown")
}

/**
 * With isSingleEntryMode true the parameter is a single DynamicObject; with false it is a
 * DynamicList of such objects. Both syntax and expression are required inside each entry.
 */
fun  Expression.Companion.toStateParamMetaData(isSingleEntryMode: Boolean, required: Boolean) : JsonObject =
    buildJsonObject {
        put("type", if(isSingleEntryMode) DYNAMIC_OBJECT else DYNAMIC_LIST)
        put(
            "properties",
            buildJsonObject {
                put("syntax", syntaxStateParamMetaData(true))
                put("expression", String::class.toStateParamMetaData(true))
            }
        )
        put("required", required)
    }

/**
 * Same shape as the Expression metadata, plus a required string "key" for each entry.
 */
fun KeyedExpression.Companion.toStateParamMetaData(isSingleEntryMode: Boolean, required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", if (isSingleEntryMode) DYNAMIC_OBJECT else DYNAMIC_LIST)
        put("properties", buildJsonObject {
            put("key", String::class.toStateParamMetaData(true))
            put("syntax", syntaxStateParamMetaData(true))
            put("expression", String::class.toStateParamMetaData(true))
        })
        put("required", required)
    }
}

/**
 * Here only the two expressions are required; the key and both syntax choices are optional.
 */
fun ConsoleExpression.Companion.toStateParamMetaData(isSingleEntryMode: Boolean, required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", if (isSingleEntryMode) DYNAMIC_OBJECT else DYNAMIC_LIST)
        put("properties", buildJsonObject {
            put("key", String::class.toStateParamMetaData(false))
            put("titleSyntax", syntaxStateParamMetaData(false))
            put("titleExpression", String::class.toStateParamMetaData(true))
            put("valueSyntax", syntaxStateParamMetaData(false))
            put("valueExpression", String::class.toStateParamMetaData(true))
        })
        put("required", required)
    }
}

/**
 * The inner "type" is a required string parameter of the printer resource and is separate from the
 * outer "type" key, which gives the parameter's kind.
 */
fun PrinterResource.Companion.toStateParamMetaData(isSingleEntryMode: Boolean, required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", if (isSingleEntryMode) DYNAMIC_OBJECT else DYNAMIC_LIST)
        put("properties", buildJsonObject {
            put("fileName", String::class.toStateParamMetaData(true))
            put("alias", String::class.toStateParamMetaData(true))
            put("type", String::class.toStateParamMetaData(true))
        })
        put("required", required)
    }
}

/**
 * showOnUi is a required Boolean, and printerButton is the only optional property of an action.
 */
fun AwaitActionNode.Action.Companion.toStateParamMetaData(isSingleEntryMode: Boolean, required: Boolean): JsonObject {
    return buildJsonObject {
        put("type", if (isSingleEntryMode) DYNAMIC_OBJECT else DYNAMIC_LIST)
        put("properties", buildJsonObject {
            put("key", String::class.toStateParamMetaData(true))
            put("label", String::class.toStateParamMetaData(true))
            put("actionName", String::class.toStateParamMetaData(true))
            put("showOnUi", Boolean::class.toStateParamMetaData(true))
            put("printerButton", String::class.toStateParamMetaData(false))
        })
        put("required", required)
    }
}
