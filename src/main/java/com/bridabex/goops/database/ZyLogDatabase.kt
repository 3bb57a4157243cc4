/*
 * Declares a RoomDatabase base that exposes one abstract accessor for the ZYLogDao.
 */
package com.bridabex.goops.database

import androidx.room.RoomDatabase

import com.bridabex.goops.database.settings.ZYLogDao

abstract class ZyLogDatabase : RoomDatabase() {

    abstract fun ZYLogDao(): ZYLogDao
}
