package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ProductLookupNode.Product
import korlibs.template.dynamic.DynamicShapeRegister

object ProductDynamicType : (e_2) -> Unit {
    override fun invoke(type: e_2) {
        with (type) {
            // Every Product property passed here, including isRemoved; a property left off this
            // list is not passed to a.
            a(
                Product::id,
                Product::name,
                Product::description,
                Product::department,
                Product::barcode,
                Product::sku,
                Product::size,
                Product::color,
                Product::isRemoved,
                Product::price,
                Product::quantity
            )

            c(
                "toJson",
                ::productToJson
            )
        }
    }
}
