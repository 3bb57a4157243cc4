/*
 * Declares the DAO accessors that Room implements and keeps one process-wide database instance
 * behind getAppDatabase. Callers go through getAppDatabase(context) and then an accessor. A
 * double-checked lock in the companion makes the first call build the database, and every later
 * call, from any thread, gets that same object. The builder allows queries on the main thread and
 * registers no migrations.
 */
package com.bridabex.goops.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.NomeTemplateHistoryDao
import app.dao.PrintReportDao
import app.dao.SyncStatusDao
import app.dao.SyncStatusQueryDao
import app.dao.SyncingBatchDao
import app.nome.data.BaseRolesPermissionsDao
import app.nome.data.ModulesDaoBase
import app.nome.data.NomeUserDao
import app.nome.data.PermissionsDaoBase
import app.nome.data.RoleDao
import app.nome.data.RolesDao
import app.scale.BaseScaleDao
import app.scale.ConnectedScaleDao
import app.scale.NomeStoreSettingsListDao
import app.scale.ScaleModelDao
import app.scale.ScaleModelTypeDao
import com.bridabex.goops.database.interfaces.BrandTimerTemplateDao
import com.bridabex.goops.database.interfaces.BrandTimerTemplateHistoryDao
import com.bridabex.goops.database.interfaces.LicensingInfoDao
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.NomeModifiableSettingDao
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.TimerFileDao
import com.bridabex.goops.database.interfaces.TimerTemplateDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldCountDao
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldDao
import com.bridabex.goops.database.kiosk.dao.EPCDao
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao
import com.bridabex.goops.database.kiosk.dao.NomeConfigPresetDao
import com.bridabex.goops.database.kiosk.dao.NomeCurrencyDao
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao
import com.bridabex.goops.database.kiosk.dao.NomeExtraDao
import com.bridabex.goops.database.kiosk.dao.NomeExtraGroupTagAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao
import com.bridabex.goops.database.kiosk.dao.NomeGroupTagDao
import com.bridabex.goops.database.kiosk.dao.NomeIngredientDao
import com.bridabex.goops.database.kiosk.dao.NomeIngredientGroupTagAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemDao
import com.bridabex.goops.database.kiosk.dao.NomeItemExtraAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemGroupTagAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemLabelTemplateDao
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao
import com.bridabex.goops.database.kiosk.dao.NomeMenuCategoryAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeMenuDao
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemPriceDao
import com.bridabex.goops.database.kiosk.dao.NomeMenuStyleDao
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDao
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDetailDao
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalPanelDao
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao
import com.bridabex.goops.database.kiosk.dao.NomeRecipeGroupTagAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeRecipeIngredientAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeRecipeRecipeAssocDao
import com.bridabex.goops.database.kiosk.dao.NomeRollModuleDao
import com.bridabex.goops.database.kiosk.dao.NomeSelectionModuleDao
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommandDao
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao
import com.bridabex.goops.database.kiosk.dao.ReportImageDao
import com.bridabex.goops.database.kiosk.dao.ReportImageTemplateHistoryDao
import com.bridabex.goops.database.kiosk.dao.ScaleContainerAssignedItemDao
import com.bridabex.goops.database.kiosk.dao.ScaleContainerDao
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao
import com.bridabex.goops.database.media.dao.NomeItemMediaCategoryAssocDao
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao
import com.bridabex.goops.database.media.dao.NomeMediaDao
import com.bridabex.goops.database.media.dao.NomeMediaItemAssocDao
import com.bridabex.goops.database.settings.GCPDao
import com.bridabex.goops.database.settings.NomeSettingsDao
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao
import com.bridabex.goops.database.settings.PrinterModelDao
import com.bridabex.goops.database.settings.PrinterTypeDao
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao
import com.bridabex.goops.database.settings.PrinterTypePageDao
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao
import com.bridabex.goops.nome.dao.BatchDetailsDao
import com.bridabex.goops.nome.dao.BatchEntityDao
import com.bridabex.goops.nome.dao.BrandStoreDao
import com.bridabex.goops.nome.dao.UserBrandDao
import com.bridabex.goops.nome.models.ScanReport

