/*
 * Holds an employee's key and user name, both mutable and non-null.
 */
package com.bridabex.goops.entity

class EmployeeOffDutyEntity(
    var employeeKey: String,
    var userName: String,
) {
}
