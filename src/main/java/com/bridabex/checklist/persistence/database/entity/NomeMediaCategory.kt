/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.bridabex.checklist.persistence.database.entity

class NomeMediaCategory
