package com.bridabex.goops

import android.content.Context
import androidx.room.Room
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import java.io.File

/**
 * What SubWayApplication.onCreate sets up before the sync managers run, for tests on a plain
 * Application: Realm, the app's log repository (on an in-memory log database) and the SubOps folder.
 */
fun startAppPieces(context: Context) {
    Realm.init(context)
    SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }.set(null,
        ZYLogRepository(Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).allowMainThreadQueries().build().ZYLogDao()))
    File(context.filesDir, "SubOpsDirectory").mkdirs()
}
