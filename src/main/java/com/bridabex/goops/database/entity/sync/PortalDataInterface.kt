package com.bridabex.goops.database.entity.sync

/**
 * Declares no members, so it serves only as a marker type.
 */
interface PortalDataInterface
