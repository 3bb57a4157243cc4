/*
 * Declares an empty class with no properties, members or base type.
 */
package com.bridabex.checklist.persistence.database.entity

class NomeWorkflow
