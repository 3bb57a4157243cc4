package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult
import korlibs.template.dynamic.e_2

internal object ScpResultDynamicType : (e_2<ScpResult>) -> Unit {
  override fun invoke(d: e_2<ScpResult>) {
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
