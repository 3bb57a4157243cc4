package com.telrevio.scanprintworkflow.nodes

/**
 * Returns the unbound ApiResult::error reference, and the receiver is unused.
 */
internal val ApiCallNode.ApiResult.errorGetter
    get() = ApiCallNode.ApiResult::error
