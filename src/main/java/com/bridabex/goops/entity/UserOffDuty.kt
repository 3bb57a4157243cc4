/*
 * Flags whether the employee with this key is off duty.
 */
package com.bridabex.goops.entity

class UserOffDuty (
    var employeeKey: String,
    var offDuty: Boolean
) {}
