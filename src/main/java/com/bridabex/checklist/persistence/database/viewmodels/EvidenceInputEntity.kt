/*
 * Holds one evidence input's text, which can be edited in place, under its task input key.
 */
package com.bridabex.checklist.persistence.database.viewmodels

class EvidenceInputEntity(val taskInputMetaExecKey: String, var inputText: String, val isRequired: Boolean?)