/**
 * The app's Room database. AppDatabase_Impl holds the tables, the open helper and the DAO
 * instances; Room finds it by name when the database is built.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each abstract accessor below takes no arguments and is implemented by Room's generated
     * subclass. They are listed in alphabetical order of accessor name, and several names differ
     * from their return types, so find a DAO by its type. This one, for example, is the only
     * accessor that returns MainDao.
     */
    abstract fun agendaDao(): MainDao
    abstract fun batchDetailsDao(): BatchDetailsDao
    abstract fun batchEntityDao(): BatchEntityDao
    abstract fun brandStoreDao(): BrandStoreDao
    /**
     * The accessor name says NomeItem while the type says MenuItem; this is the only accessor for
     * BrandTimerMenuItemAssocDao.
     */
    abstract fun brandTimerNomeItemAssocDao(): BrandTimerMenuItemAssocDao
    abstract fun brandTimerTemplateDao(): BrandTimerTemplateDao
    abstract fun brandTimerTemplateHistoryDao(): BrandTimerTemplateHistoryDao
    abstract fun dynamicCustomFieldCountDao(): DynamicCustomFieldCountDao
    abstract fun dynamicCustomFieldDao(): DynamicCustomFieldDao
    abstract fun epcDao(): EPCDao
    abstract fun gCPDao(): GCPDao
    abstract fun licensingInfoDao(): LicensingInfoDao
    /**
     * The only accessor that returns SyncingBatchDao.
     */
    abstract fun mediaReportDao(): SyncingBatchDao
    /**
     * Returns ModulesDaoBase from the app.nome.data package.
     */
    abstract fun modulesDao(): ModulesDaoBase
    abstract fun nomeCategoryDao(): NomeCategoryDao
    abstract fun nomeConfigPresetDao(): NomeConfigPresetDao
    abstract fun nomeCurrencyDao(): NomeCurrencyDao
    abstract fun nomeCustomFieldListsDao(): NomeCustomFieldListsDao
    abstract fun nomeCustomFieldsDao(): NomeCustomFieldsDao
    abstract fun nomeExtraDao(): NomeExtraDao
    abstract fun nomeExtraGroupTagAssocDao(): NomeExtraGroupTagAssocDao
    abstract fun nomeFontsDao(): NomeFontsDao
    abstract fun nomeGroupTagDao(): NomeGroupTagDao
    abstract fun nomeIngredientDao(): NomeIngredientDao
    abstract fun nomeIngredientGroupTagAssocDao(): NomeIngredientGroupTagAssocDao
    abstract fun nomeItemDao(): NomeItemDao
    abstract fun nomeItemExtraAssocDao(): NomeItemExtraAssocDao
    abstract fun nomeItemGroupTagAssocDao(): NomeItemGroupTagAssocDao
    abstract fun nomeItemLabelTemplateDao(): NomeItemLabelTemplateDao
    abstract fun nomeItemMediaCategoryAssocDao(): NomeItemMediaCategoryAssocDao
    abstract fun nomeItemRecipeAssocDao(): NomeItemRecipeAssocDao
    abstract fun nomeItemRecipeSizeAssocDao(): NomeItemRecipeSizeAssocDao
    abstract fun nomeItemTimerDetailsDao(): NomeItemTimerDetailsDao
    abstract fun nomeLabelSizeDowsDao(): NomeLabelSizeDowsDao
    /**
     * Unlike its neighbours, this name has no Dao suffix, so callers write nomeLabelSizesAssoc().
     */
    abstract fun nomeLabelSizesAssoc(): NomeLabelSizesAssocDao
    abstract fun nomeLabelSizesDao(): NomeLabelSizesDao
    abstract fun nomeLabelTemplateDao(): NomeLabelTemplateDao
    abstract fun nomeListOptionsDao(): NomeListOptionsDao
    abstract fun nomeMediaCategoryDao(): NomeMediaCategoryDao
    abstract fun nomeMediaDao(): NomeMediaDao
    abstract fun nomeMediaItemAssocDao(): NomeMediaItemAssocDao
    abstract fun nomeMenuCategoryAssocDao(): NomeMenuCategoryAssocDao
    abstract fun nomeMenuDao(): NomeMenuDao
    abstract fun nomeMenuItemAssocDao(): NomeMenuItemAssocDao
    abstract fun nomeMenuItemPriceDao(): NomeMenuItemPriceDao
    abstract fun nomeMenuStyleDao(): NomeMenuStyleDao
    /**
     * The accessor name is plural while the returned type, NomeModifiableSettingDao, is singular.
     */
    abstract fun nomeModifiableSettingsDao(): NomeModifiableSettingDao
    abstract fun nomeNutritionalFactDao(): NomeNutritionalFactDao
    abstract fun nomeNutritionalFactDetailDao(): NomeNutritionalFactDetailDao
    abstract fun nomeNutritionalPanelDao(): NomeNutritionalPanelDao
    abstract fun nomeRecipeDao(): NomeRecipeDao
    abstract fun nomeRecipeGroupTagAssocDao(): NomeRecipeGroupTagAssocDao
    abstract fun nomeRecipeIngredientAssocDao(): NomeRecipeIngredientAssocDao
    abstract fun nomeRecipeRecipeAssocDao(): NomeRecipeRecipeAssocDao
    abstract fun nomeRollModuleDao(): NomeRollModuleDao
    abstract fun nomeSelectionModuleDao(): NomeSelectionModuleDao
    abstract fun nomeSettingsDao(): NomeSettingsDao
    abstract fun nomeStoreDao(): NomeStoreDao
    /**
     * Returns NomeStoreSettingsListDao, which comes from the app.scale package.
     */
    abstract fun nomeStoreSettingsDao(): NomeStoreSettingsListDao
    /**
     * Returns NomeTemplateHistoryDao from the app.dao package, not a kiosk DAO.
     */
    abstract fun nomeTemplateHistoryDao(): NomeTemplateHistoryDao
    abstract fun nomeUsersDao(): NomeUserDao
    abstract fun opsPrinterDeviceDao(): OpsPrinterDeviceDao
    /**
     * Returns PermissionsDaoBase; the role accessors below return different types.
     */
    abstract fun permissionsDao(): PermissionsDaoBase
    abstract fun preppingCalculationInfoDao(): PreppingCalculationInfoDao
    abstract fun preppingProductsConfigurationDao(): PreppingProductsConfigurationDao
    abstract fun preppingRevisionDao(): PreppingRevisionDao
    abstract fun preppingThawingItemDao(): PreppingThawingItemDao
    abstract fun preppingThawingScheduleDao(): PreppingThawingScheduleDao
    abstract fun pricingProductAttributeOrderDao(): PricingProductAttributeOrderDao
    /**
     * The only accessor that returns SyncStatusDao.
     */
    abstract fun pricingReportDao(): SyncStatusDao
    abstract fun printQueueCommandDao(): PrintQueueCommandDao
    abstract fun printReportDao(): PrintReportDao
    abstract fun printerModelDao(): PrinterModelDao
    abstract fun printerTypeDao(): PrinterTypeDao
    abstract fun printerTypePageAssignedInstructionDao(): PrinterTypePageAssignedInstructionDao
    abstract fun printerTypePageDao(): PrinterTypePageDao
    abstract fun printerTypeSensorTypeDao(): PrinterTypeSensorTypeDao
    abstract fun remotePrintingLogDao(): RemotePrintingLogDao
    abstract fun reportImageDao(): ReportImageDao
    abstract fun reportImageTemplateHistoryDao(): ReportImageTemplateHistoryDao
    /**
     * Returns RoleDao, a different type from the RolesDao that rolesDao returns on the next line.
     */
    abstract fun rolePermissionDao(): RoleDao
    /**
     * Returns RolesDao; RoleDao and BaseRolesPermissionsDao are reached through rolePermissionDao
     * and userRolesDao.
     */
    abstract fun rolesDao(): RolesDao
    abstract fun scaleContainerAssignedItemDao(): ScaleContainerAssignedItemDao
    abstract fun scaleContainerDao(): ScaleContainerDao
    /**
     * The only accessor that returns ConnectedScaleDao.
     */
    abstract fun scaleDao(): ConnectedScaleDao
    abstract fun scaleModelDao(): ScaleModelDao
    abstract fun scaleModelTypeDao(): ScaleModelTypeDao
    /**
     * Returns BaseScaleDao from the app.scale package.
     */
    abstract fun scaleUomDao(): BaseScaleDao
    /**
     * Fixes the generic SyncStatusQueryDao's type argument to ScanReport for this accessor.
     */
    abstract fun scanReportDao(): SyncStatusQueryDao<ScanReport>
    abstract fun timerAssignedItemAssocDao(): TimerAssignedItemAssocDao
    abstract fun timerDao(): TimerDao
    abstract fun timerFileDao(): TimerFileDao
    abstract fun timerTemplateDao(): TimerTemplateDao
    abstract fun unscheduledPreppingDao(): UnscheduledPreppingDao
    abstract fun userBrandDao(): UserBrandDao
    /**
     * The only accessor that returns BaseRolesPermissionsDao.
     */
    abstract fun userRolesDao(): BaseRolesPermissionsDao
    abstract fun workflowTemplateDao(): WorkflowTemplateDao
    abstract fun workflowVersionDao(): WorkflowVersionDao

    companion object {
        /**
         * Room opens an existing file only when its stored version matches the declared schema
         * version or a migration covers the gap, and the builder below adds no migrations.
         */
        const val VERSION = 1
        /**
         * Room creates or opens a file with this name in the app's databases directory, so
         * changing the name starts a new empty database and leaves the old file on disk.
         */
        private const val DATABASE_NAME = "goops.db"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read
         * INSTANCE outside it, so they never see a stale null after the build.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Returns the one shared database, built on the first call from the application context.
         */
        @JvmStatic
        fun getAppDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // A thread that waited on the lock finds the instance built by the thread ahead of
                // it and returns that instead of building a second one. Once INSTANCE is set, the
                // context passed to later calls is not used. The application context keeps the
                // singleton from holding on to an Activity. allowMainThreadQueries stops Room from
                // throwing when a DAO runs on the main thread, so such calls block that thread
                // until they finish.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
