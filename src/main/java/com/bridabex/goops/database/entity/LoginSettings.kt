/*
 * Wraps a tenant's TenantLoginMethods in a single read-only property.
 */
package com.bridabex.goops.database.entity

class LoginSettings(val tenantLoginMethods: TenantLoginMethods)
