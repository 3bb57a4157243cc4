/*
 * Builds an ScpNode from node properties, serving as a function value for node creation.
 */
package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.runtime.models.NodeProperties

internal object ScpNodeFactory : (NodeProperties) -> ScpNode {
  override fun invoke(properties: NodeProperties): ScpNode {
    return ScpNode(properties)
  }
}
