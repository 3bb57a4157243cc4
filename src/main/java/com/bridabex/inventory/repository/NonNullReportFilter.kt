/*
 * Keeps only report entities that are not null, for use as a filter predicate.
 */
package com.bridabex.inventory.repository

import app.data.entity.BriroBexReportEntity

internal object NonNullReportFilter : (BriroBexReportEntity?) -> Boolean {
    override fun invoke(report: BriroBexReportEntity?): Boolean {
        return report != null
    }
}
