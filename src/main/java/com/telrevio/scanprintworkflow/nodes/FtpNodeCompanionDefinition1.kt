/*
 * Builds the FTP node's state entries when invoked with a JsonObjectBuilder, so it can be passed
 * wherever such a builder block is expected. The five Expression fields are each turned into a
 * JsonElement with the Expression serializer for their element type. Operation and transfer mode
 * are stored through their value property. The optional local path is encoded with a nullable
 * serializer.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.expression.Expression
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/** Writes the FTP node's initial state into the state JSON object. */
internal class FtpNodeCompanionDefinition1 (
    private val host: Expression<String>,
    private val port: Expression<Int>,
    private val username: Expression<String>,
    private val password: Expression<String>,
    private val remoteFilePath: Expression<String>,
    private val operation: FtpNode.Operation,
    private val transferMode: FtpNode.TransferMode,
    private val localFilePath: Expression<String>?,
) : Function1<JsonObjectBuilder, Unit> {
    /**
     * Each call adds exactly these eight keys. localFilePath is added even when it is null, so
     * readers can rely on every key being present.
     */
    override fun invoke(builder: JsonObjectBuilder) {
        builder.put(
            "host", Json.Default.encodeToJsonElement(
                Expression.serializer(String.serializer()),
                host
            )
        )
        // Port is the only expression encoded with the Int element serializer. The inner
        // serializer must match the Expression's type argument, or encoding fails.
        builder.put(
            "port", Json.Default.encodeToJsonElement(
                Expression.serializer(Int.serializer()),
                port
            )
        )
        builder.put(
            "username", Json.Default.encodeToJsonElement(
                Expression.serializer(String.serializer()),
                username
            )
        )
        builder.put(
            "password", Json.Default.encodeToJsonElement(
                Expression.serializer(String.serializer()),
                password
            )
        )
        builder.put(
            "remoteFilePath", Json.Default.encodeToJsonElement(
                Expression.serializer(String.serializer()),
                remoteFilePath
            )
        )
        // Operation and transfer mode are written as their plain value property rather than
        // through a serializer, so readers must map that value back to the enum themselves.
        builder.put(
            "operation",
            operation.value,
        )
        builder.put(
            "transferMode",
            transferMode.value,
        )
        // The nullable wrapper turns a null localFilePath into JSON null instead of failing to
        // encode.
        builder.put(
            "localFilePath", Json.Default.encodeToJsonElement(
                Expression.serializer(String.serializer()).nullable,
                localFilePath
            )
        )
    }
}
