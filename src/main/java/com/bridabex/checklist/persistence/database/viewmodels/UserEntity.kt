/*
 * Pairs an employee key with a user name, and both can be changed.
 */
package com.bridabex.checklist.persistence.database.viewmodels

class UserEntity(var employeeKey: String, var userName: String)
