package com.bridabex.goops.database.entity

import model.Measure
import app.model.Product

/**
 * Both fields are nullable and mutable, so callers must null-check each.
 */
class ProductItem(var product: Product?, var otherMeasure: Measure?)
