/*
 * Property reference to ScpResult's fileHash, exposed through the dynamic shape register.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult

internal val ScpResultFileHash = ScpResult::fileHash
