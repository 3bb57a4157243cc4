package com.bridabex.checklist.businesslogic.model

import com.bridabex.checklist.businesslogic.interfaces.IUser

/**
 * A person that a task or a checklist is assigned to.
 */
class User(override val name: String) : IUser
