package com.telrevio.scanprintworkflow.utils

import kotlinx.serialization.json.JsonObject

/**
 * Defines a provider of metadata for a node in a system.
 *
 * This interface is used to expose the metadata and configuration details
 * about a node, including its type, associated outputs, and state metadata.
 * Implementations of this interface are responsible for supplying the relevant
 * information about a specific node type and its structure.
 *
 */
interface NodeMetadataProvider {
    /**
     * getAllNodesMetadata uses this as the top-level key, so it should be unique across providers.
     */
    val nodeType: String
    val outputs: JsonObject?
    /**
     * Entries here are merged after the standard params. A key such as "name" replaces the
     * standard entry.
     */
    val state  : JsonObject
    val outcomes: List<String>
}
