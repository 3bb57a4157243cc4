package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult
import korlibs.template.dynamic.DynamicShapeRegister

internal object ScpResultDynamicType : (DynamicShapeRegister<ScpResult>) -> Unit {
  override fun invoke(d: DynamicShapeRegister<ScpResult>) {
    // The five getter references go in one call, and toJson follows under its own name.
    d.a(
      ScpResultIsSuccess,
      ScpResultError,
      ScpResultTransferredFilePath,
      ScpResultFileSize,
      ScpResultFileHash
    )
    d.c("toJson", ScpResultToJson)
  }
}
