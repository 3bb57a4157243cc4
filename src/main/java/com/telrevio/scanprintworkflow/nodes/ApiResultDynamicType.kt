package com.telrevio.scanprintworkflow.nodes

import korlibs.template.dynamic.e_2

/**
 * Nothing is registered until the caller applies the returned lambda.
 */
internal fun ApiCallNode.ApiResult.dynamicTypeBuilderFn(): (e_2<ApiCallNode.ApiResult>) -> Unit {
    return { dynamicType: e_2<ApiCallNode.ApiResult> ->

        // properties of the result exposed to templates
        dynamicType.a(
            statusCodeGetter,
            isSuccessGetter,
            errorGetter,
            responseGetter,
        )

        // template function returning the result as JSON
        dynamicType.c(
            "toJson",
            toJsonFunction
        )
    }
}
