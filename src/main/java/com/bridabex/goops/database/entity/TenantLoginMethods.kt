/*
 * Three flags, where partnerId and accessCode can change but username stays fixed once built.
 */
package com.bridabex.goops.database.entity

class TenantLoginMethods(
        var partnerId: Boolean,
        var accessCode: Boolean,
        val username: Boolean
)
