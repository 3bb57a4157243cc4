/*
 * Merges records received from a sync into the local database, one entity type per store method,
 * using DAOs taken from one AppDatabase instance. Most methods read the stored rows for the
 * incoming keys once and overlay non-null incoming fields only on rows whose syncStatus is 1. Rows
 * with any other status are skipped, unknown keys become new rows with syncStatus 1, and the
 * collected list is written in one DAO call. The brand template stores save the prior stored
 * version as history, which storeTimerTemplates reads and then deletes, so they must run before it
 * for that history to be applied. storeTimers also has all timers cancelled and scheduled again.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.config.AppConstants
import app.nome.data.BaseRolesPermissionsDao
import app.nome.data.ModulesDaoBase
import app.nome.data.NomeUserDao
import app.nome.data.PermissionsDaoBase
import app.nome.data.RoleDao
import app.nome.data.RolesDao
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.BrandTimerTemplate
import com.bridabex.goops.database.entity.BrandTimerTemplateHistory
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.entity.sync.User
import com.bridabex.goops.database.interfaces.BrandTimerTemplateDao
import com.bridabex.goops.database.interfaces.BrandTimerTemplateHistoryDao
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.TimerFileDao
import com.bridabex.goops.database.interfaces.TimerTemplateDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.database.kiosk.BrandTimerMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc
import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.nome.models.Modules
import com.bridabex.goops.nome.models.Permissions
import com.bridabex.goops.nome.models.Roles
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.usDefault
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Besides opening the database, the context is kept for loading the tenant, creating the timer
 * helper and building the custom timer template, so one instance should not outlive the context it
 * was given.
 */
class DatabaseSyncer(private val context: Context) {
    /**
     * Every DAO field below is read from this one database object during construction, so all
     * store methods of an instance read and write through the same database and no DAO is looked
     * up again later.
     */
    private val database: AppDatabase = AppDatabase.getAppDatabase(context)

    /**
     * mainDao, obtained from agendaDao, serves inventory files, printing dates, products,
     * settings, statuses, stores, users and the three custom label types in the methods below.
     */
    private val mainDao: MainDao = database.agendaDao()
    private val preppingRevisionDao: PreppingRevisionDao = database.preppingRevisionDao()
    private val preppingThawingScheduleDao: PreppingThawingScheduleDao = database.preppingThawingScheduleDao()
    private val preppingThawingItemDao: PreppingThawingItemDao = database.preppingThawingItemDao()
    private val unscheduledPreppingDao: UnscheduledPreppingDao = database.unscheduledPreppingDao()
    private val preppingCalculationInfoDao: PreppingCalculationInfoDao = database.preppingCalculationInfoDao()
    private val preppingProductsConfigurationDao: PreppingProductsConfigurationDao = database.preppingProductsConfigurationDao()
    private val timerDao: TimerDao = database.timerDao()
    private val timerTemplateDao: TimerTemplateDao = database.timerTemplateDao()
    private val nomeLabelTemplateDao: NomeLabelTemplateDao = database.nomeLabelTemplateDao()
    private val timerFileDao: TimerFileDao = database.timerFileDao()
    private val brandTimerTemplateDao: BrandTimerTemplateDao = database.brandTimerTemplateDao()
    private val timerAssignedItemAssocDao: TimerAssignedItemAssocDao = database.timerAssignedItemAssocDao()
    private val brandTimerTemplateHistoryDao: BrandTimerTemplateHistoryDao = database.brandTimerTemplateHistoryDao()
    private val nomeUsersDao: NomeUserDao = database.nomeUsersDao()
    private val nomeItemDao: NomeItemDao = database.nomeItemDao()
    private val brandTimerNomeItemAssocDao: BrandTimerMenuItemAssocDao = database.brandTimerNomeItemAssocDao()
    private val rolesDao: RolesDao = database.rolesDao()
    private val permissionsDao: PermissionsDaoBase = database.permissionsDao()
    private val modulesDao: ModulesDaoBase = database.modulesDao()
    private val rolePermissionDao: RoleDao = database.rolePermissionDao()
    private val userRolesDao: BaseRolesPermissionsDao = database.userRolesDao()

    /**
     * Each incoming timer is marked synced before any write. An unknown id is inserted. A stored
     * timer is replaced only when its own syncStatus is 1, and the local runningStatus and
     * cancelledDate are then carried over, so a sync does not reset a timer's running or cancelled
     * state. A stored timer with any other status is left as it is, and the incoming copy is
     * dropped.
     */
    fun storeTimers(timerArray: ArrayList<Timer>) {
        for (timer in timerArray) {
            timer.syncStatus = 1

            // One lookup per incoming timer, so an array of n timers costs n reads before the n
            // writes.
            val leTimer: Timer? = timerDao[timer.id]
            if (leTimer == null) {
                timerDao.insert(timer)
            } else {
                // Only these two local fields survive; every other field written by update comes
                // from the incoming timer.
                if (leTimer.syncStatus != null && leTimer.syncStatus == 1) {
                    timer.runningStatus = leTimer.runningStatus
                    timer.cancelledDate = leTimer.cancelledDate
                    timerDao.update(timer)
                }
            }
        }
        // The helper is created on each call, and cancelAllTimers then scheduleAllTimers run once
        // after the loop, even when the array is empty or no row was written.
        val helper = ViewModelFactories.createHelper(context)
        helper.cancelAllTimers()
        helper.scheduleAllTimers()
    }
    /**
     * The associations are passed to insertAll as received, with no lookup of stored rows and no
     * sync status set, so how repeated ids behave rests entirely on that DAO method.
     */
    fun storeTimerAssignedItemAssocs(timerAssignedItemAssoc: ArrayList<TimerAssignedItemAssoc>) {
        timerAssignedItemAssocDao.insertAll(timerAssignedItemAssoc)
    }
    /**
     * Unlike timers, files are not compared with stored rows: every incoming file is marked synced
     * and handed to insertAll, so the sync status of a stored file with the same id is not
     * consulted here.
     */
    fun storeTimerFiles(timerFileArray: ArrayList<TimerFile>) {
        for (timerFile in timerFileArray) {
            // incoming files are stored as synced
            timerFile.syncStatus = 1
        }

        timerFileDao.insertAll(timerFileArray)
    }

    /**
     * Runs in three phases: incoming timer templates are inserted or updated, then every stored
     * brand template gets a linked timer template created or refreshed using the saved history,
     * and finally the single custom template is brought in line with a freshly built instance.
     * History is deleted between the second and third phase, so a brand template store must have
     * run earlier for the previous version to reach the refresh.
     */
    fun storeTimerTemplates(timerTemplateArray: ArrayList<TimerTemplate>) {
        for (timerTemplate in timerTemplateArray) {
            // Looked up before the label default below is applied, so the comparison later sees
            // the stored object against an incoming one that may already carry a filled-in label
            // id.
            val fetchedTimerTemplate: TimerTemplate? = timerTemplateDao[timerTemplate.id]

            // check brand label template and timer template for default labelTemplateId so that we do not override user set label association
            val labelTemplates: List<NomeLabelTemplate> = nomeLabelTemplateDao.getAllLabelsAssignedToTimers() ?: listOf()
            // A default label is only filled in, never replaced. Example: printLabelByDefault
            // true, labelTemplateId empty and labels [L1, L2] gives labelTemplateId = L1's id; a
            // non-empty labelTemplateId is kept; with printLabelByDefault false nothing changes
            // even when the id is empty. The label list is fetched again for every incoming
            // template, and the elvis turns a null result into an empty list so isNotEmpty is
            // enough.
            if (timerTemplate.printLabelByDefault) {
                if (timerTemplate.labelTemplateId.isNullOrEmpty() && labelTemplates.isNotEmpty()) {
                    timerTemplate.labelTemplateId = labelTemplates.first().id
                }
            }

            // A new id is inserted as synced. A stored one is written only when != reports a
            // difference from the stored object, so a template that equals the stored row causes
            // no write and keeps the stored syncStatus.
            if (fetchedTimerTemplate == null) {
                timerTemplate.syncStatus = 1
                timerTemplateDao.insert(timerTemplate)
            } else {
                if (timerTemplate != fetchedTimerTemplate) {
                    timerTemplate.syncStatus = 1
                    timerTemplateDao.update(timerTemplate)
                }
            }
        }

        // create a timer template for brand templates that have none, otherwise refresh the linked ones
        val brandTimerTemplateArray = brandTimerTemplateDao.getAll()
        // Every stored brand template is visited, not only those received in the latest brand
        // store, so this phase also refreshes timer templates for brand templates untouched by the
        // current sync.
        for (brandTimerTemplate in brandTimerTemplateArray) {
            val timerTemplateArray = timerTemplateDao.getTemplateForBrandTemplate(brandTimerTemplate.id)

            // A timer template is created only when none is linked and the brand template is not
            // removed. A removed brand template with no links falls into the else branch, where
            // the loop over an empty list does nothing, so removal never creates a template.
            if (timerTemplateArray.isEmpty() && !brandTimerTemplate.isRemoved) {
                val newTimerTemplate = TimerTemplate(brandTimerTemplate)
                timerTemplateDao.insert(newTimerTemplate)
            } else {
                // The history row holds the brand template as it was before the last brand store
                // overwrote it. It is null when no update happened since the last deleteAll, and
                // it is passed as it is, together with each linked timer template, to the
                // TimerTemplate constructor that builds the replacement.
                val brandTimerTemplateHistoryPrevious = brandTimerTemplateHistoryDao[brandTimerTemplate.id]

                for (timerTemplateX in timerTemplateArray) {
                    timerTemplateDao.update(
                        TimerTemplate(brandTimerTemplate, brandTimerTemplateHistoryPrevious, timerTemplateX)
                    )
                }
            }
        }

        // Clears all history after it has been applied, so each saved previous version is used by
        // at most one run of this method; a later call sees null history until a brand template
        // store writes it again.
        brandTimerTemplateHistoryDao.deleteAll()

        // Making sure there is a timer template for custom template entry
        val customTimerTemplate: TimerTemplate? = timerTemplateDao.getCustomTimerTemplate()
        // The stored custom template always ends up equal to a freshly built
        // newCustomTimerTemplateInstance apart from syncStatus: missing gives an insert with
        // status 0, stored but different gives an update with status 0, and equal gives an update
        // with status 1. newCustomTimerTemplateInstance is called once for the comparison and
        // again for the object written.
        if (customTimerTemplate == null) {
            val newCustomTimerTemplate: TimerTemplate = TimerTemplate.newCustomTimerTemplateInstance(context)
            newCustomTimerTemplate.syncStatus = 0
            timerTemplateDao.insert(newCustomTimerTemplate)
        } else {
            if (customTimerTemplate != TimerTemplate.newCustomTimerTemplateInstance(context)) {
                val newCustomTimerTemplate: TimerTemplate = TimerTemplate.newCustomTimerTemplateInstance(context)
                newCustomTimerTemplate.syncStatus = 0
                timerTemplateDao.update(newCustomTimerTemplate)
            } else {
                val newCustomTimerTemplateSynced: TimerTemplate = TimerTemplate.newCustomTimerTemplateInstance(context)
                newCustomTimerTemplateSynced.syncStatus = 1
                timerTemplateDao.update(newCustomTimerTemplateSynced)
            }
        }

    }

