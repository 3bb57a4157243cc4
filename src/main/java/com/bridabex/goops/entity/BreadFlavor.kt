/*
 * Pairs a product with its parent product, both starting null.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.subventory.realm.pojos.Product

class BreadFlavor {
    var parent:Product? = null
    var product:Product? = null
}
