/*
 * Supplies a factory that builds an ApiCallNode from its NodeProperties.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.runtime.models.NodeProperties

internal val ApiCallNode.constructor
    get() = { nodeProperties: NodeProperties ->
        ApiCallNode(nodeProperties)
    }
