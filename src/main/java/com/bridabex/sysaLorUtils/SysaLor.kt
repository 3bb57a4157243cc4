package com.bridabex.sysaLorUtils

/**
 * A feedback node defined without any framework related type; use [toRx] to convert it to a
 * rx feedback.
 */
sealed class SysaLor {

    /**
     * @param query function that produces the query of this feedback.
     * @param effects suspend function run on the main dispatcher for each query; its result is
     *                emitted by the converted feedback.
     */
    class WithQuery(val query: (Any?) -> Any?, val effects: suspend (Any?) -> Any) : SysaLor()
}
