/*
 * Property reference to ScpResult's fileSize, exposed through the dynamic shape register.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult

internal val ScpResultFileSize = ScpResult::fileSize
