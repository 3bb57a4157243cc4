/*
 * Writes an SCP node's settings into a JSON object so a node definition can be built from typed
 * values. The instance is itself a receiver function for JsonObjectBuilder. Calling it adds one
 * entry per constructor value, in a fixed order. Each expression is serialized through the default
 * Json instance, and the operation is stored as a plain value.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.expression.Expression
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put

internal class ScpNodeDefinitionBuilder(
  private val host: Expression<String>,
  private val port: Expression<Int>,
  private val username: Expression<String>,
  private val password: Expression<String>?,
  private val privateKey: Expression<String>?,
  private val remoteFilePath: Expression<String>,
  private val localFilePath: Expression<String>,
  private val operation: ScpNode.Operation,
  private val uploadedFilePermissions: Expression<String>?
) : (JsonObjectBuilder) -> Unit {
  override fun invoke(stateJson: JsonObjectBuilder) {
    val defaultJson = Json.Default

    stateJson.put(
        "host",
        defaultJson
            .encodeToJsonElement<Expression<String>>(
                host
            )
    )
    stateJson.put(
        "port",
        defaultJson
            .encodeToJsonElement<Expression<Int>>(
                port
            )
    )
    stateJson.put(
        "username",
        defaultJson
            .encodeToJsonElement<Expression<String>>(
                username
            )
    )
    // A null password is still encoded, as a JSON null, so the key is present either way. The same
    // holds for privateKey and uploadedFilePermissions.
    stateJson.put(
        "password",
        defaultJson
            .encodeToJsonElement<Expression<String>?>(
                password
            )
    )
    stateJson.put(
        "privateKey",
        defaultJson
            .encodeToJsonElement<Expression<String>?>(
                privateKey
            )
    )
    stateJson.put(
        "remoteFilePath",
        defaultJson
            .encodeToJsonElement<Expression<String>>(
                remoteFilePath
            )
    )
    stateJson.put(
        "localFilePath",
        defaultJson
            .encodeToJsonElement<Expression<String>>(
                localFilePath
            )
    )
    // The operation is not serialized as an object: only its value property is stored, not a
    // serialized Operation.
    stateJson.put("operation", this.operation.value)
    stateJson.put(
        "uploadedFilePermissions",
        defaultJson
            .encodeToJsonElement<Expression<String>?>(
                uploadedFilePermissions
            )
    )
  }
}
