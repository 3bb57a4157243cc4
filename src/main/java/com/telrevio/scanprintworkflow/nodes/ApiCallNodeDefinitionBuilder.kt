/*
 * Produces a callback that writes an ApiCallNode's settings into a JSON object under fixed keys.
 * The url and requestBody expressions and the KeyedExpression lists go through their kotlinx
 * serializers, while method, requestContentType and responseType are put as they stand.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.bridabex.workflow.core.expression.Expression
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

internal fun ApiCallNode.definitionBuilderFn(): (JsonObjectBuilder) -> Unit {
	return { jsonObjectBuilder ->
		jsonObjectBuilder.put(
			"url",
			Json.encodeToJsonElement(
				Expression.serializer(
					String.serializer()
				), url
			)
		)

		// The stored value is the method's name, not an encoding of it.
		jsonObjectBuilder.put(
			"method",
			method
		)

		// Each of the header, path and query lists encodes to a JSON array, which is empty when
		// its list is empty.
		jsonObjectBuilder.put(
			"headers",
			Json.encodeToJsonElement(
				ListSerializer(KeyedExpression.serializer()), headers
			)
		)

		jsonObjectBuilder.put(
			"pathParams",
			Json.encodeToJsonElement(
				ListSerializer(KeyedExpression.serializer()), pathParams
			)
		)

		jsonObjectBuilder.put(
			"queryParams",
			Json.encodeToJsonElement(
				ListSerializer(KeyedExpression.serializer()), queryParams
			)
		)

		jsonObjectBuilder.put(
			"requestContentType",
			requestContentType
		)

		// A null requestBody goes through the nullable serializer, so it is written as JSON null
		// and the key is still present.
		jsonObjectBuilder.put(
			"requestBody",
			Json.encodeToJsonElement(
				Expression.serializer(String.serializer()).nullable,
				requestBody
			)
		)

		jsonObjectBuilder.put(
			"responseType",
			responseType
		)

	}
}
