/*
 * Named group of product items; the name and the list may each be null.
 */
package com.bridabex.goops.database.entity

import java.util.ArrayList

class ProductGroup(var name: String?, var items: ArrayList<ProductItem>?)
