/*
 * Wraps a MainDao that is passed in when the repository is built.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.interfaces.MainDao

/**
 * userDao is nullable, so the repository can be built without a DAO.
 */
class RetardersRepository(private val userDao: MainDao?)
