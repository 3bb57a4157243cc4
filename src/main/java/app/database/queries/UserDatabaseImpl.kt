/*
 * Implements UsersDatabase on top of Transacter. It holds seven query objects that share one
 * driver and this instance, and it exposes the user queries, one other query object and the user
 * adapter. The nested Schema describes the table layout: create() builds the current seven-table
 * layout in one pass, while migrate() upgrades older files by running gated blocks in ascending
 * order. Most blocks rebuild a table in four steps: create a *_new copy, copy the rows, drop the
 * old table and rename the copy. They do this because columns or constraints are being removed or
 * redefined.
 */
package app.database.queries

import app.codec2.Transacter
import app.database.model.ModuleAdapter
import app.database.model.PermissionAdapter
import app.database.model.RoleAdapter
import app.database.model.RolePermissionAdapter
import app.database.model.User.UserAdapter
import app.database.model.UserRoleAdapter
import app.database.model.UserSessionAdapter
import app.migration.Driver
import com.bridabex.users.UsersDatabase

/**
 * The driver goes both to Transacter and to every query object. Of the stored adapters, only
 * UserAdapter is read back in this class, through getUserAdapter.
 */
internal class UserDatabaseImpl(driver: Driver, private val ModuleAdapter: ModuleAdapter, private val PermissionAdapter: PermissionAdapter, private val RoleAdapter: RoleAdapter, private val RolePermissionAdapter: RolePermissionAdapter, private val UserAdapter: UserAdapter, private val UserRoleAdapter: UserRoleAdapter, private val UserSessionAdapter: UserSessionAdapter) : Transacter(driver), UsersDatabase {
    /**
     * Each query object is built once, with this instance as its transacter and the same driver,
     * when the database is constructed.
     */
    private val moduleQueries: ItemQueries = ItemQueries(this, driver)
    private val permissionQueries: TagQueries = TagQueries(this, driver)
    private val roleQueries: LineQueries = LineQueries(this, driver)
    private val rolePermissionQueries: StoreQueries = StoreQueries(this, driver)
    private val userQueries: UserQueries = UserQueries(this, driver)
    private val userRoleQueries: ItemTagQueries = ItemTagQueries(this, driver)
    private val userSessionQueries: SyncQueries = SyncQueries(this, driver)

    /**
     * This is not an override, so it is reachable only through a UserDatabaseImpl reference and
     * not through UsersDatabase.
     */
    fun getUserAdapter(): UserAdapter {
        return this.UserAdapter
    }


    override fun getUserQueries(): UserQueries {
        return this.userQueries
    }

    /**
     * Hands back the ItemTagQueries instance held in userRoleQueries. The SyncQueries instance in
     * userSessionQueries has no getter in this class.
     */
    override fun getSessionQueries(): ItemTagQueries {
        return this.userRoleQueries
    }

    // Schema version 5; migrate() applies every step between oldVersion and newVersion in order.
    object Schema : Driver.Operation {
        /**
         * This must stay in step with the highest gate in migrate(). The last block runs when
         * oldVersion <= 4 and newVersion > 4, and a target of 5 meets that.
         */
        override fun getVersion(): Int {
            return 5
        }

