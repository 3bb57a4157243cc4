package com.telrevio.scanprintworkflow.nodes

/**
 * Returns the unbound ApiResult::isSuccess reference, and the receiver is unused.
 */
internal val ApiCallNode.ApiResult.isSuccessGetter
    get() = ApiCallNode.ApiResult::isSuccess
