/*
 * Realm model class, open and defaulted in every field so Realm can subclass it and build it
 * without arguments.
 */
package app.model

import io.realm.RealmObject

open class TaskRecord(
    var order: Int = 0,
    var store: Store2? = Store2(),
    var typeKey: String = "",
    var workflowKey: String = "",
    var name: String? = null,
    var description: String? = null,
    var source: String? = null,
    var enabled: Boolean = false,
) : RealmObject()
