/*
 * Declares a single get() that returns a BriroBexReportRepository.
 */
package com.bridabex.inventory.repository;

public interface BriroBexReportRepositoryProvider {
    BriroBexReportRepository get();
}
