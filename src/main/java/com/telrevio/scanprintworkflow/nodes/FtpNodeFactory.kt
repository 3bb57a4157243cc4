package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.runtime.models.NodeProperties

/** Constructor reference that builds an [FtpNode] from its node properties. */
internal object FtpNodeFactory : Function1<NodeProperties, FtpNode> {
    override fun invoke(properties: NodeProperties): FtpNode {
        return FtpNode(properties)
    }
}
