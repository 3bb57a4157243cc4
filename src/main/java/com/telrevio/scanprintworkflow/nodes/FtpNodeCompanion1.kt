package com.telrevio.scanprintworkflow.nodes

import com.bridabex.workflow.core.runtime.models.NodeProperties
import kotlin.jvm.internal.FunctionReferenceImpl

/** Constructor reference that builds an [FtpNode] from its node properties. */
internal object FtpNodeCompanion1 : FunctionReferenceImpl(1, FtpNode::class.java, "<init>", "<init>(Lcom/bridabex/workflow/core/runtime/models/NodeProperties;)V", 0), Function1<NodeProperties, FtpNode> {
    /**
     * Arity 1 and the "<init>" signature given to the superclass must stay in step with this
     * single NodeProperties parameter.
     */
    override fun invoke(p1: NodeProperties): FtpNode {
        return FtpNode(p1)
    }
}
