/*
 * Property reference to ScpResult's transferredFilePath, exposed through the dynamic shape
 * register.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult

internal val ScpResultTransferredFilePath = ScpResult::transferredFilePath
