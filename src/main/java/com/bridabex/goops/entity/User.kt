/*
 * Realm-persisted user record; every property has a default, giving Realm the no-argument
 * constructor it requires.
 */
package com.bridabex.goops.entity

import io.realm.RealmObject
import java.util.Date

open class User(
    var key: String = "",
    var name: String = "",
    var syncStatus: Int = 0,
    var updateDate: String = "",
    var sessionStartDate: Long = 0,
    var createdDate: Date = Date()
) : RealmObject()
