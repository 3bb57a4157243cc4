package com.telrevio.scanprintworkflow.nodes

import korlibs.template.dynamic.DynamicShapeRegister

/**
 * Nothing is registered until the caller applies the returned lambda.
 */
internal fun ApiCallNode.ApiResult.dynamicTypeBuilderFn(): (DynamicShapeRegister<ApiCallNode.ApiResult>) -> Unit {
    return { dynamicType: DynamicShapeRegister<ApiCallNode.ApiResult> ->

        // properties of the result exposed to templates
        dynamicType.register(
            statusCodeGetter,
            isSuccessGetter,
            errorGetter,
            responseGetter,
        )

        // template function returning the result as JSON
        dynamicType.register(
            "toJson",
            toJsonFunction
        )
    }
}
