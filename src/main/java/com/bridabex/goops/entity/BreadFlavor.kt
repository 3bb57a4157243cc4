package com.bridabex.goops.entity

import app.model.Product

/**
 * Both products start null and are set after construction.
 */
class BreadFlavor {
    var parent:Product? = null
    var product:Product? = null
}