    /**
     * All stored user roles are loaded once with findAll and searched by key for each incoming
     * role. A matched role is overlaid only when its syncStatus is 1; matched roles with another
     * status are neither changed nor written. Unknown keys become new roles with syncStatus 1.
     * Only the roles collected in arrayOfUserRoles reach the single insertAll call at the end.
     */
    fun storeUserRoles(userRolesArray: ArrayList<UsersRoles>, storeNumber: String, tenantId: String) {
        val arrayOfUserRoles = kotlin.collections.ArrayList<UsersRoles>()
        val matches = userRolesDao.findAll()
        for (userRole in userRolesArray) {
            var fetchedUserRole: UsersRoles? = null
            // A null findAll result leaves fetchedUserRole null for every incoming role, so all of
            // them take the new-role path.
            if (matches != null) {
                fetchedUserRole = matches.find {
                    it.key == userRole.key
                }
            }
            // On the update path the storeNumber and tenantId parameters are not used; a null
            // incoming value keeps the stored one instead of falling back to the parameters.
            if (fetchedUserRole != null) {
                if (fetchedUserRole.syncStatus != null && fetchedUserRole.syncStatus == 1) {
                    if (userRole.userKey != null) {
                        fetchedUserRole.userKey = userRole.userKey
                    }
                    if (userRole.roleKey != null) {
                        fetchedUserRole.roleKey = userRole.roleKey
                    }

                    if (userRole.storeNumber != null) {
                        fetchedUserRole.storeNumber = userRole.storeNumber
                    }

                    if (userRole.tenantId != null) {
                        fetchedUserRole.tenantId = userRole.tenantId
                    }

                    if (userRole.createdBy != null) {
                        fetchedUserRole.createdBy = userRole.createdBy
                    }
                    if (userRole.lastUpdateBy != null) {
                        fetchedUserRole.lastUpdateBy = userRole.lastUpdateBy
                    }
                    // isRemoved is copied whether true or false, so a sync can mark a stored role
                    // as removed and can also bring a removed one back.
                    fetchedUserRole.isRemoved = userRole.isRemoved
                    // When the incoming createdAt or lastUpdatedAt is null, a fallback is built
                    // from LocalDateTime.now with ZoneOffset.UTC and formatted with the sync time pattern. A
                    // non-null incoming value always wins.
                    fetchedUserRole.createdAt = userRole.createdAt ?: LocalDateTime.now(
                        ZoneOffset.UTC
                    ).format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
                    fetchedUserRole.lastUpdatedAt = userRole.lastUpdatedAt ?: LocalDateTime.now(
                        ZoneOffset.UTC
                    ).format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()


                    fetchedUserRole.isRemoved = userRole.isRemoved

                    arrayOfUserRoles.add(fetchedUserRole)
                }
            } else {
                val newUserRoles = UsersRoles()
                newUserRoles.key = userRole.key

                if (userRole.userKey != null) {
                    newUserRoles.userKey = userRole.userKey
                }
                if (userRole.roleKey != null) {
                    newUserRoles.roleKey = userRole.roleKey
                }
                newUserRoles.isRemoved = userRole.isRemoved

                // The method parameters act only as defaults for new roles. Example: incoming
                // storeNumber null with parameter S1 gives S1, incoming storeNumber S2 keeps S2;
                // tenantId follows the same rule with its own parameter.
                newUserRoles.storeNumber = if (userRole.storeNumber != null) userRole.storeNumber else storeNumber
                newUserRoles.tenantId = if (userRole.tenantId != null) userRole.tenantId else tenantId
                if (userRole.createdBy != null) {
                    newUserRoles.createdBy = userRole.createdBy
                }
                if (userRole.lastUpdateBy != null) {
                    newUserRoles.lastUpdateBy = userRole.lastUpdateBy
                }
                // The same fallback as on the update path: when a timestamp is missing, it is
                // built from LocalDateTime.now with ZoneOffset.UTC and formatted with the sync pattern.
                newUserRoles.createdAt = userRole.createdAt ?: LocalDateTime.now(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()
                newUserRoles.lastUpdatedAt = userRole.lastUpdatedAt ?: LocalDateTime.now(
                    ZoneOffset.UTC
                ).format(DateTimeFormatter.ofPattern(AppConstants.TIME_FORMAT_FOR_SYNC)).toString()

                newUserRoles.isRemoved = userRole.isRemoved
                // New roles are marked synced here, while matched roles keep the status 1 that let
                // them pass the check above.
                newUserRoles.syncStatus = 1

                arrayOfUserRoles.add(newUserRoles)
            }
        }

        // One write for the whole batch, made even when no role was collected.
        userRolesDao.insertAll(arrayOfUserRoles)
    }

    /**
     * Modules, permissions, roles and role permissions below are passed straight to insertAll,
     * with no matching against stored rows and no sync status checks.
     */
    fun storeModules(modules: List<Modules>) {
        modulesDao.insertAll(modules)
    }

    fun storePermissions(permissions: List<Permissions>) {
        permissionsDao.insertAll(permissions)
    }

    fun storeRoles(roles: List<Roles>) {
        rolesDao.insertAll(roles)
    }

    /**
     * The list is typed List<Any>, so nothing here checks the element type before
     * rolePermissionDao.insertAll receives it.
     */
    fun storeRolePermissions(rolesPermissions: List<Any>) {
        rolePermissionDao.insertAll(rolesPermissions)
    }


    /**
     * Returns false and writes nothing when no tenant is loaded or the tenant key is empty.
     * Otherwise every incoming template is stored with tenantId set to that key, its menu item
     * link is refreshed, and true is returned.
     */
    fun storeBrandTimerTemplatesForTenant(brandTimerTemplateArray: ArrayList<BrandTimerTemplate>): Boolean {
        // The tenant is loaded on each call; a null tenant and an empty key both return false
        // before any item or template is read.
        val tenant = TenantProvider.loadTenant(context)
        val key = tenant?.key
        if (key == null || key.isEmpty()) {
            return false
        }

        // Items are read once and shared by every link call in this method, including the final
        // pass over all stored brand templates.
        val items = nomeItemDao.getAllItems()

        for (brandTimerTemplate in brandTimerTemplateArray) {
            val fetchedBrandTimerTemplate = brandTimerTemplateDao[brandTimerTemplate.id]

            // copy gives a separate object with tenantId replaced by the loaded key, so the
            // caller's template is not changed. New templates are linked and then inserted;
            // existing ones save history first and are then linked and updated.
            if (fetchedBrandTimerTemplate == null) {
                val newBrandTemplateCopy = brandTimerTemplate.copy(tenantId = key)
                linkBrandTimerToItem(newBrandTemplateCopy, items)
                brandTimerTemplateDao.insert(newBrandTemplateCopy)
            } else {
                val updatedBrandTemplateCopy = brandTimerTemplate.copy(tenantId = key)
                // The stored version, not the incoming one, goes into history, and it is written
                // before update overwrites it; storeTimerTemplates later reads it as the previous
                // version. Insert or update is chosen by whether a history row for this id already
                // exists.
                val prevBrandTemplateVersion = brandTimerTemplateHistoryDao[brandTimerTemplate.id]
                if (prevBrandTemplateVersion == null) {
                    brandTimerTemplateHistoryDao.insert(BrandTimerTemplateHistory(fetchedBrandTimerTemplate))
                } else {
                    brandTimerTemplateHistoryDao.update(BrandTimerTemplateHistory(fetchedBrandTimerTemplate))
                }

                linkBrandTimerToItem(updatedBrandTemplateCopy, items)
                brandTimerTemplateDao.update(updatedBrandTemplateCopy)
            }
        }

        // Re-links every stored brand template against the same item list, including those not in
        // this batch; for templates linked in the loop above, this repeats the delete and insert
        // with the same result.
        for (brandTimerTemplate in brandTimerTemplateDao.getAll()) {
            linkBrandTimerToItem(brandTimerTemplate, items)
        }

        // true is returned whenever the tenant key was present, also for an empty array.
        return true
    }

    /**
     * Same as storeBrandTimerTemplatesForTenant but without a tenant check, without setting tenantId and
     * without item linking. The incoming data is stored as received.
     */
    fun storeBrandTimerTemplates(brandTimerTemplateArray: List<BrandTimerTemplate>) {
        // copy makes a separate object with the same values, so the caller's instances are not the
        // ones passed to the DAO.
        for (brandTimerTemplate in brandTimerTemplateArray) {
            val fetchedBrandTimerTemplate = brandTimerTemplateDao[brandTimerTemplate.id]

            if (fetchedBrandTimerTemplate == null) {
                val newBrandTemplateCopy = brandTimerTemplate.copy()
                brandTimerTemplateDao.insert(newBrandTemplateCopy)
            } else {
                val updatedBrandTemplateCopy = brandTimerTemplate.copy()

                // Same history rule as the tenant variant: the previous stored version is saved
                // before the update replaces it.
                val prevBrandTemplateVersion = brandTimerTemplateHistoryDao[brandTimerTemplate.id]
                if (prevBrandTemplateVersion == null) {
                    brandTimerTemplateHistoryDao.insert(BrandTimerTemplateHistory(fetchedBrandTimerTemplate))
                } else {
                    brandTimerTemplateHistoryDao.update(BrandTimerTemplateHistory(fetchedBrandTimerTemplate))
                }
                brandTimerTemplateDao.update(updatedBrandTemplateCopy)
            }
        }
    }

    /**
     * Does nothing when the template has no menuItemName or items is null. Example: items whose
     * variantParentName values are A and B and a template menuItemName of B select the second
     * item, and its variantParentId becomes the linked id.
     */
    private fun linkBrandTimerToItem(template: BrandTimerTemplate, items: List<ItemResult>?) {
        val templateMenuItemName = template.menuItemName
        if (templateMenuItemName != null) {
            var matchingItemId: String? = null

            if (items != null) {
                // find returns the first match only; entries whose item is null are skipped, and a
                // name shared by several items always links to the earliest one in the list.
                val result = items.find { result ->
                    val item = result.item
                    if (item != null) {
                        if (item.variantParentName != null &&
                            item.variantParentName == templateMenuItemName) {
                            return@find true
                        }
                    }

                    return@find false
                }
                if (result != null) {
                    val item = result.item
                    if (item != null) {
                        // The association uses variantParentId rather than any per-variant id, and
                        // a null variantParentId means no link is written.
                        matchingItemId = item.variantParentId
                    }
                }
            }

            val brandTimerTemplateId = template.id

            // Stored associations are removed only when a match exists, so a template whose name
            // matches nothing keeps its old links. Deleting before inserting leaves exactly one
            // association from this method for the template.
            matchingItemId?.let {
                // force delete
                this.brandTimerNomeItemAssocDao.deleteAllBrandTimers(brandTimerTemplateId)
                this.brandTimerNomeItemAssocDao.insert(BrandTimerMenuItemAssoc(brandTimerTemplateId, it))
            }
        }
    }

    /**
     * Follows the shared merge pattern. One Date is taken per call, so every timestamp filled in
     * during the same call carries the same millisecond value.
     */
    fun storeInventoryFiles(inventoryFileArray: ArrayList<InventoryFile>) {
        val now = Date()
        val arrayOfFiles = arrayListOf<InventoryFile>()

        // Null keys become empty strings in the query list, but the loop below skips entries with
        // a null key, so such entries never use a match.
        val matches =
            mainDao.fetchInventoryByKeys(
                inventoryFileArray.map { sortModel ->
                    sortModel.key ?: ""
                }
            )

        for (inventoryFile in inventoryFileArray) {
            if (inventoryFile.key != null) {
                // A null matches list makes every keyed incoming file take the new-file path.
                val fetchedInventoryFile = matches?.find {
                    it.key == inventoryFile.key
                }

                if (fetchedInventoryFile != null) {
                    // A stored file whose syncStatus is not 1 keeps all its local values and is
                    // not written in this call.
                    if (fetchedInventoryFile.syncStatus != null && fetchedInventoryFile.syncStatus == 1) {
                        if (inventoryFile.storeNumber != null) {
                            fetchedInventoryFile.storeNumber = inventoryFile.storeNumber
                        }
                        // The two timestamps never stay null after a merge. Example: incoming
                        // createdDateLong null and updatedDateLong 1000 give createdDateLong =
                        // now.time and updatedDateLong = 1000.
                        if (inventoryFile.createdDateLong != null) {
                            fetchedInventoryFile.createdDateLong = inventoryFile.createdDateLong
                        } else {
                            fetchedInventoryFile.createdDateLong = now.time
                        }
                        if (inventoryFile.updatedDateLong != null) {
                            fetchedInventoryFile.updatedDateLong = inventoryFile.updatedDateLong
                        } else {
                            fetchedInventoryFile.updatedDateLong = now.time
                        }
                        if (inventoryFile.creationgDateLong != null) {
                            fetchedInventoryFile.creationgDateLong =
                                inventoryFile.creationgDateLong
                        }

                        if (inventoryFile.deadlineDateLong != null) {
                            fetchedInventoryFile.deadlineDateLong = inventoryFile.deadlineDateLong
                        }

                        if (inventoryFile.templateKey != null) {
                            fetchedInventoryFile.templateKey = inventoryFile.templateKey
                        }

                        if (inventoryFile.rawJson != null) {
                            fetchedInventoryFile.rawJson = inventoryFile.rawJson
                        }

                        if (inventoryFile.isLoaded != null) {
                            fetchedInventoryFile.isLoaded = inventoryFile.isLoaded
                        }

                        fetchedInventoryFile.syncStatus = 1

                        arrayOfFiles.add(fetchedInventoryFile)
                    }

                } else {
                    // A new file takes the incoming key, and any other field that is null in the
                    // incoming file keeps the InventoryFile default, except the two timestamps,
                    // which fall back to now.
                    val newInventoryFile = InventoryFile()
                    newInventoryFile.key = inventoryFile.key

                    if (inventoryFile.storeNumber != null) {
                        newInventoryFile.storeNumber = inventoryFile.storeNumber
                    }
                    if (inventoryFile.createdDateLong != null) {
                        newInventoryFile.createdDateLong = inventoryFile.createdDateLong
                    } else {
                        newInventoryFile.createdDateLong = now.time
                    }
                    if (inventoryFile.updatedDateLong != null) {
                        newInventoryFile.updatedDateLong = inventoryFile.updatedDateLong
                    } else {
                        newInventoryFile.updatedDateLong = now.time
                    }
                    if (inventoryFile.creationgDateLong != null) {
                        newInventoryFile.creationgDateLong = inventoryFile.creationgDateLong
                    }

                    if (inventoryFile.deadlineDateLong != null) {
                        newInventoryFile.deadlineDateLong = inventoryFile.deadlineDateLong
                    }

                    if (inventoryFile.templateKey != null) {
                        newInventoryFile.templateKey = inventoryFile.templateKey
                    }

                    if (inventoryFile.rawJson != null) {
                        newInventoryFile.rawJson = inventoryFile.rawJson
                    }
                    if (inventoryFile.isLoaded != null) {
                        newInventoryFile.isLoaded = inventoryFile.isLoaded
                    }
                    newInventoryFile.syncStatus = 1


                    arrayOfFiles.add(newInventoryFile)
                }
            }
        }

        // Updated and new files are written together in one call, also when the list is empty.
        mainDao.storeInventoryFiles(arrayOfFiles)
    }


    /**
     * Same merge as inventory files, but the keys are collected with mapNotNull, so null keys are
     * left out of the query instead of being sent as empty strings. Updated rows keep the status 1
     * they already had; only new rows set it.
     */
    fun storePreppingCalculationInfos(preppingCalculationInfoArray: ArrayList<PreppingCalculationInfo>) {
        val now = Date()
        val arrayOfPreppingCalculationInfo = arrayListOf<PreppingCalculationInfo>()

        val matches = preppingCalculationInfoDao.fetchPreppingCalculationInfoByKeys(
            preppingCalculationInfoArray.mapNotNull { it.key }
        )

        for (preppingCalculationInfo in preppingCalculationInfoArray) {
            if (preppingCalculationInfo.key != null) {
                val fetchedPreppingCalculationInfo = matches?.find {
                    it.key == preppingCalculationInfo.key
                }

                if (fetchedPreppingCalculationInfo != null) {
                    if (fetchedPreppingCalculationInfo.syncStatus != null && fetchedPreppingCalculationInfo.syncStatus == 1) {
                        if (preppingCalculationInfo.rawJson != null) {
                            fetchedPreppingCalculationInfo.rawJson =
                                preppingCalculationInfo.rawJson
                        }
                        if (preppingCalculationInfo.storeNumber != null) {
                            fetchedPreppingCalculationInfo.storeNumber =
                                preppingCalculationInfo.storeNumber
                        }
                        if (preppingCalculationInfo.createdDateLong != null) {
                            fetchedPreppingCalculationInfo.createdDateLong =
                                preppingCalculationInfo.createdDateLong
                        } else {
                            fetchedPreppingCalculationInfo.createdDateLong = now.time
                        }
                        if (preppingCalculationInfo.updatedDateLong != null) {
                            fetchedPreppingCalculationInfo.updatedDateLong =
                                preppingCalculationInfo.updatedDateLong
                        } else {
                            fetchedPreppingCalculationInfo.updatedDateLong = now.time
                        }

                        arrayOfPreppingCalculationInfo.add(fetchedPreppingCalculationInfo)
                    }

                } else {
                    val newPreppingCalculationInfo = PreppingCalculationInfo()
                    newPreppingCalculationInfo.key = preppingCalculationInfo.key

                    if (preppingCalculationInfo.rawJson != null) {
                        newPreppingCalculationInfo.rawJson = preppingCalculationInfo.rawJson
                    }

                    if (preppingCalculationInfo.storeNumber != null) {
                        newPreppingCalculationInfo.storeNumber = preppingCalculationInfo.storeNumber
                    }

                    if (preppingCalculationInfo.createdDateLong != null) {
                        newPreppingCalculationInfo.createdDateLong =
                            preppingCalculationInfo.createdDateLong
                    } else {
                        newPreppingCalculationInfo.createdDateLong = now.time
                    }
                    if (preppingCalculationInfo.updatedDateLong != null) {
                        newPreppingCalculationInfo.updatedDateLong =
                            preppingCalculationInfo.updatedDateLong
                    } else {
                        newPreppingCalculationInfo.updatedDateLong = now.time
                    }
                    newPreppingCalculationInfo.syncStatus = 1


                    arrayOfPreppingCalculationInfo.add(newPreppingCalculationInfo)
                }
            }
        }

        preppingCalculationInfoDao.insertPreppingCalculationInfos(arrayOfPreppingCalculationInfo)
    }

    /**
     * Same merge as prepping calculation infos, querying through the Sync variant of the fetch and
     * writing updated and new configurations in one call.
     */
    fun storePreppingProductsConfigurations(
        preppingProductsConfigurationArray: ArrayList<PreppingProductsConfiguration>
    ) {
        val now = Date()
        val arrayOfPreppingProductsConfiguration = arrayListOf<PreppingProductsConfiguration>()

        val matches = preppingProductsConfigurationDao.fetchPreppingProductsConfigurationByKeysSync(
            preppingProductsConfigurationArray.mapNotNull { it.key }
        )

        for (preppingProductsConfiguration in preppingProductsConfigurationArray) {
            if (preppingProductsConfiguration.key != null) {
                val fetchedPreppingProductsConfiguration = matches?.find {
                    it.key == preppingProductsConfiguration.key
                }

                if (fetchedPreppingProductsConfiguration != null) {
                    if (fetchedPreppingProductsConfiguration.syncStatus != null && fetchedPreppingProductsConfiguration.syncStatus == 1) {
                        if (preppingProductsConfiguration.rawJson != null) {
                            fetchedPreppingProductsConfiguration.rawJson =
                                preppingProductsConfiguration.rawJson
                        }
                        if (preppingProductsConfiguration.storeNumber != null) {
                            fetchedPreppingProductsConfiguration.storeNumber =
                                preppingProductsConfiguration.storeNumber
                        }

                        if (preppingProductsConfiguration.createdDateLong != null) {
                            fetchedPreppingProductsConfiguration.createdDateLong =
                                preppingProductsConfiguration.createdDateLong
                        } else {
                            fetchedPreppingProductsConfiguration.createdDateLong = now.time
                        }
                        if (preppingProductsConfiguration.updatedDateLong != null) {
                            fetchedPreppingProductsConfiguration.updatedDateLong =
                                preppingProductsConfiguration.updatedDateLong
                        } else {
                            fetchedPreppingProductsConfiguration.updatedDateLong = now.time
                        }

                        arrayOfPreppingProductsConfiguration.add(fetchedPreppingProductsConfiguration)
                    }

                } else {
                    val newPreppingProductsConfiguration = PreppingProductsConfiguration()
                    newPreppingProductsConfiguration.key = preppingProductsConfiguration.key

                    if (preppingProductsConfiguration.rawJson != null) {
                        newPreppingProductsConfiguration.rawJson =
                            preppingProductsConfiguration.rawJson
                    }

                    if (preppingProductsConfiguration.storeNumber != null) {
                        newPreppingProductsConfiguration.storeNumber =
                            preppingProductsConfiguration.storeNumber
                    }

                    if (preppingProductsConfiguration.createdDateLong != null) {
                        newPreppingProductsConfiguration.createdDateLong =
                            preppingProductsConfiguration.createdDateLong
                    } else {
                        newPreppingProductsConfiguration.createdDateLong = now.time
                    }
                    if (preppingProductsConfiguration.updatedDateLong != null) {
                        newPreppingProductsConfiguration.updatedDateLong =
                            preppingProductsConfiguration.updatedDateLong
                    } else {
                        newPreppingProductsConfiguration.updatedDateLong = now.time
                    }
                    newPreppingProductsConfiguration.syncStatus = 1


                    arrayOfPreppingProductsConfiguration.add(newPreppingProductsConfiguration)
                }
            }
        }

        preppingProductsConfigurationDao.insertPreppingProductsConfigurations(
            arrayOfPreppingProductsConfiguration
        )
    }

    /**
     * Same merge pattern, with etag copied only when present. rawJson is handled differently from
     * every other field: it never stays null.
     */
    fun storePreppingSettingsRevisions(preppingSettingsRevisionArray: ArrayList<PreppingSettingsRevision>) {
        val now = Date()
        val preppingSettingsRevisions = arrayListOf<PreppingSettingsRevision>()

        val matches =
            preppingRevisionDao.fetchPreppingSettingsRevisions(
                preppingSettingsRevisionArray.map { sortModel ->
                    sortModel.key ?: ""
                }
            )

        for (preppingSettingsRevision in preppingSettingsRevisionArray) {
            if (preppingSettingsRevision.key != null) {
                val fetchedPreppingSettingsRevision = matches?.find {
                    it.key == preppingSettingsRevision.key
                }

                if (fetchedPreppingSettingsRevision != null) {
                    if (fetchedPreppingSettingsRevision.syncStatus != null && fetchedPreppingSettingsRevision.syncStatus == 1) {
                        if (preppingSettingsRevision.storeNumber != null) {
                            fetchedPreppingSettingsRevision.storeNumber = preppingSettingsRevision.storeNumber
                        }
                        if (preppingSettingsRevision.createdDateLong != null) {
                            fetchedPreppingSettingsRevision.createdDateLong =
                                preppingSettingsRevision.createdDateLong
                        } else {
                            fetchedPreppingSettingsRevision.createdDateLong = now.time
                        }

                        if (preppingSettingsRevision.updatedDateLong != null) {
                            fetchedPreppingSettingsRevision.updatedDateLong = preppingSettingsRevision.updatedDateLong
                        } else {
                            fetchedPreppingSettingsRevision.updatedDateLong = now.time
                        }
                        if (preppingSettingsRevision.etag != null) {
                            fetchedPreppingSettingsRevision.etag = preppingSettingsRevision.etag
                        }
                        // A null incoming rawJson replaces the stored rawJson with an empty string
                        // instead of keeping it, on the update path and for new revisions alike.
                        if (preppingSettingsRevision.rawJson != null) {
                            fetchedPreppingSettingsRevision.rawJson = preppingSettingsRevision.rawJson
                        } else {
                            fetchedPreppingSettingsRevision.rawJson = ""
                        }

                        preppingSettingsRevisions.add(fetchedPreppingSettingsRevision)
                    }

                } else {
                    val newPreppingSettingsRevision = PreppingSettingsRevision()
                    newPreppingSettingsRevision.key = preppingSettingsRevision.key
                    if (preppingSettingsRevision.storeNumber != null) {
                        newPreppingSettingsRevision.storeNumber = preppingSettingsRevision.storeNumber
                    }
                    if (preppingSettingsRevision.createdDateLong != null) {
                        newPreppingSettingsRevision.createdDateLong = preppingSettingsRevision.createdDateLong
                    } else {
                        newPreppingSettingsRevision.createdDateLong = now.time
                    }

                    if (preppingSettingsRevision.updatedDateLong != null) {
                        newPreppingSettingsRevision.updatedDateLong = preppingSettingsRevision.updatedDateLong
                    } else {
                        newPreppingSettingsRevision.updatedDateLong = now.time
                    }
                    if(preppingSettingsRevision.etag != null) {
                        newPreppingSettingsRevision.etag = preppingSettingsRevision.etag

                    }
                    if(preppingSettingsRevision.rawJson != null) {
                        newPreppingSettingsRevision.rawJson = preppingSettingsRevision.rawJson
                    } else {
                        newPreppingSettingsRevision.rawJson = ""
                    }
                    newPreppingSettingsRevision.syncStatus = 1


                    preppingSettingsRevisions.add(newPreppingSettingsRevision)
                }
            }
        }

        // saveRevisions receives updated and new revisions in one list.
        preppingRevisionDao.saveRevisions(preppingSettingsRevisions)
    }

    /**
     * Sorts the caller's list in place before merging, so the caller sees the new order
     * afterwards. Stored items with status 1 take each non-null incoming field; the rest keep
     * their local values.
     */
    fun storePreppingThawingItems(mList: ArrayList<PreppingThawingItem>) {
        val now = Date()

        if (mList.size > 1) {
            // compareBy places items with a null createdDateLong first. Example: created values
            // 300, null, 100 become null, 100, 300, and the items are merged and written in that
            // order.
            val comparator = compareBy<PreppingThawingItem> { it.createdDateLong }
            mList.sortWith(comparator)
        }

        val preppingItems = arrayListOf<PreppingThawingItem>()
        // The query receives no incoming keys; its result is searched for each incoming key, and a
        // null result makes every keyed item new.
        val matches: List<PreppingThawingItem>? = preppingThawingItemDao.getPreppingItemsByKeys()

        for (item in mList) {
            if (item.key != null) {
                val fetched = matches?.find {
                    it.key == item.key
                }

                if (fetched != null) {
                    // if item was updated in any way on the mobile device, do not update any data coming from
                    // the backend as data from the backend is still not synced
                    if (fetched.syncStatus != null && fetched.syncStatus == 1) {
                        if (item.printedValue != null) {
                            fetched.printedValue = item.printedValue
                        }
                        if (item.inventoryKey != null) {
                            fetched.inventoryKey = item.inventoryKey
                        }
                        if (item.containersValue != null) {
                            fetched.containersValue = item.containersValue
                        }
                        if (item.countValue != null) {
                            fetched.countValue = item.countValue
                        }
                        if (item.userContainersValue != null) {
                            fetched.userContainersValue = item.userContainersValue
                        }
                        if (item.userKey != null) {
                            fetched.userKey = item.userKey
                        }
                        if (item.scheduleKey != null) {
                            fetched.scheduleKey = item.scheduleKey
                        }
                        if (item.unscheduledPreppingKey != null) {
                            fetched.unscheduledPreppingKey = item.unscheduledPreppingKey
                        }
                        if (item.createdDateLong != null) {
                            fetched.createdDateLong = item.createdDateLong
                        } else {
                            fetched.createdDateLong = now.time
                        }
                        if (item.countedDateLong != null) {
                            fetched.countedDateLong = item.countedDateLong
                        }
                        if (item.completedTimeLong != null) {
                            fetched.completedTimeLong = item.completedTimeLong
                        }
                        if(item.reprintedValue != null) {
                            fetched.reprintedValue = item.reprintedValue
                        }

                        if (item.updatedDateLong != null) {
                            fetched.updatedDateLong = item.updatedDateLong
                        } else {
                            fetched.updatedDateLong = now.time
                        }

                        // A null incoming isAdded sets false on both paths, so a stored true is
                        // cleared when the incoming item carries no value.
                        if(item.isAdded != null) {
                            fetched.isAdded = item.isAdded
                        } else {
                            fetched.isAdded = false
                        }

                        if (item.cambroSize != null) {
                            fetched.cambroSize = item.cambroSize
                        }

                        if (item.actualTotalLoose != null) {
                            fetched.actualTotalLoose = item.actualTotalLoose
                        }

                        if(item.actualTotalCase != null) {
                            fetched.actualTotalCase = item.actualTotalCase
                        }

                        if(item.userContainersPercentage != null) {
                            fetched.userContainersPercentage = item.userContainersPercentage
                        }

                        if(item.configKey != null) {
                            fetched.configKey = item.configKey
                        }

                        preppingItems.add(fetched)
                    }
                } else {
                    val newItem = PreppingThawingItem()
                    newItem.key = item.key
                    // storeNumber is copied unconditionally, even when null, unlike most fields of
                    // a new item.
                    newItem.storeNumber = item.storeNumber
                    if (item.printedValue != null) {
                        newItem.printedValue = item.printedValue
                    }
                    if (item.inventoryKey != null) {
                        newItem.inventoryKey = item.inventoryKey
                    }
                    if (item.containersValue != null) {
                        newItem.containersValue = item.containersValue
                    }
                    if (item.countValue != null) {
                        newItem.countValue = item.countValue
                    }
                    if (item.userContainersValue != null) {
                        newItem.userContainersValue = item.userContainersValue
                    }
                    if (item.userKey != null) {
                        newItem.userKey = item.userKey
                    }
                    if (item.scheduleKey != null) {
                        newItem.scheduleKey = item.scheduleKey
                    }
                    if (item.unscheduledPreppingKey != null) {
                        newItem.unscheduledPreppingKey = item.unscheduledPreppingKey
                    }
                    if (item.createdDateLong != null) {
                        newItem.createdDateLong = item.createdDateLong
                    } else {
                        newItem.createdDateLong = now.time
                    }
                    if (item.countedDateLong != null) {
                        newItem.countedDateLong = item.countedDateLong
                    }
                    if (item.completedTimeLong != null) {
                        newItem.completedTimeLong = item.completedTimeLong
                    }
                    if(item.reprintedValue != null) {
                        newItem.reprintedValue = item.reprintedValue
                    }
                    if (item.updatedDateLong != null) {
                        newItem.updatedDateLong = item.updatedDateLong
                    } else {
                        newItem.updatedDateLong = now.time
                    }
                    if(item.isAdded != null) {
                        newItem.isAdded = item.isAdded
                    } else {
                        newItem.isAdded = false
                    }

                    if (item.cambroSize != null) {
                        newItem.cambroSize = item.cambroSize
                    }

                    if (item.actualTotalLoose != null) {
                        newItem.actualTotalLoose = item.actualTotalLoose
                    }

                    if(item.actualTotalCase != null) {
                        newItem.actualTotalCase = item.actualTotalCase
                    }

                    if(item.userContainersPercentage != null) {
                        newItem.userContainersPercentage = item.userContainersPercentage
                    }

                    if(item.configKey != null) {
                        newItem.configKey = item.configKey
                    }
                    newItem.syncStatus = 1


                    preppingItems.add(newItem)
                }
            }
        }

        /*
        The prepping thawing items are saved in batches of 100
         */
        var i = 0
        // arr is replaced by a new list after each flush, so every list handed to the DAO is a
        // separate object.
        val chunkSize = 100
        var arr = arrayListOf<PreppingThawingItem>()
        while (i < preppingItems.size) {
            arr.add(preppingItems[i++])

            if ((i - 1) % chunkSize == 0) {
                preppingThawingItemDao.insertPreppingThawingItems(arr)
                arr = arrayListOf()
            }
        }

        // Writes whatever is left in arr after the loop; this call runs even when arr is empty.
        preppingThawingItemDao.insertPreppingThawingItems(arr)
    }

    /**
     * Same merge pattern for schedules. The scheduledStartDate fallback takes its value from the
     * call's single now, so all schedules filled in during one call get the same formatted start
     * date.
     */
    fun storePreppingThawingSchedules(preppingScheduleArray: ArrayList<PreppingThawingSchedule>) {
        val now = Date()
        val preppingSchedules = arrayListOf<PreppingThawingSchedule>()

        val matches: List<PreppingThawingSchedule>? =
            preppingThawingScheduleDao.fetchPreppingThawingSchedulesByKeys(
                preppingScheduleArray.map { sortModel ->
                    sortModel.key ?: ""
                }
            )

        for (preppingSchedule in preppingScheduleArray) {
            if (preppingSchedule.key != null) {
                val fetchedPreppingSchedule = matches?.find {
                    it.key == preppingSchedule.key
                }

                if (fetchedPreppingSchedule != null) {
                    if (fetchedPreppingSchedule.syncStatus != null
                        && fetchedPreppingSchedule.syncStatus == 1) {
                        if (preppingSchedule.day != null) {
                            fetchedPreppingSchedule.day = preppingSchedule.day
                        }
                        if (preppingSchedule.storeNumber != null) {
                            fetchedPreppingSchedule.storeNumber = preppingSchedule.storeNumber
                        }

                        if (preppingSchedule.revisionKey != null) {
                            fetchedPreppingSchedule.revisionKey = preppingSchedule.revisionKey
                        }
                        if (preppingSchedule.templateKey != null) {
                            fetchedPreppingSchedule.templateKey = preppingSchedule.templateKey
                        }
                        if (preppingSchedule.createdDateLong != null) {
                            fetchedPreppingSchedule.createdDateLong = preppingSchedule.createdDateLong
                        } else {
                            fetchedPreppingSchedule.createdDateLong = now.time
                        }

                        if (preppingSchedule.updatedDateLong != null) {
                            fetchedPreppingSchedule.updatedDateLong = preppingSchedule.updatedDateLong
                        } else {
                            fetchedPreppingSchedule.updatedDateLong = now.time
                        }

                        // The fallback uses the same now as the other defaults in this call. It is
                        // formatted with SimpleDateFormat and the usDefault variant of the
                        // default locale.
                        if(preppingSchedule.scheduledStartDate != null) {
                            fetchedPreppingSchedule.scheduledStartDate = preppingSchedule.scheduledStartDate
                        } else {
                            // generate an instance of fetched scheduled start date
                            fetchedPreppingSchedule.scheduledStartDate = SimpleDateFormat(
                                AppConstants.TIME_FORMAT_FOR_SYNC,
                                Locale.getDefault().usDefault())
                                .format(now)
                        }

                        if(preppingSchedule.startTimeLong != null) {
                            fetchedPreppingSchedule.startTimeLong = preppingSchedule.startTimeLong
                        }

                        if(preppingSchedule.endTimeLong != null) {
                            fetchedPreppingSchedule.endTimeLong = preppingSchedule.endTimeLong
                        }

                        preppingSchedules.add(fetchedPreppingSchedule)
                    }

                } else {
                    val newPreppingSchedule = PreppingThawingSchedule()
                    newPreppingSchedule.key = preppingSchedule.key
                    if (preppingSchedule.day != null) {
                        newPreppingSchedule.day = preppingSchedule.day
                    }
                    if (preppingSchedule.storeNumber != null) {
                        newPreppingSchedule.storeNumber = preppingSchedule.storeNumber
                    }


                    if (preppingSchedule.revisionKey != null) {
                        newPreppingSchedule.revisionKey = preppingSchedule.revisionKey
                    }
                    if (preppingSchedule.templateKey != null) {
                        newPreppingSchedule.templateKey = preppingSchedule.templateKey
                    }

                    if (preppingSchedule.createdDateLong != null) {
                        newPreppingSchedule.createdDateLong = preppingSchedule.createdDateLong
                    } else {
                        newPreppingSchedule.createdDateLong = now.time
                    }
                    if (preppingSchedule.updatedDateLong != null) {
                        newPreppingSchedule.updatedDateLong = preppingSchedule.updatedDateLong
                    } else {
                        newPreppingSchedule.updatedDateLong = now.time
                    }

                    if(preppingSchedule.scheduledStartDate != null) {
                        newPreppingSchedule.scheduledStartDate = preppingSchedule.scheduledStartDate
                    } else {
                        // generate an instance of fetched scheduled start date
                        newPreppingSchedule.scheduledStartDate = SimpleDateFormat(
                            AppConstants.TIME_FORMAT_FOR_SYNC,
                            Locale.getDefault().usDefault())
                            .format(now)
                    }

                    if(preppingSchedule.endTimeLong != null) {
                        newPreppingSchedule.endTimeLong = preppingSchedule.endTimeLong
                    }

                    if(preppingSchedule.startTimeLong != null) {
                        newPreppingSchedule.startTimeLong = preppingSchedule.startTimeLong
                    }

                    newPreppingSchedule.syncStatus = 1


                    preppingSchedules.add(newPreppingSchedule)
                }
            }
        }

        preppingThawingScheduleDao.insertPreppingThawingSchedules(preppingSchedules)
    }

    /**
     * isLastSync changes two things for unscheduled preppings: whether stored rows are overwritten
     * regardless of their status, and which syncStatus every written row receives.
     */
    fun storeUnscheduledPreppings(unscheduledPreppingArray: ArrayList<UnscheduledPrepping>, isLastSync: Boolean) {
        val now = Date()
        val unscheduledPreppings = ArrayList<UnscheduledPrepping>()

        val keys = unscheduledPreppingArray.map { it.key ?: "" }

        val matches = mutableListOf<UnscheduledPrepping>()
        // Keys are queried in chunks of at most 500 and the results merged into one list. Example:
        // 1234 keys give chunks of 500, 500 and 234, so three queries; a null chunk result counts
        // as no matches.
        keys.chunked(500).forEach { keyChunk ->
            val chunkMatches = unscheduledPreppingDao.getUnscheduledPreppingsByKeys(keyChunk) ?: listOf()
            matches.addAll(chunkMatches)
        }

        for (unscheduledPrepping in unscheduledPreppingArray) {

            if (unscheduledPrepping.key == null) {
                continue
            }

            val fetchedUnscheduledPrepping = matches.find {
                it.key == unscheduledPrepping.key
            }

            if (fetchedUnscheduledPrepping != null) {
                // With isLastSync true a stored row is overwritten whatever its status, so local
                // unsynced changes are replaced by the incoming values; otherwise only rows with
                // status 1 are updated.
                if ((fetchedUnscheduledPrepping.syncStatus != null && fetchedUnscheduledPrepping.syncStatus == 1) || isLastSync) {
                    if (unscheduledPrepping.activity != null) {
                        fetchedUnscheduledPrepping.activity = unscheduledPrepping.activity
                    }
                    if (unscheduledPrepping.dateString != null) {
                        fetchedUnscheduledPrepping.dateString = unscheduledPrepping.dateString
                    }
                    if(unscheduledPrepping.time != null) {
                        fetchedUnscheduledPrepping.time = unscheduledPrepping.time
                    }
                    if (unscheduledPrepping.quantity != null) {
                        fetchedUnscheduledPrepping.quantity = unscheduledPrepping.quantity
                    }
                    if (unscheduledPrepping.type != null) {
                        fetchedUnscheduledPrepping.type = unscheduledPrepping.type
                    }

                    if (unscheduledPrepping.epochDate != null) {
                        fetchedUnscheduledPrepping.epochDate = unscheduledPrepping.epochDate
                    }

                    if (unscheduledPrepping.storeNumber != null) {
                        fetchedUnscheduledPrepping.storeNumber = unscheduledPrepping.storeNumber
                    }

                    if (unscheduledPrepping.createdDateLong != null) {
                        fetchedUnscheduledPrepping.createdDateLong = unscheduledPrepping.createdDateLong
                    } else {
                        fetchedUnscheduledPrepping.createdDateLong = now.time
                    }

                    // On the last sync every written row is marked 1; otherwise the status is the
                    // value returned by Utilities.getAdjustedOrientation with the application
                    // context and 0.
                    if (isLastSync) {
                        fetchedUnscheduledPrepping.syncStatus = 1

                    } else {
                        fetchedUnscheduledPrepping.syncStatus =
                            Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                    }

                    if (unscheduledPrepping.updatedDateLong != null) {
                        fetchedUnscheduledPrepping.updatedDateLong = unscheduledPrepping.updatedDateLong
                    } else {
                        fetchedUnscheduledPrepping.updatedDateLong = now.time
                    }


                    unscheduledPreppings.add(fetchedUnscheduledPrepping)
                }

            } else {
                val newUnscheduledPrepping = UnscheduledPrepping()
                newUnscheduledPrepping.key = unscheduledPrepping.key
                if (unscheduledPrepping.activity != null) {
                    newUnscheduledPrepping.activity = unscheduledPrepping.activity
                }
                if (unscheduledPrepping.dateString != null) {
                    newUnscheduledPrepping.dateString = unscheduledPrepping.dateString
                }

                if(unscheduledPrepping.time != null) {
                    newUnscheduledPrepping.time = unscheduledPrepping.time
                }

                if (unscheduledPrepping.quantity != null) {
                    newUnscheduledPrepping.quantity = unscheduledPrepping.quantity
                }

                if (unscheduledPrepping.type != null) {
                    newUnscheduledPrepping.type = unscheduledPrepping.type
                }

                if (unscheduledPrepping.epochDate != null) {
                    newUnscheduledPrepping.epochDate = unscheduledPrepping.epochDate
                }

                if (unscheduledPrepping.storeNumber != null) {
                    newUnscheduledPrepping.storeNumber = unscheduledPrepping.storeNumber
                }


                if (unscheduledPrepping.createdDateLong != null) {
                    newUnscheduledPrepping.createdDateLong = unscheduledPrepping.createdDateLong
                } else {
                    newUnscheduledPrepping.createdDateLong = now.time
                }

                if (isLastSync) {
                    newUnscheduledPrepping.syncStatus = 1

                } else {
                    newUnscheduledPrepping.syncStatus =
                        Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                }
                if (unscheduledPrepping.updatedDateLong != null) {
                    newUnscheduledPrepping.updatedDateLong = unscheduledPrepping.updatedDateLong
                } else {
                    newUnscheduledPrepping.updatedDateLong = now.time
                }

                // link the new entry to the store's latest prepping settings revision
                val preppingSettingsRevision = preppingRevisionDao.getLatestPreppingSettingsRevision(newUnscheduledPrepping.storeNumber)
                newUnscheduledPrepping.revisionKey = preppingSettingsRevision?.key

                unscheduledPreppings.add(newUnscheduledPrepping)
            }
        }

        // Updated and new preppings are saved in one call.
        unscheduledPreppingDao.saveUnscheduledInStorage(unscheduledPreppings)
    }

    /**
     * Same merge pattern for printing dates: name, activity, value and howToCustomText are copied
     * only when present, and both timestamps fall back to the call's single now.
     */
    fun storePrintingDates(printingDatesArray: ArrayList<PrintingDates>) {
        val now = Date()
        val printingDates = ArrayList<PrintingDates>()

        val allPrintDates: List<PrintingDates>? = mainDao.fetchPrintingDatesByKey(
            printingDatesArray.map { it.key ?: "" }
        )


        for (printingDatesData in printingDatesArray) {
            if (printingDatesData.key != null) {
                val fetchedDate = allPrintDates?.find { it.key ==  printingDatesData.key }

                if (fetchedDate != null) {
                    if (fetchedDate.syncStatus != null && fetchedDate.syncStatus == 1) {
                        if (printingDatesData.storeNumber != null) {
                            fetchedDate.storeNumber = printingDatesData.storeNumber
                        }

                        if (printingDatesData.createdDateLong != null) {
                            fetchedDate.createdDateLong = printingDatesData.createdDateLong
                        } else {
                            fetchedDate.createdDateLong = now.time
                        }

                        if (printingDatesData.updatedDateLong != null) {
                            fetchedDate.updatedDateLong = printingDatesData.updatedDateLong
                        } else {
                            fetchedDate.updatedDateLong = now.time
                        }

                        if (printingDatesData.name != null) {
                            fetchedDate.name = printingDatesData.name
                        }

                        if (printingDatesData.activity != null) {
                            fetchedDate.activity = printingDatesData.activity
                        }

                        if (printingDatesData.value != null) {
                            fetchedDate.value = printingDatesData.value
                        }

                        if (printingDatesData.howToCustomText != null) {
                            fetchedDate.howToCustomText = printingDatesData.howToCustomText
                        }


                        printingDates.add(fetchedDate)
                    }

                } else {
                    val newPrintDate = PrintingDates()

                    newPrintDate.key = printingDatesData.key
                    if (printingDatesData.storeNumber != null) {
                        newPrintDate.storeNumber = printingDatesData.storeNumber
                    }

                    if (printingDatesData.createdDateLong != null) {
                        newPrintDate.createdDateLong = printingDatesData.createdDateLong
                    } else {
                        newPrintDate.createdDateLong = now.time
                    }

                    if (printingDatesData.updatedDateLong != null) {
                        newPrintDate.updatedDateLong = printingDatesData.updatedDateLong
                    } else {
                        newPrintDate.updatedDateLong = now.time
                    }

                    if (printingDatesData.name != null) {
                        newPrintDate.name = printingDatesData.name
                    }
                    if (printingDatesData.activity != null) {
                        newPrintDate.activity = printingDatesData.activity
                    }

                    if (printingDatesData.value != null) {
                        newPrintDate.value = printingDatesData.value
                    }

                    if (printingDatesData.howToCustomText != null) {
                        newPrintDate.howToCustomText = printingDatesData.howToCustomText
                    }


                    newPrintDate.syncStatus = 1

                    printingDates.add(newPrintDate)
                }
            }
        }

        mainDao.storePrintingDates(printingDates)
    }

    /**
     * Same merge pattern for products; isPrintingDisabled and enabled, like the text fields,
     * overwrite stored values only when the incoming value is non-null.
     */
    fun storeProducts(productsArray: ArrayList<ProductEntity>) {
        val now = Date()
        val products = ArrayList<ProductEntity>()


        val matches =
            mainDao.fetchProductsByKeys(
                productsArray.map { sortModel ->
                    sortModel.key ?: ""
                }
            )

        for (productEntity in productsArray) {
            if (productEntity.key != null) {
                val fetchedProduct = matches?.find {
                    it.key == productEntity.key
                }

                if (fetchedProduct != null) {
                    if (fetchedProduct.syncStatus != null
                        && fetchedProduct.syncStatus == 1) {

                        if(productEntity.isPrintingDisabled != null) {
                            fetchedProduct.isPrintingDisabled = productEntity.isPrintingDisabled
                        }

                        if (productEntity.storeNumber != null) {
                            fetchedProduct.storeNumber = productEntity.storeNumber
                        }
                        if (productEntity.createdDateLong != null) {
                            fetchedProduct.createdDateLong =
                                productEntity.createdDateLong
                        } else {
                            fetchedProduct.createdDateLong = now.time
                        }

                        if (productEntity.updatedDateLong != null) {
                            fetchedProduct.updatedDateLong = productEntity.updatedDateLong
                        } else {
                            fetchedProduct.updatedDateLong = now.time
                        }
                        if (productEntity.enabled != null) {
                            fetchedProduct.enabled = productEntity.enabled
                        }
                        if (productEntity.itemKey != null) {
                            fetchedProduct.itemKey = productEntity.itemKey
                        }
                        if (productEntity.printingSubtitle != null) {
                            fetchedProduct.printingSubtitle = productEntity.printingSubtitle
                        }
                        if (productEntity.printingTitle != null) {
                            fetchedProduct.printingTitle = productEntity.printingTitle
                        }


                        products.add(fetchedProduct)
                    }

                } else {
                    val newProduct = ProductEntity()
                    newProduct.key = productEntity.key

                    if (productEntity.isPrintingDisabled != null) {
                        newProduct.isPrintingDisabled = productEntity.isPrintingDisabled
                    }

                    if (productEntity.storeNumber != null) {
                        newProduct.storeNumber = productEntity.storeNumber
                    }

                    if (productEntity.createdDateLong != null) {
                        newProduct.createdDateLong = productEntity.createdDateLong
                    } else {
                        newProduct.createdDateLong = now.time
                    }
                    if (productEntity.updatedDateLong != null) {
                        newProduct.updatedDateLong = productEntity.updatedDateLong
                    } else {
                        newProduct.updatedDateLong = now.time
                    }
                    if (productEntity.enabled != null) {
                        newProduct.enabled = productEntity.enabled
                    }
                    if (productEntity.itemKey != null) {
                        newProduct.itemKey = productEntity.itemKey
                    }
                    if (productEntity.printingSubtitle != null) {
                        newProduct.printingSubtitle = productEntity.printingSubtitle

                    }
                    if (productEntity.printingTitle != null) {
                        newProduct.printingTitle = productEntity.printingTitle
                    }


                    newProduct.syncStatus = 1


                    products.add(newProduct)
                }
            }
        }

        mainDao.storeProducts(products)
    }

    /**
     * isLastSync defaults to true, which keeps the usual rule of updating only rows with status 1.
     * With false, every stored match is overwritten and each written row gets its status from
     * Utilities.getAdjustedOrientation. This is the reverse of storeUnscheduledPreppings, where
     * true widens the overwrite.
     */
    fun storeSettings(settingArray: ArrayList<SettingsEntity>, isLastSync: Boolean = true) {
        val now = Date()
        val settings = ArrayList<SettingsEntity>()

        val matches = mainDao.fetchSettingsByKeys(
            settingArray.map { it.key ?: "" }
        )

        for (settingEntity in settingArray) {

            // Entries without a storeNumber are skipped even when a stored row exists, although
            // the update path never changes storeNumber.
            if (settingEntity.key == null || settingEntity.storeNumber == null) {
                continue
            }

            val fetched = matches?.find {
                it.key == settingEntity.key
            }

            if (fetched != null) {
                if ((fetched.syncStatus != null && fetched.syncStatus == 1) || !isLastSync) {
                    if (settingEntity.name != null) {
                        fetched.name = settingEntity.name
                    }
                    if (settingEntity.value != null) {
                        fetched.value = settingEntity.value
                    }

                    if (settingEntity.createdDateLong != null) {
                        fetched.createdDateLong = settingEntity.createdDateLong
                    } else {
                        fetched.createdDateLong = now.time
                    }

                    if (settingEntity.updatedDateLong != null) {
                        fetched.updatedDateLong = settingEntity.updatedDateLong
                    } else {
                        fetched.updatedDateLong = now.time
                    }

                    if (isLastSync) {
                        fetched.syncStatus = 1

                    } else {
                        fetched.syncStatus =
                            Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                    }
                    settings.add(fetched)
                }

            } else {
                val newSetting = SettingsEntity()
                newSetting.key = settingEntity.key
                if (settingEntity.name != null) {
                    newSetting.name = settingEntity.name
                }

                if (settingEntity.storeNumber != null) {
                    newSetting.storeNumber = settingEntity.storeNumber
                }

                if (settingEntity.value != null) {
                    newSetting.value = settingEntity.value

                }
                if (settingEntity.createdDateLong != null) {
                    newSetting.createdDateLong = settingEntity.createdDateLong
                } else {
                    newSetting.createdDateLong = now.time
                }

                if (settingEntity.updatedDateLong != null) {
                    newSetting.updatedDateLong = settingEntity.updatedDateLong
                } else {
                    newSetting.updatedDateLong = now.time
                }
                if (isLastSync) {
                    newSetting.syncStatus = 1

                } else {
                    newSetting.syncStatus =
                        Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                }

                settings.add(newSetting)
            }
        }

        mainDao.saveSettings(settings)
    }

    /**
     * Same merge pattern for statuses; storeNumber is not changed on stored rows, and a new status
     * copies it even when null.
     */
    fun storeStatuses(statusArray: ArrayList<Status>) {
        val now = Date()
        val statuses = ArrayList<Status>()

        val matches = mainDao.fetchStatusesByKeys(
            statusArray.map { it.key ?: "" }
        )

        for (statusEntity in statusArray) {

            if (statusEntity.key == null) {
                continue
            }

            val fetched = matches?.find {
                it.key == statusEntity.key
            }

            if (fetched != null) {
                if (fetched.syncStatus != null && fetched.syncStatus == 1) {
                    if (statusEntity.statusDescription != null) {
                        fetched.statusDescription = statusEntity.statusDescription
                    }

                    if (statusEntity.createdDateLong != null) {
                        fetched.createdDateLong = statusEntity.createdDateLong
                    } else {
                        fetched.createdDateLong = now.time
                    }

                    if (statusEntity.updatedDateLong != null) {
                        fetched.updatedDateLong = statusEntity.updatedDateLong
                    } else {
                        fetched.updatedDateLong = now.time
                    }

                    statuses.add(fetched)
                }

            } else {
                val newStatus = Status()
                newStatus.key = statusEntity.key
                newStatus.storeNumber = statusEntity.storeNumber
                if (statusEntity.statusDescription != null) {
                    newStatus.statusDescription = statusEntity.statusDescription
                }

                if (statusEntity.createdDateLong != null) {
                    newStatus.createdDateLong = statusEntity.createdDateLong
                } else {
                    newStatus.createdDateLong = now.time
                }

                if (statusEntity.updatedDateLong != null) {
                    newStatus.updatedDateLong = statusEntity.updatedDateLong
                } else {
                    newStatus.updatedDateLong = now.time
                }
                newStatus.syncStatus = 1

                statuses.add(newStatus)
            }
        }

        mainDao.saveStatuses(statuses)
    }

    /**
     * Stores are matched by storeNumber rather than a key, and entries without one are skipped.
     */
    fun storeStoreRecords(storeArray: ArrayList<Store>) {
        val now = Date()
        val stores = ArrayList<Store>()

        val matches = mainDao.fetchStoresByKeys(
            storeArray.map { it.storeNumber ?: "" }
        )

        for (store in storeArray) {

            if (store.storeNumber == null) {
                continue
            }

            val fetched = matches?.find {
                it.storeNumber == store.storeNumber
            }

            if (fetched != null) {
                if (fetched.syncStatus != null && fetched.syncStatus == 1) {

                    // didLoadInventoryTemplates is copied on both paths without a null check, so
                    // the incoming value always replaces the stored one.
                    fetched.didLoadInventoryTemplates = store.didLoadInventoryTemplates

                    if (store.createdDateLong != null) {
                        fetched.createdDateLong = store.createdDateLong
                    } else {
                        fetched.createdDateLong = now.time
                    }

                    if (store.updatedDateLong != null) {
                        fetched.updatedDateLong = store.updatedDateLong
                    } else {
                        fetched.updatedDateLong = now.time
                    }

                    stores.add(fetched)
                }

            } else {
                val newStore = Store()
                newStore.storeNumber = store.storeNumber
                newStore.didLoadInventoryTemplates = store.didLoadInventoryTemplates

                if (store.createdDateLong != null) {
                    newStore.createdDateLong = store.createdDateLong
                } else {
                    newStore.createdDateLong = now.time
                }

                if (store.updatedDateLong != null) {
                    newStore.updatedDateLong = store.updatedDateLong
                } else {
                    newStore.updatedDateLong = now.time
                }
                newStore.syncStatus = 1

                stores.add(newStore)
            }
        }

        mainDao.insertStores(stores)
    }

    /**
     * Uses the same isLastSync rule as storeSettings: false overwrites every stored match. Only
     * name and the timestamps change on stored users; storeNumber is not updated.
     */
    fun storeUsers(userArray: ArrayList<User>, isLastSync: Boolean = true) {
        val now = Date()
        val users = ArrayList<User>()

        val matches = mainDao.fetchUsersByKeys(
            userArray.map { it.key ?: "" }
        )

        for (userEntity in userArray) {

            if (userEntity.key == null) {
                continue
            }


            val fetched = matches?.find {
                it.key == userEntity.key
            }

            if (fetched != null) {
                if ((fetched.syncStatus != null && fetched.syncStatus == 1) || !isLastSync) {
                    if (userEntity.name != null) {
                        fetched.name = userEntity.name
                    }
                    if (userEntity.createdDateLong != null) {
                        fetched.createdDateLong = userEntity.createdDateLong
                    } else {
                        fetched.createdDateLong = now.time
                    }
                    if (userEntity.updatedDateLong != null) {
                        fetched.updatedDateLong = userEntity.updatedDateLong
                    } else {
                        fetched.updatedDateLong = now.time
                    }

                    if (isLastSync) {
                        fetched.syncStatus = 1

                    } else {
                        fetched.syncStatus =
                            Utilities.getAdjustedOrientation(SubWayApplication.getAppContext(), 0)
                    }

                    users.add(fetched)
                }

            } else {
                // A new user is built from the incoming key and storeNumber, then only name and
                // timestamps are added.
                val newUser = User(
                    userEntity.key,
                    userEntity.storeNumber
                )
                if (userEntity.name != null) {
                    newUser.name = userEntity.name
                }
                if (userEntity.createdDateLong != null) {
                    newUser.createdDateLong = userEntity.createdDateLong
                } else {
                    newUser.createdDateLong = now.time
                }
                if (userEntity.updatedDateLong != null) {
                    newUser.updatedDateLong = userEntity.updatedDateLong
                } else {
                    newUser.updatedDateLong = now.time
                }

                users.add(newUser)
            }
        }

        mainDao.storeUsers(users)
    }

    /**
     * Same merge pattern for custom label lists; storeNumber is set only on new lists and never
     * changed on stored ones.
     */
    fun storeCustomLabelLists(customLabelListArray: ArrayList<CustomLabelList>) {
        val now = Date()
        val arrayOfCustomLabelLists = ArrayList<CustomLabelList>()

        val matches = mainDao.fetchCustomLabelListByKeys(
            customLabelListArray.map { it.key ?: "" }
        )

        for (customLabelListEntity in customLabelListArray) {
            if (customLabelListEntity.key != null) {
                val fetched = matches?.find {
                    it.key == customLabelListEntity.key
                }

                if (fetched != null) {
                    if (fetched.syncStatus != null && fetched.syncStatus == 1) {
                        if (customLabelListEntity.createdDateLong != null) {
                            fetched.createdDateLong = customLabelListEntity.createdDateLong
                        } else {
                            fetched.createdDateLong = now.time
                        }
                        if (customLabelListEntity.value != null) {
                            fetched.value = customLabelListEntity.value
                        }
                        if (customLabelListEntity.name != null) {
                            fetched.name = customLabelListEntity.name
                        }
                        if (customLabelListEntity.removed != null) {
                            fetched.removed = customLabelListEntity.removed
                        }
                        if (customLabelListEntity.updatedDateLong != null) {
                            fetched.updatedDateLong = customLabelListEntity.updatedDateLong
                        } else {
                            fetched.updatedDateLong = now.time
                        }
                        arrayOfCustomLabelLists.add(fetched)
                    }

                } else {
                    val newCustomLabelList = CustomLabelList()
                    newCustomLabelList.key = customLabelListEntity.key
                    if (customLabelListEntity.createdDateLong != null) {
                        newCustomLabelList.createdDateLong = customLabelListEntity.createdDateLong
                    } else {
                        newCustomLabelList.createdDateLong = now.time
                    }

                    if (customLabelListEntity.value != null) {
                        newCustomLabelList.value = customLabelListEntity.value
                    }
                    if (customLabelListEntity.name != null) {
                        newCustomLabelList.name = customLabelListEntity.name
                    }
                    if (customLabelListEntity.removed != null) {
                        newCustomLabelList.removed = customLabelListEntity.removed
                    }
                    if (customLabelListEntity.updatedDateLong != null) {
                        newCustomLabelList.updatedDateLong = customLabelListEntity.updatedDateLong
                    } else {
                        newCustomLabelList.updatedDateLong = now.time
                    }

                    if (customLabelListEntity.storeNumber != null) {
                        newCustomLabelList.storeNumber = customLabelListEntity.storeNumber
                    }

                    newCustomLabelList.syncStatus = 1
                    arrayOfCustomLabelLists.add(newCustomLabelList)
                }
            }
        }

        mainDao.insertCustomLists(arrayOfCustomLabelLists)
    }

    /**
     * Print reports are fetched and written one key at a time rather than in a batch, so n keyed
     * reports cost up to n reads and n writes.
     */
    fun storeCustomLabelPrintReports(customLabelPrintReportArray: List<CustomLabelPrintReport>) {
        val now = Date()

        for (customLabelPrintReport in customLabelPrintReportArray) {
            val key = customLabelPrintReport.key
            if (key != null) {
                val fetched = mainDao.fetchCustomLabelPrintReportByKey(key)

                if (fetched != null) {
                    if (fetched.syncStatus != null && fetched.syncStatus == 1) {
                        fetched.createdDateLong =
                            customLabelPrintReport.createdDateLong ?: now.time
                        // The elvis keeps the current value when the incoming one is null.
                        // Example: incoming templateName null and stored T keeps T; incoming U
                        // gives U. Timestamps instead fall back to now.
                        fetched.templateName =
                            customLabelPrintReport.templateName ?: fetched.templateName
                        fetched.type =
                            customLabelPrintReport.type ?: fetched.type
                        fetched.user =
                            customLabelPrintReport.user ?: fetched.user
                        fetched.updatedDateLong =
                            customLabelPrintReport.updatedDateLong ?: now.time

                        mainDao.insertAndUpdateCustomLabelPrintReport(fetched)
                    }

                } else {
                    val newCustomLabelPrintReport = CustomLabelPrintReport()
                    newCustomLabelPrintReport.key = key
                    newCustomLabelPrintReport.createdDateLong = customLabelPrintReport.createdDateLong ?: now.time
                    newCustomLabelPrintReport.templateName = customLabelPrintReport.templateName ?: newCustomLabelPrintReport.templateName
                    newCustomLabelPrintReport.type = customLabelPrintReport.type ?: newCustomLabelPrintReport.type
                    newCustomLabelPrintReport.user = customLabelPrintReport.user ?: newCustomLabelPrintReport.user
                    newCustomLabelPrintReport.updatedDateLong = customLabelPrintReport.updatedDateLong ?: now.time
                    newCustomLabelPrintReport.storeNumber = customLabelPrintReport.storeNumber ?: newCustomLabelPrintReport.storeNumber
                    newCustomLabelPrintReport.syncStatus = 1

                    mainDao.insertAndUpdateCustomLabelPrintReport(newCustomLabelPrintReport)
                }
            }
        }
    }

    /**
     * Same merge pattern for custom label templates; version is copied on both paths without a
     * null check, so a null incoming version replaces the stored one.
     */
    fun storeCustomLabelTemplates(customLabelTemplateArray: ArrayList<CustomLabelTemplate>) {
        val now = Date()
        val arrayOfCustomTemplates = ArrayList<CustomLabelTemplate>()

        val matches = mainDao.fetchCustomLabelTemplateByKeys(
            customLabelTemplateArray.map { it.key ?: "" }
        )

        for (customLabelTemplateEntity in customLabelTemplateArray) {
            if (customLabelTemplateEntity.key != null) {
                val fetched = matches?.find {
                    it.key == customLabelTemplateEntity.key
                }

                if (fetched != null) {
                    if (fetched.syncStatus != null && fetched.syncStatus == 1) {
                        if (customLabelTemplateEntity.createdDateLong != null) {
                            fetched.createdDateLong = customLabelTemplateEntity.createdDateLong
                        } else {
                            fetched.createdDateLong = now.time
                        }
                        if (customLabelTemplateEntity.json != null) {
                            fetched.json = customLabelTemplateEntity.json
                        }
                        if (customLabelTemplateEntity.name != null) {
                            fetched.name = customLabelTemplateEntity.name
                        }
                        if (customLabelTemplateEntity.removed != null) {
                            fetched.removed = customLabelTemplateEntity.removed
                        }

                        fetched.version = customLabelTemplateEntity.version
                        if (customLabelTemplateEntity.updatedDateLong != null) {
                            fetched.updatedDateLong = customLabelTemplateEntity.updatedDateLong
                        } else {
                            fetched.updatedDateLong = now.time
                        }
                        arrayOfCustomTemplates.add(fetched)
                    }
                } else {
                    val newCustomTemplate = CustomLabelTemplate()
                    newCustomTemplate.key = customLabelTemplateEntity.key
                    newCustomTemplate.storeNumber = customLabelTemplateEntity.storeNumber
                    if (customLabelTemplateEntity.createdDateLong != null) {
                        newCustomTemplate.createdDateLong = customLabelTemplateEntity.createdDateLong
                    } else {
                        newCustomTemplate.createdDateLong = now.time
                    }
                    if (customLabelTemplateEntity.json != null) {
                        newCustomTemplate.json = customLabelTemplateEntity.json
                    }
                    if (customLabelTemplateEntity.name != null) {
                        newCustomTemplate.name = customLabelTemplateEntity.name
                    }
                    if (customLabelTemplateEntity.removed != null) {
                        newCustomTemplate.removed = customLabelTemplateEntity.removed
                    }
                    newCustomTemplate.version = customLabelTemplateEntity.version
                    if (customLabelTemplateEntity.updatedDateLong != null) {
                        newCustomTemplate.updatedDateLong = customLabelTemplateEntity.updatedDateLong
                    } else {
                        newCustomTemplate.updatedDateLong = now.time
                    }
                    newCustomTemplate.syncStatus = 1
                    arrayOfCustomTemplates.add(newCustomTemplate)
                }
            }
        }

        mainDao.insertAndUpdateCustomLabels(arrayOfCustomTemplates)
    }

    /**
     * Does nothing when the AppFlavor check returns true. Otherwise all stored users are loaded
     * and matched by id, not by key, and the status field here is syncState.
     */
    fun storeNomeUsers(newUserArray: ArrayList<NomeUser>) {
        if (!AppFlavor.hasStoredSubwayValue()) {

            val users = mutableListOf<NomeUser>()

            val matches: List<NomeUser>? = nomeUsersDao.getAll()

            for (newUser in newUserArray) {
                val fetched = matches?.find {
                    it.id == newUser.id
                }

                if (fetched != null) {
                    // Only stored users with syncState 1 take the incoming values; others keep
                    // local data and are not written.
                    if (fetched.syncState == 1) {
                        if (newUser.firstName != null) {
                            fetched.firstName = newUser.firstName
                        }
                        if (newUser.lastName != null) {
                            fetched.lastName = newUser.lastName
                        }
                        if (newUser.role != null) {
                            fetched.role = newUser.role
                        }
                        if (newUser.roleType != null) {
                            fetched.roleType = newUser.roleType
                        }
                        if (newUser.employeeId != null) {
                            fetched.employeeId = newUser.employeeId
                        }
                        if (newUser.pin != null) {
                            fetched.pin = newUser.pin
                        }
                        if (newUser.serialNumber != null) {
                            fetched.serialNumber = newUser.serialNumber
                        }
                        if (newUser.type != null) {
                            fetched.type = newUser.type
                        }
                        if (newUser.storeNumber != null) {
                            fetched.storeNumber = newUser.storeNumber
                        }
                        // When the incoming date is null, a value from LocalDateTime.now with ZoneOffset.UTC is
                        // used. isRemoved is always copied.
                        fetched.createdDate = newUser.createdDate ?: LocalDateTime.now(ZoneOffset.UTC)
                        fetched.updatedDate = newUser.updatedDate ?: LocalDateTime.now(ZoneOffset.UTC)
                        fetched.isRemoved = newUser.isRemoved

                        users.add(fetched)
                    }

                } else {
                    val addNewUser = NomeUser(
                        newUser.id
                    )

                    if (newUser.firstName != null) {
                        addNewUser.firstName = newUser.firstName
                    }
                    if (newUser.lastName != null) {
                        addNewUser.lastName = newUser.lastName
                    }
                    if (newUser.role != null) {
                        addNewUser.role = newUser.role
                    }
                    if (newUser.roleType != null) {
                        addNewUser.roleType = newUser.roleType
                    }
                    if (newUser.employeeId != null) {
                        addNewUser.employeeId = newUser.employeeId
                    }
                    if (newUser.pin != null) {
                        addNewUser.pin = newUser.pin
                    }
                    if (newUser.serialNumber != null) {
                        addNewUser.serialNumber = newUser.serialNumber
                    }
                    if (newUser.type != null) {
                        addNewUser.type = newUser.type
                    }
                    if (newUser.storeNumber != null) {
                        addNewUser.storeNumber = newUser.storeNumber
                    }
                    addNewUser.createdDate = newUser.createdDate ?: LocalDateTime.now(ZoneOffset.UTC)
                    addNewUser.updatedDate = newUser.updatedDate ?: LocalDateTime.now(ZoneOffset.UTC)
                    addNewUser.isRemoved = newUser.isRemoved
                    addNewUser.syncState = 1

                    users.add(addNewUser)
                }
            }

            // Updated and new users are written in one call.
            nomeUsersDao.insertUserList(users)
        }
    }
}
