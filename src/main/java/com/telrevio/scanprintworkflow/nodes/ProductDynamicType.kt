package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.nodes.ProductLookupNode.Product
import korlibs.template.dynamic.DynamicShapeRegister

object ProductDynamicType : (DynamicShapeRegister<Product>) -> Unit {
    override fun invoke(type: DynamicShapeRegister<Product>) {
        with (type) {
            // Every Product property passed here, including isRemoved; a property left off this
            // list is not passed to register.
            register(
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

            register(
                "toJson",
                ::productToJson
            )
        }
    }
}