        /**
         * Builds the version-5 layout directly, so this user table already lacks isPinRequired,
         * hashedPin and nomeRole and already carries roleType.
         */
        override fun create(driver: Driver) {
            driver.execute(null, "CREATE TABLE user (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    firstName TEXT NOT NULL,\n    lastName TEXT NOT NULL,\n    employeeId TEXT,\n    storeNumber TEXT NOT NULL,\n    type INTEGER NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE,\n    createdDate REAL NOT NULL,\n    updatedDate REAL NOT NULL,\n    pin TEXT NOT NULL DEFAULT \"\",\n    roleType INTEGER NOT NULL DEFAULT 1\n)", 0)
            // When foreign-key enforcement is on, deleting a user cascades to its sessions. userId
            // itself may be null here.
            driver.execute(null, "CREATE TABLE userSession(\n    key TEXT PRIMARY KEY NOT NULL,\n    creationDate REAL NOT NULL,\n    expiryDate REAL NOT NULL,\n    userName TEXT NOT NULL,\n    userId TEXT REFERENCES user(id) ON DELETE CASCADE\n)", 0)
            // userRole names role before role is created below. SQLite checks REFERENCES targets
            // only when rows are written, so this creation order does not fail.
            driver.execute(null, "CREATE TABLE userRole (\n    id TEXT NOT NULL PRIMARY KEY,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT NOT NULL,\n    roleId TEXT NOT NULL REFERENCES role(id) ON DELETE CASCADE,\n    userId TEXT NOT NULL REFERENCES user(id) ON DELETE CASCADE,\n    createdAt REAL NOT NULL,\n    createdBy TEXT NOT NULL,\n    lastUpdatedAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
            driver.execute(null, "CREATE TABLE permission (\n    id INTEGER NOT NULL PRIMARY KEY,\n    name TEXT NOT NULL,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
            // Each rolePermission row cascades away if its role, permission or module row is
            // deleted.
            driver.execute(null, "CREATE TABLE rolePermission (\n    id TEXT NOT NULL PRIMARY KEY,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT,\n    roleId TEXT NOT NULL REFERENCES role(id) ON DELETE CASCADE,\n    permissionId INTEGER NOT NULL REFERENCES permission(id) ON DELETE CASCADE,\n    moduleId INTEGER NOT NULL REFERENCES module(id) ON DELETE CASCADE,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
            driver.execute(null, "CREATE TABLE role (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT,\n    name TEXT NOT NULL,\n    description TEXT NOT NULL DEFAULT \"\",\n    isDefault INTEGER NOT NULL DEFAULT FALSE,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
            driver.execute(null, "CREATE TABLE module (\n    id INTEGER NOT NULL PRIMARY KEY,\n    name TEXT NOT NULL,\n    description TEXT NOT NULL DEFAULT \"\",\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
        }

        /**
         * Blocks are checked top to bottom. Each runs when oldVersion is at or below its floor and
         * newVersion is above it. For 2 → 5 the first block is skipped and the next three run; for
         * 1 → 2 only the first runs.
         */
        override fun migrate(driver: Driver, oldVersion: Int, newVersion: Int) {
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(null, "PRAGMA defer_foreign_keys = boolean", 0)
                // defer_foreign_keys postpones foreign-key checks to the end of the enclosing
                // transaction. Because of this, user can be dropped and recreated while userRole
                // still points at it without failing midway.
                driver.execute(null, "PRAGMA defer_foreign_keys(true)", 0)
                driver.execute(null, "CREATE TABLE user_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    firstName TEXT NOT NULL,\n    lastName TEXT NOT NULL,\n    employeeId TEXT,\n    storeNumber TEXT NOT NULL,\n    isPinRequired INTEGER NOT NULL DEFAULT \"\",\n    hashedPin TEXT NOT NULL DEFAULT \"\",\n    type INTEGER NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE,\n    createdDate REAL NOT NULL,\n    updatedDate REAL NOT NULL,\n    pin TEXT NOT NULL DEFAULT \"\",\n    nomeRole TEXT NOT NULL DEFAULT \"\"\n)", 0)
                // The new primary key joins the old id to storeNumber with #_#, and the old id
                // moves into key. For example, id abc in store 12 becomes id abc#_#12 with key
                // abc.
                driver.execute(null, "INSERT INTO user_new(\n    id,\n    key,\n    firstName,\n    lastName,\n    employeeId,\n    storeNumber,\n    isPinRequired,\n    hashedPin,\n    type,\n    isRemoved,\n    createdDate,\n    updatedDate,\n    pin,\n    nomeRole\n)\nSELECT id || \"#_#\" || storeNumber,\n    id,\n    firstName,\n    lastName,\n    employeeId,\n    storeNumber,\n    isPinRequired,\n    hashedPin,\n    type,\n    isRemoved,\n    createdDate,\n    updatedDate,\n    pin,\n    nomeRole FROM user", 0)
                driver.execute(null, "DROP TABLE user", 0)
                driver.execute(null, "ALTER TABLE user_new RENAME TO user", 0)
                // userRole rows are rewritten with the same join so their userId keeps matching
                // the rebuilt user ids. The join uses userRole's own storeNumber, so a link still
                // matches only if that value equals the user's storeNumber.
                driver.execute(null, "UPDATE UserRole SET userId = userId || \"#_#\" || storeNumber", 0)
                // Sessions are deleted rather than remapped, because their userId values would
                // still hold the old ids.
                driver.execute(null, "DELETE FROM userSession", 0)
                // The remaining five tables are rebuilt from these definitions and copied with
                // SELECT *. That copy depends on each old table listing its columns in the same
                // order as the new one. The mixed-case names such as Module resolve because SQLite
                // table names are case-insensitive.
                driver.execute(null, "CREATE TABLE module_new (\n    id INTEGER NOT NULL PRIMARY KEY,\n    name TEXT NOT NULL,\n    description TEXT NOT NULL DEFAULT \"\",\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
                driver.execute(null, "INSERT INTO module_new SELECT * FROM Module", 0)
                driver.execute(null, "DROP TABLE Module", 0)
                driver.execute(null, "ALTER TABLE module_new RENAME TO module", 0)
                driver.execute(null, "CREATE TABLE role_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT,\n    name TEXT NOT NULL,\n    description TEXT NOT NULL DEFAULT \"\",\n    isDefault INTEGER NOT NULL DEFAULT FALSE,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
                driver.execute(null, "INSERT INTO role_new SELECT * FROM Role", 0)
                driver.execute(null, "DROP TABLE Role", 0)
                driver.execute(null, "ALTER TABLE role_new RENAME TO role", 0)
                driver.execute(null, "CREATE TABLE permission_new (\n    id INTEGER NOT NULL PRIMARY KEY,\n    name TEXT NOT NULL,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
                driver.execute(null, "INSERT INTO permission_new SELECT * FROM Permission", 0)
                driver.execute(null, "DROP TABLE Permission", 0)
                driver.execute(null, "ALTER TABLE permission_new RENAME TO permission", 0)
                driver.execute(null, "CREATE TABLE userRole_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT NOT NULL,\n    roleId TEXT NOT NULL REFERENCES role(id) ON DELETE CASCADE,\n    userId TEXT NOT NULL REFERENCES user(id) ON DELETE CASCADE,\n    createdAt REAL NOT NULL,\n    createdBy TEXT NOT NULL,\n    lastUpdatedAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
                driver.execute(null, "INSERT INTO userRole_new SELECT * FROM UserRole", 0)
                driver.execute(null, "DROP TABLE UserRole", 0)
                driver.execute(null, "ALTER TABLE userRole_new RENAME TO userRole", 0)
                driver.execute(null, "CREATE TABLE rolePermission_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    storeNumber TEXT NOT NULL,\n    tenantId TEXT,\n    roleId TEXT NOT NULL REFERENCES role(id) ON DELETE CASCADE,\n    permissionId INTEGER NOT NULL REFERENCES permission(id) ON DELETE CASCADE,\n    moduleId INTEGER NOT NULL REFERENCES module(id) ON DELETE CASCADE,\n    createdBy TEXT,\n    createdAt REAL NOT NULL,\n    lastUpdatedBy TEXT,\n    lastUpdatedAt REAL NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE\n)", 0)
                driver.execute(null, "INSERT INTO rolePermission_new SELECT * FROM RolePermission", 0)
                driver.execute(null, "DROP TABLE RolePermission", 0)
                driver.execute(null, "ALTER TABLE rolePermission_new RENAME TO rolePermission", 0)
            }
            if (oldVersion <= 2 && newVersion > 2) {
                driver.execute(null, "PRAGMA defer_foreign_keys = boolean", 0)
                driver.execute(null, "PRAGMA defer_foreign_keys(true)", 0)
                // Existing rows get roleType 1 from the default. The update then raises to 2 only
                // the rows whose nomeRole is exactly Manager or manager, so a value such as
                // MANAGER stays at 1.
                driver.execute(null, "ALTER TABLE user ADD COLUMN roleType INTEGER NOT NULL DEFAULT 1", 0)
                driver.execute(null, "UPDATE user SET roleType = 2 WHERE nomeRole = \"Manager\" OR nomeRole = \"manager\"", 0)
                // The rebuild removes nomeRole, the column the previous update read, and keeps
                // every other column.
                driver.execute(null, "CREATE TABLE user_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    firstName TEXT NOT NULL,\n    lastName TEXT NOT NULL,\n    employeeId TEXT,\n    storeNumber TEXT NOT NULL,\n    isPinRequired INTEGER NOT NULL DEFAULT \"\",\n    hashedPin TEXT NOT NULL DEFAULT \"\",\n    type INTEGER NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE,\n    createdDate REAL NOT NULL,\n    updatedDate REAL NOT NULL,\n    pin TEXT NOT NULL DEFAULT \"\",\n    roleType INTEGER NOT NULL DEFAULT 1\n)", 0)
                driver.execute(null, "INSERT INTO user_new(\n    id,\n    key,\n    firstName,\n    lastName,\n    employeeId,\n    storeNumber,\n    isPinRequired,\n    hashedPin,\n    type,\n    isRemoved,\n    createdDate,\n    updatedDate,\n    pin,\n    roleType\n)\nSELECT id,\n    key,\n    firstName,\n    lastName,\n    employeeId,\n    storeNumber,\n    isPinRequired,\n    hashedPin,\n    type,\n    isRemoved,\n    createdDate,\n    updatedDate,\n    pin,\n    roleType FROM user", 0)
                driver.execute(null, "DROP TABLE user", 0)
                driver.execute(null, "ALTER TABLE user_new RENAME TO user", 0)
            }
            if (oldVersion <= 3 && newVersion > 3) {
                // Only rows with type 2 change: both timestamps become 0, and all other rows keep
                // their dates.
                driver.execute(null, "UPDATE user\nSET createdDate = 0,\n    updatedDate = 0\nWHERE type = 2", 0)
            }
            if (oldVersion <= 4 && newVersion > 4) {
                // Foreign-key enforcement is switched off while user is dropped and replaced, and
                // it is switched back on at the end of this block.
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                // Removes isPinRequired and hashedPin, which leaves exactly the columns create()
                // defines, so migrated and freshly created databases end up with the same user
                // table.
                driver.execute(null, "CREATE TABLE user_new (\n    id TEXT NOT NULL PRIMARY KEY,\n    key TEXT NOT NULL,\n    firstName TEXT NOT NULL,\n    lastName TEXT NOT NULL,\n    employeeId TEXT,\n    storeNumber TEXT NOT NULL,\n    type INTEGER NOT NULL,\n    isRemoved INTEGER NOT NULL DEFAULT FALSE,\n    createdDate REAL NOT NULL,\n    updatedDate REAL NOT NULL,\n    pin TEXT NOT NULL DEFAULT \"\",\n    roleType INTEGER NOT NULL DEFAULT 1\n)", 0)
                // Columns are named on both sides, so this copy does not depend on column order.
                driver.execute(null, "INSERT INTO user_new(\n    id,\n    key,\n    firstName,\n    lastName,\n    employeeId,\n    storeNumber,\n    type,\n    isRemoved,\n    createdDate,\n    updatedDate,\n    pin,\n    roleType\n)   SELECT\n        id,\n        key,\n        firstName,\n        lastName,\n        employeeId,\n        storeNumber,\n        type,\n        isRemoved,\n        createdDate,\n        updatedDate,\n        pin,\n        roleType\n    FROM user", 0)
                driver.execute(null, "DROP TABLE user", 0)
                driver.execute(null, "ALTER TABLE user_new RENAME TO user", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
        }
    }
}
