/*
 * Links a user key to a role key and inherits date fields from BaseDates.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.Expose

class UsersRoles():BaseDates() {
    lateinit var key: String
    /**
     * This annotation takes effect only if Gson is set to exclude unexposed fields; then only
     * syncStatus and userKeyDash are kept.
     */
    @Expose
    var syncStatus: Int? = 0
    var storeNumber: String? = null
    var tenantId: String? = null
    lateinit var userKey: String
    @Expose
    var userKeyDash: String? = null
    lateinit var roleKey: String
}
