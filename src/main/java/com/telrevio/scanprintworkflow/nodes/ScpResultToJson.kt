/*
 * Implements the toJson method registered on ScpResult; the call arguments are ignored and it
 * returns s.toJson().
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult

internal object ScpResultToJson : suspend (ScpResult, List<*>) -> Any? {
  override suspend fun invoke(s: ScpResult, args: List<*>) = s.toJson()
}
