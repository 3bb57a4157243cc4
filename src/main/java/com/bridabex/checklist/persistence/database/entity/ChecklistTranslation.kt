/*
 * Holds a string-to-string map of values for a named field of a named entity, plus a removal flag,
 * and every property has a default.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.HashMap

class ChecklistTranslation (@Expose var  key: String = "",

                            @Expose var  entity: String = "",

                            @Expose var  field: String = "",

                            @Expose var values : HashMap<String, String> = HashMap<String, String>(),

                            @Expose var isRemoved: Boolean = false)
