/*
 * Property reference to ScpResult's isSuccess, exposed through the dynamic shape register.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ScpNode.ScpResult

internal val ScpResultIsSuccess = ScpResult::isSuccess
