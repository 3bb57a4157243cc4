package com.telrevio.scanprintworkflow.nodes

/**
 * This template function ignores its arguments and returns the receiver's toJson() result.
 */
internal val ApiCallNode.ApiResult.toJsonFunction: suspend ApiCallNode.ApiResult.(List<Any?>) -> Any?
    get() = { _ -> toJson() }
