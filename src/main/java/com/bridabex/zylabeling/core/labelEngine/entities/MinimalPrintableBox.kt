package com.bridabex.zylabeling.core.labelEngine.entities

import java.util.ArrayList

/**
 * The nullable list lets callers tell "not set" (null) apart from "no entities" (empty).
 */
data class MinimalPrintableBox(
    var entities: List<PrintableEntity?>?
)
