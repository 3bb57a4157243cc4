/*
 * Registers ScpResult's readable properties and a toJson method with a dynamic shape register, so
 * templates can read result fields and call toJson on a result.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult
import korlibs.template.dynamic.DynamicShapeRegister

internal object ScpResultDynamicType : (DynamicShapeRegister<ScpResult>) -> Unit {
  override fun invoke(d: DynamicShapeRegister<ScpResult>) {
    d.register(
      ScpResultIsSuccess,
      ScpResultError,
      ScpResultTransferredFilePath,
      ScpResultFileSize,
      ScpResultFileHash
    )
    d.register("toJson", ScpResultToJson)
  }
}
