/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out its DAOs. createOpenHelper
 * wraps a RoomOpenHelper whose delegate runs the statements in CREATE_TABLES on a new file. On a
 * destructive migration the delegate drops the tables and views it lists, and after a migration it
 * compares the tables of the file against the column lists passed to validateTable. clearAllTables
 * empties the tables in one transaction, then checkpoints and vacuums the file.
 * createInvalidationTracker names the tables whose writes observers can follow, and
 * getRequiredTypeConverters tells Room which converter classes each DAO needs. The accessors at
 * the end create each DAO once, passing this database, and return that same instance afterwards.
 */
package com.bridabex.goops.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import com.bridabex.goops.nome.dao.BrandStoreDao;
import com.bridabex.goops.nome.dao.BrandStoreDao_Impl;
import com.bridabex.goops.nome.dao.UserBrandDao;
import com.bridabex.goops.nome.dao.UserBrandDao_Impl;
import com.bridabex.goops.nome.dao.BatchDetailsDao;
import com.bridabex.goops.nome.dao.BatchDetailsDao_Impl;
import com.bridabex.goops.nome.dao.BatchEntityDao;
import com.bridabex.goops.nome.dao.BatchEntityDao_Impl;
import app.dao.NomeTemplateHistoryDao;
import app.dao.NomeTemplateHistoryDaoImpl;
import app.dao.PrintReportDao;
import app.dao.PrintReportDaoImpl;
import app.dao.SyncStatusDao;
import app.dao.PricingReportDaoImpl;
import app.dao.SyncStatusQueryDao;
import app.dao.ScanReportDaoImpl;
import app.dao.SyncingBatchDao;
import app.dao.MediaReportDaoImpl;
import app.nome.data.BaseRolesPermissionsDao;
import app.nome.data.ModulesDaoBase;
import app.nome.data.ModulesDaoImpl;
import app.nome.data.NomeUserDao;
import app.nome.data.NomeUserDaoImpl;
import app.nome.data.PermissionsDaoBase;
import app.nome.data.PermissionsDaoImpl;
import app.nome.data.RoleDao;
import app.nome.data.RoleDaoImpl;
import app.nome.data.RolesDao;
import app.nome.data.RolesPermissionsDao;
import app.nome.data.UsersRolesDaoImpl;
import app.scale.BaseScaleDao;
import app.scale.ConnectedScaleDao;
import app.scale.NomeStoreSettingsDao;
import app.scale.NomeStoreSettingsListDao;
import app.scale.ScaleDao;
import app.scale.ScaleModelAssignedUoMDao;
import app.scale.ScaleModelDao;
import app.scale.ScaleModelDaoImpl;
import app.scale.ScaleModelTypeDao;
import app.scale.ScaleModelTypeDaoImpl;
import com.bridabex.goops.database.interfaces.BrandTimerTemplateDao;
import com.bridabex.goops.database.interfaces.BrandTimerTemplateDao_Impl;
import com.bridabex.goops.database.interfaces.BrandTimerTemplateHistoryDao;
import com.bridabex.goops.database.interfaces.BrandTimerTemplateHistoryDao_Impl;
import com.bridabex.goops.database.interfaces.LicensingInfoDao;
import com.bridabex.goops.database.interfaces.LicensingInfoDao_Impl;
import com.bridabex.goops.database.interfaces.MainDao;
import com.bridabex.goops.database.interfaces.MainDao_Impl;
import com.bridabex.goops.database.interfaces.NomeModifiableSettingDao;
import com.bridabex.goops.database.interfaces.NomeModifiableSettingDao_Impl;
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao;
import com.bridabex.goops.database.interfaces.OpsPrinterDeviceDao_Impl;
import com.bridabex.goops.database.interfaces.TimerDao;
import com.bridabex.goops.database.interfaces.TimerDao_Impl;
import com.bridabex.goops.database.interfaces.TimerFileDao;
import com.bridabex.goops.database.interfaces.TimerFileDao_Impl;
import com.bridabex.goops.database.interfaces.TimerTemplateDao;
import com.bridabex.goops.database.interfaces.TimerTemplateDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingProductsConfigurationDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao;
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao_Impl;
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao;
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao_Impl;
import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao;
import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldCountDao;
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldCountDao_Impl;
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldDao;
import com.bridabex.goops.database.kiosk.dao.DynamicCustomFieldDao_Impl;
import com.bridabex.goops.database.kiosk.dao.EPCDao;
import com.bridabex.goops.database.kiosk.dao.EPCDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao;
import com.bridabex.goops.database.kiosk.dao.NomeCategoryDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeConfigPresetDao;
import com.bridabex.goops.database.kiosk.dao.NomeConfigPresetDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCurrencyDao;
import com.bridabex.goops.database.kiosk.dao.NomeCurrencyDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldListsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao;
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeExtraDao;
import com.bridabex.goops.database.kiosk.dao.NomeExtraDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeExtraGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeExtraGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao;
import com.bridabex.goops.database.kiosk.dao.NomeFontsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeGroupTagDao;
import com.bridabex.goops.database.kiosk.dao.NomeGroupTagDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientDao;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeIngredientGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemExtraAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemExtraAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemLabelTemplateDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemLabelTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao;
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao;
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao;
import com.bridabex.goops.database.kiosk.dao.NomeListOptionsDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuCategoryAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuCategoryAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemPriceDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuItemPriceDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeMenuStyleDao;
import com.bridabex.goops.database.kiosk.dao.NomeMenuStyleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDetailDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalFactDetailDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalPanelDao;
import com.bridabex.goops.database.kiosk.dao.NomeNutritionalPanelDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeGroupTagAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeGroupTagAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeIngredientAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeIngredientAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeRecipeAssocDao;
import com.bridabex.goops.database.kiosk.dao.NomeRecipeRecipeAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeRollModuleDao;
import com.bridabex.goops.database.kiosk.dao.NomeRollModuleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeSelectionModuleDao;
import com.bridabex.goops.database.kiosk.dao.NomeSelectionModuleDao_Impl;
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao;
import com.bridabex.goops.database.kiosk.dao.NomeStoreDao_Impl;
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommandDao;
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommandDao_Impl;
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao;
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLogDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ReportImageDao;
import com.bridabex.goops.database.kiosk.dao.ReportImageDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ReportImageTemplateHistoryDao;
import com.bridabex.goops.database.kiosk.dao.ReportImageTemplateHistoryDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerAssignedItemDao;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerAssignedItemDao_Impl;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerDao;
import com.bridabex.goops.database.kiosk.dao.ScaleContainerDao_Impl;
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao;
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao_Impl;
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao;
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao_Impl;
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao;
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao_Impl;
import com.bridabex.goops.database.media.dao.NomeItemMediaCategoryAssocDao;
import com.bridabex.goops.database.media.dao.NomeItemMediaCategoryAssocDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao;
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaDao;
import com.bridabex.goops.database.media.dao.NomeMediaDao_Impl;
import com.bridabex.goops.database.media.dao.NomeMediaItemAssocDao;
import com.bridabex.goops.database.media.dao.NomeMediaItemAssocDao_Impl;
import com.bridabex.goops.database.settings.GCPDao;
import com.bridabex.goops.database.settings.GCPDao_Impl;
import com.bridabex.goops.database.settings.NomeSettingsDao;
import com.bridabex.goops.database.settings.NomeSettingsDao_Impl;
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao;
import com.bridabex.goops.database.settings.PricingProductAttributeOrderDao_Impl;
import com.bridabex.goops.database.settings.PrinterModelDao;
import com.bridabex.goops.database.settings.PrinterModelDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypeDao;
import com.bridabex.goops.database.settings.PrinterTypeDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao;
import com.bridabex.goops.database.settings.PrinterTypePageAssignedInstructionDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypePageDao;
import com.bridabex.goops.database.settings.PrinterTypePageDao_Impl;
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao;
import com.bridabex.goops.database.settings.PrinterTypeSensorTypeDao_Impl;
import java.util.List;
import java.util.Map;

/**
 * The concrete database class. It implements the DAO accessors it overrides from AppDatabase, and
 * the open helper it builds decides how a database file is created, upgraded and checked. The
 * annotation silences unchecked and deprecation warnings for the whole class, so code added below
 * later is silenced as well.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  /** One CREATE TABLE statement per entity table, as each entity declares its columns and keys. */
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `Scale` (`deviceAddress` TEXT NOT NULL, `deviceName` TEXT, `friendlyName` TEXT, `connectionStatus` TEXT, `scaleTypeId` TEXT, `connectionType` TEXT, `baudRate` INTEGER, `uomId` TEXT, `isDefault` INTEGER, PRIMARY KEY(`deviceAddress`))",
      "CREATE TABLE IF NOT EXISTS `NomeBatchDetails` (`id` TEXT NOT NULL, `batchId` TEXT, `itemId` TEXT, `variantParentId` TEXT, `printQuantity` INTEGER, `isRemoved` INTEGER, `itemRecipeSizeAssocId` TEXT, `displayOrder` INTEGER, `primaryName` TEXT, `secondaryName` TEXT, `isIngredient` INTEGER, `recipeName` TEXT, `secondaryRecipeName` TEXT, `displayName` TEXT, `textColor` INTEGER, `labelSize` TEXT, `hasMultipleRecipe` INTEGER, `hasMultipleRecipeSize` INTEGER, `hasMultipleLabelSizes` INTEGER, `containsFillAtPrintTime` INTEGER, `containsEmployeeInfo` INTEGER, PRIMARY KEY(`id`))",
      // PreppingThawingItemDao reads key as identifier, completedTimeLong as itemDateShaved, activeDate as prepedAtDate,
      // inventoryKey as inventoryNumber, unscheduledPreppingKey as refPreppedAdHocKey and syncStatus as syncMetadata_syncStatus.
      "CREATE TABLE IF NOT EXISTS `PreppingThawingItem` (`itemDateShaved` INTEGER, `countedDateLong` INTEGER, `isAdded` INTEGER, `identifier` TEXT NOT NULL, `userContainersPercentage` REAL, `printedValue` INTEGER, `reprintedValue` INTEGER, `numberOfPrintedLabels` INTEGER, `countValue` REAL, `userContainersValue` REAL, `prepedAtDate` TEXT, `scheduleKey` TEXT, `inventoryNumber` TEXT, `containersValue` REAL, `completedTimeString` TEXT, `refPreppedAdHocKey` TEXT, `countedDateString` TEXT, `userKey` TEXT, `countingUser` TEXT, `cambroSize` TEXT, `actualTotalLoose` TEXT, `actualTotalCase` TEXT, `configKey` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncMetadata_syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `inventoryName` TEXT, `itemEstimatedWeight` REAL, PRIMARY KEY(`identifier`))",
      "CREATE TABLE IF NOT EXISTS `PreppingThawingSchedule` (`key` TEXT NOT NULL, `revisionKey` TEXT, `startTimeLong` INTEGER, `scheduledStartDate` TEXT, `endTimeString` TEXT, `endTimeLong` INTEGER, `day` TEXT, `templateKey` TEXT, `items` TEXT, `storeNumber` TEXT NOT NULL, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `syncStatus` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `Tenant` (`tenantId` TEXT NOT NULL, `name` TEXT NOT NULL, `loginType` INTEGER NOT NULL, PRIMARY KEY(`tenantId`))",
      "CREATE TABLE IF NOT EXISTS `TempLogFileModel` (`dayLogKey` TEXT, `id` INTEGER NOT NULL, `pdfFileName` TEXT, `lastUploadedDate` TEXT, `measurementDate` TEXT, `displayDate` TEXT, `filePath` TEXT, `jsonVersion` INTEGER, `measureStats` TEXT, `mergeable` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `RetardingShelf` (`key` TEXT NOT NULL, `retarderEntityId` TEXT, `index` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `RetardersItem` (`key` TEXT NOT NULL, `index` INTEGER, `typeRawValue` INTEGER, `name` TEXT, `isDeleted` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `CustomLabelList` (`key` TEXT NOT NULL, `name` TEXT, `removed` INTEGER, `value` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `CustomLabelTemplate` (`key` TEXT NOT NULL, `name` TEXT, `removed` INTEGER, `version` INTEGER NOT NULL, `json` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `CustomLabelSize` (`width` TEXT NOT NULL, `height` TEXT NOT NULL, `unit` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`width`, `height`, `unit`, `storeNumber`))",
      "CREATE TABLE IF NOT EXISTS `BakingOven` (`key` TEXT NOT NULL, `enabled` INTEGER, `ovenTypeKey` TEXT, `name` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `BakingRetardingSchedule` (`key` TEXT NOT NULL, `storeKey` TEXT, `revisionKey` TEXT, `groupId` INTEGER, `scheduledStartDate` TEXT, `day` TEXT, `predictedCountsJson` TEXT, `name` TEXT, `time` TEXT, `typeRawValue` TEXT, `statusKey` TEXT, `bakingOvenKey` TEXT, `isFromRetarder` INTEGER, `createdDateString` TEXT, `createdDateLong` INTEGER, `syncStatus` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `BakingRetardingSettingsRevision` (`key` TEXT NOT NULL, `etag` TEXT, `rawJson` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `BakingRetardingItem` (`key` TEXT NOT NULL, `inventoryKey` TEXT, `quantityValue` INTEGER, `scheduleKey` TEXT, `userKey` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `BreadCount` (`key` TEXT NOT NULL, `scheduleKey` TEXT, `individualBreads` INTEGER, `pans` INTEGER, `activeDate` TEXT, `productKey` TEXT, `total` INTEGER, `bakingKey` TEXT, `retarderKey` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `OvenType` (`key` TEXT NOT NULL, `enabled` INTEGER, `model` TEXT, `type` TEXT, `image` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      // PreppingRevisionDao reads key as revisionKey, createdDateLong as createdAt, updatedDateLong as date and syncStatus as
      // syncMetadata_syncStatus.
      "CREATE TABLE IF NOT EXISTS `PreppingSettingsRevision` (`revisionKey` TEXT NOT NULL, `rawJson` TEXT, `eTag` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncMetadata_syncStatus` INTEGER, `createdAt` INTEGER, `date` INTEGER, PRIMARY KEY(`revisionKey`))",
      "CREATE TABLE IF NOT EXISTS `PrintingDates` (`activity` TEXT, `how_to_custom_text` TEXT, `key` TEXT NOT NULL, `name` TEXT, `value` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `products` (`key` TEXT NOT NULL, `itemKey` TEXT, `enabled` INTEGER, `isPrintingDisabled` INTEGER, `printingTitle` TEXT, `printingSubtitle` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `name` TEXT, `value` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `statuses` (`key` TEXT NOT NULL, `Description` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `Step` (`key` TEXT NOT NULL, `scheduleKey` TEXT, `startingUsername` TEXT, `endingUsername` TEXT, `stepKey` TEXT, `activeDate` TEXT, `startDateString` TEXT, `endDateString` TEXT, `startDateLong` INTEGER, `endDateLong` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `StepsUser` (`id` TEXT NOT NULL, `userKey` TEXT, `stepKey` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `Store` (`didLoadInventoryTemplates` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`storeNumber`))",
      "CREATE TABLE IF NOT EXISTS `StoreHours` (`key` TEXT NOT NULL, `dayNumber` INTEGER, `openingHour` TEXT, `closingHour` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      // UnscheduledPreppingDao reads endTimeString as completion_time, key as revision_id, storeNumber as
      // store_number, syncStatus as need_sync and updatedDateLong as last_modified.
      "CREATE TABLE IF NOT EXISTS `unscheduled_prepping` (`activity` TEXT, `dateString` TEXT, `date` TEXT, `completion_time` TEXT, `endTimeLong` INTEGER, `startTimeString` TEXT, `startTimeLong` INTEGER, `endDateString` TEXT, `endDateLong` INTEGER, `epochDate` REAL NOT NULL, `revision_id` TEXT NOT NULL, `time` TEXT, `type` TEXT, `quantity` INTEGER, `items` TEXT, `revisionKey` TEXT, `store_number` TEXT NOT NULL, `updatedDateString` TEXT, `need_sync` INTEGER, `createdDateLong` INTEGER, `last_modified` INTEGER, PRIMARY KEY(`revision_id`))",
      "CREATE TABLE IF NOT EXISTS `User` (`key` TEXT NOT NULL, `name` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NBakingArray` (`key` TEXT NOT NULL, `groupId` INTEGER, `activeDate` TEXT, `time` TEXT, `breadSettingsType` TEXT, `activity` TEXT, `revisionKey` TEXT, `scheduledStartDate` TEXT, `predictionDate` TEXT, `totalBakingBreadCountJSONData` TEXT, `productPercentagesJSONData` TEXT, `requiresCounting` INTEGER, `bakingRetardingScheduleKey` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NBakingBatch` (`key` TEXT NOT NULL, `index` INTEGER, `markedForSync` INTEGER, `activeDate` TEXT, `bakingKey` TEXT, `bakingOvenKey` TEXT, `scheduledStartDate` TEXT, `breadCountJSONData` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NBakingOven` (`index` INTEGER, `model` TEXT, `numberOfBreadPerShelf` INTEGER, `numberOfShelves` INTEGER, `name` TEXT, `isRemoved` INTEGER, `key` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NBakingRetardingSchedule` (`revisionKey` TEXT, `calculationInfoKey` TEXT, `scheduledStartDate` TEXT, `key` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NBakingSteps` (`position` INTEGER, `endTime` TEXT, `nextStepKey` TEXT, `name` TEXT, `startTime` TEXT, `startingUsername` TEXT, `endingUsername` TEXT, `stepKeyRawValue` TEXT, `stepStatusRawValue` TEXT, `bakingRetardingScheduleItemKey` TEXT, `locationViewsUIJSONData` TEXT, `markedForSync` INTEGER, `key` TEXT NOT NULL, `activeDate` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NRetarder` (`index` INTEGER, `numberOfBreadInShelf` INTEGER, `name` TEXT, `isRemoved` INTEGER, `key` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NRetarderShelf` (`retarderKey` TEXT, `index` INTEGER, `isRemoved` INTEGER, `key` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NRetarderShelfContent` (`key` TEXT NOT NULL, `contentKey` TEXT, `numberOfBreads` INTEGER, `retarderShelfKey` TEXT, `isRemoved` INTEGER, `retardingKey` TEXT, `index` INTEGER, `bakingBatchKey` TEXT, `activeDate` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `InventoryFile` (`key` TEXT NOT NULL, `templateKey` TEXT, `rawJson` TEXT, `isLoaded` INTEGER, `creationgDateLong` INTEGER, `deadlineDateLong` INTEGER, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NewBakingCalculationInfoArray` (`key` TEXT NOT NULL, `rawJson` TEXT, `activeDate` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `SupportedOvenArray` (`key` TEXT NOT NULL, `model` TEXT, `numberOfBreadPerShelves` INTEGER, `numberOfProoferBreadPerShelves` INTEGER, `numberOfProoferShelves` INTEGER, `numberOfShelves` INTEGER, `ovenTypeRawValue` TEXT, `isEnabled` INTEGER, `createdDateString` TEXT, `createdDateLong` INTEGER, `syncStatus` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NRetarding` (`key` TEXT NOT NULL, `breadCountJSONData` TEXT, `bakingRetardingScheduleKey` TEXT, `scheduledStartDate` TEXT, `activity` TEXT, `breadSettingsType` TEXT, `predictionDate` TEXT, `revisionKey` TEXT, `time` TEXT, `typeRawValue` TEXT, `requiresCounting` INTEGER, `groupId` INTEGER, `statusRawValue` TEXT, `markedForSync` INTEGER, `activeDate` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `nomeUsers` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `role` TEXT, `roleType` INTEGER, `employeeId` TEXT, `pin` TEXT, `serialNumber` TEXT, `type` INTEGER, `isRemoved` INTEGER NOT NULL, `storeNumber` TEXT, `syncState` INTEGER NOT NULL, `nomeSyncState` INTEGER NOT NULL, `isCreatedByApp` INTEGER, `createdDate` TEXT, `updatedDate` TEXT, `keyDash` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `BrandStoreModel` (`brandId` TEXT NOT NULL, `brandName` TEXT, `storeNumber` TEXT NOT NULL, `accessCode` TEXT, PRIMARY KEY(`brandId`, `storeNumber`))",
      "CREATE TABLE IF NOT EXISTS `NomeMenu` (`id` TEXT NOT NULL, `name` TEXT, `secName` TEXT, `nbOfColumns` INTEGER, `isRemoved` INTEGER NOT NULL, `primaryLang` TEXT, `secondaryLang` TEXT, `primaryLangRegion` TEXT, `secondaryLangRegion` TEXT, `isSortedAlphabetically` INTEGER, `killDateShelfLife` INTEGER, `storeNumber` TEXT, `tenantId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeMenuStyle` (`id` TEXT NOT NULL, `bgColor` TEXT, `txtColor` TEXT, `isBold` INTEGER, `isItalic` INTEGER, `isUnderline` INTEGER, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeNutritionalPanel` (`id` TEXT NOT NULL, `calories` TEXT, `servingPerContainer` TEXT, `servingSize` TEXT, `ingredients` TEXT, `allergens` TEXT, `factValues` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeLabelTemplate` (`id` TEXT NOT NULL, `name` TEXT, `size` TEXT, `json` TEXT, `jsonUrl` TEXT, `contentIsPath` INTEGER, `jsonIsPath` INTEGER, `isLabelDownloaded` INTEGER, `isRemoved` INTEGER NOT NULL, `numberOfAttempts` INTEGER, `commissionRFID` INTEGER NOT NULL, `isAvailableForRemotePrinting` INTEGER, `rfidSettings` TEXT, `isContinuous` INTEGER, `isAvailableForInventory` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeNutritionalFact` (`id` TEXT NOT NULL, `percentage` REAL, `value` REAL, `name` TEXT, `type` INTEGER, `level` INTEGER, `uom` TEXT, `order` INTEGER, `style` TEXT, `nutritionalPanelId` TEXT, `simplified` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeItem` (`id` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `printName` TEXT, `secPrintName` TEXT, `itemCode` TEXT, `displayName` TEXT, `secDisplayName` TEXT, `netWeightValue` TEXT, `netWeightUom` TEXT, `price` REAL, `shelfLifeHours` REAL, `variantParentName` TEXT, `secVariantParentName` TEXT, `labelTemplateId` TEXT, `menuStyleId` TEXT, `nutritionalPanelId` TEXT, `categoryId` TEXT, `isRemoved` INTEGER NOT NULL, `order` INTEGER NOT NULL, `killShelfLifeHours` REAL, `defrostShelfLifeHours` REAL, `thawedShelfLifeHours` REAL, `heatedShelfLifeHours` REAL, `imageUrl` TEXT, `customShelfLifeHours` REAL, `minCombinations` INTEGER, `maxCombinations` INTEGER, `isIngredient` INTEGER, `racc` INTEGER, `minRaccPercentage` INTEGER, `maxRaccPercentage` INTEGER, `description` TEXT, `secDescription` TEXT, `prepDescription` TEXT, `useByDescription` TEXT, `variableWeightProduct` INTEGER, PRIMARY KEY(`id`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `NomeExtra` (`id` TEXT NOT NULL, `printName` TEXT, `secPrintName` TEXT, `code` TEXT, `displayName` TEXT, `secDisplayName` TEXT, `netWeightValue` TEXT, `netWeightUom` TEXT, `price` REAL, `unitPrice` TEXT, `shelfLifeHours` REAL, `labelTemplateId` TEXT, `nutritionalPanelId` TEXT, `isRemoved` INTEGER NOT NULL, `imageUrl` TEXT, `killShelfLifeHours` REAL, `defrostShelfLifeHours` REAL, `thawedShelfLifeHours` REAL, `heatedShelfLifeHours` REAL, `netWeight` REAL, `value` REAL, `uom` TEXT, `servingSize` REAL, `itemAssignedRecipeId` TEXT, `itemId` TEXT, `variantParentId` TEXT, `customShelfLifeHours` REAL, `isIngredient` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeCategory` (`id` TEXT NOT NULL, `name` TEXT, `secName` TEXT, `menuStyleId` TEXT, `parentId` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeMenuItemAssoc` (`id` TEXT NOT NULL, `itemId` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `menuId` TEXT NOT NULL, `price` REAL, `unitPrice` TEXT, `section` INTEGER, `position` INTEGER, `positionSecondary` INTEGER, `sizeId` TEXT, `barcode` TEXT, `weight` REAL, `uoM` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemExtraAssoc` (`extraId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `order` INTEGER, `isRequired` INTEGER, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`extraId`, `itemId`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `NomeMenuCategoryAssoc` (`menuId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `order` INTEGER, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`menuId`, `categoryId`))",
      "CREATE TABLE IF NOT EXISTS `PrintReportEntity` (`id` TEXT NOT NULL, `printId` TEXT, `isPrimaryLabel` INTEGER, `employeeName` TEXT, `employeeId` TEXT, `menuId` TEXT, `itemName` TEXT, `variantParentName` TEXT, `itemID` TEXT, `variantParentId` TEXT, `printedKey` TEXT, `date` INTEGER, `nbPrintedLabels` INTEGER, `storeNumber` TEXT, `price` TEXT, `currency` TEXT, `type` TEXT, `parentId` TEXT, `labelType` TEXT, `brandId` TEXT, `expiryDate` INTEGER, `isReprint` INTEGER NOT NULL, `nomeStoreNumber` TEXT, `syncStatus` INTEGER, `displayWidth` TEXT, `displayHeight` TEXT, `categoryId` TEXT, `categoryName` TEXT, `addOns` TEXT, `displayWidthMm` TEXT, `displayHeightMm` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeMediaCategory` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `isRemoved` INTEGER NOT NULL, `isExpanded` INTEGER, `parentId` TEXT, `storeNumber` TEXT, `tenantId` TEXT, PRIMARY KEY(`id`))",
      // NomeMediaDao reads the media id (LayoutItem.layoutId) as filename and the brand (tenantId) also as mediaFilename.
      "CREATE TABLE IF NOT EXISTS `NomeMedia` (`id` TEXT NOT NULL, `name` TEXT, `filePath` TEXT, `tenantId` TEXT, `storeNumber` TEXT, `type` TEXT, `isRemoved` INTEGER NOT NULL, `description` TEXT, `length` INTEGER, `mediaCategoryId` TEXT, `filename` TEXT, `text` TEXT, `isParent` INTEGER NOT NULL, `mediaFilename` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeMediaItemAssoc` (`mediaId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`mediaId`, `itemId`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemMediaCategoryAssoc` (`mediaCategoryId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`mediaCategoryId`, `itemId`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `NomeCustomFields` (`id` TEXT NOT NULL, `name` TEXT, `type` INTEGER, `keyValue` TEXT, `value` TEXT, `imgPath` TEXT, `variantParentId` TEXT, `isRemoved` INTEGER NOT NULL, `isSearchable` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `UserBrandAssoc` (`brandId` TEXT NOT NULL, `userPublicId` TEXT NOT NULL, PRIMARY KEY(`brandId`, `userPublicId`))",
      "CREATE TABLE IF NOT EXISTS `MediaReportEntity` (`id` TEXT NOT NULL, `employeeName` TEXT, `employeeId` TEXT, `itemId` TEXT, `variantParentId` TEXT, `mediaId` TEXT, `date` INTEGER, `storeNumber` TEXT, `brandId` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeBatch` (`id` TEXT NOT NULL, `menuId` TEXT NOT NULL, `name` TEXT NOT NULL, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `timerTemplate` (`id` TEXT NOT NULL, `templateName` TEXT NOT NULL, `templateNameFR` TEXT, `templateNameES` TEXT, `endActionMessage` TEXT, `endActionMessageFR` TEXT, `endActionMessageES` TEXT, `displayNameTemplate` TEXT, `displayNameTemplateFR` TEXT, `displayNameTemplateES` TEXT, `endActionMessageTemplate` TEXT, `endActionMessageTemplateFR` TEXT, `endActionMessageTemplateES` TEXT, `duration` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `startActionMessage` TEXT, `notificationType` INTEGER, `locked` INTEGER, `readOnly` INTEGER NOT NULL, `imageId` TEXT, `soundId` TEXT, `imageUrl` TEXT, `printLabelByDefault` INTEGER NOT NULL, `printingBehavior` INTEGER NOT NULL, `lockingActionAllowed` INTEGER, `isPinned` INTEGER, `notifyOnAllDevices` INTEGER NOT NULL, `allowEditingNotifyOnAllDevices` INTEGER, `brandTemplateId` TEXT, `isEnabled` INTEGER NOT NULL, `isTemp` INTEGER NOT NULL, `isPortalTemplate` INTEGER NOT NULL, `labelTemplateId` TEXT, `tenantId` TEXT, `storeNumber` TEXT NOT NULL, `syncStatus` INTEGER, `createdDate` INTEGER, `updatedDate` INTEGER, PRIMARY KEY(`id`, `storeNumber`))",
      "CREATE TABLE IF NOT EXISTS `timer` (`id` TEXT NOT NULL, `templateId` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `cancelledDate` INTEGER, `isRemoved` INTEGER NOT NULL, `notificationType` INTEGER, `employeeId` INTEGER, `employeeName` TEXT, `tenantId` TEXT, `runningStatus` INTEGER, `displayName` TEXT, `displayNameFR` TEXT, `displayNameES` TEXT, `endActionMessage` TEXT, `endActionMessageFR` TEXT, `endActionMessageES` TEXT, `timerCreationSource` TEXT, `printLabelByDefault` INTEGER, `notifyOnAllDevices` INTEGER, `showingRemaining` INTEGER NOT NULL, `actionsAllowed` INTEGER, `labelTemplateId` TEXT, `printingBehavior` INTEGER, `sourceId` TEXT, `menuItemId` TEXT, `itemKey` TEXT, `sizeKey` TEXT, `variantParentKey` TEXT, `storeNumber` TEXT NOT NULL, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `syncStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `timerFile` (`id` TEXT NOT NULL, `url` TEXT, `isRemoved` INTEGER NOT NULL, `type` INTEGER NOT NULL, `storeNumber` TEXT NOT NULL, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `syncStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `BrandTimerTemplate` (`id` TEXT NOT NULL, `templateName` TEXT NOT NULL, `templateNameFR` TEXT, `templateNameES` TEXT, `endActionMessage` TEXT, `endActionMessageFR` TEXT, `endActionMessageES` TEXT, `displayNameTemplate` TEXT, `displayNameTemplateFR` TEXT, `displayNameTemplateES` TEXT, `endActionMessageTemplate` TEXT, `endActionMessageTemplateFR` TEXT, `endActionMessageTemplateES` TEXT, `duration` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `startActionMessage` TEXT, `notificationType` INTEGER, `locked` INTEGER, `readOnly` INTEGER NOT NULL, `imageId` TEXT, `soundId` TEXT, `imageUrl` TEXT, `printLabelByDefault` INTEGER NOT NULL, `printingBehavior` INTEGER NOT NULL, `lockingActionAllowed` INTEGER, `isPinned` INTEGER, `notifyOnAllDevices` INTEGER NOT NULL, `allowEditingNotifyOnAllDevices` INTEGER, `isTemp` INTEGER NOT NULL, `menuItemName` TEXT, `labelTemplateId` TEXT, `isPortalTemplate` INTEGER NOT NULL, `tenantId` TEXT NOT NULL, `createdDate` INTEGER, `updatedDate` INTEGER, PRIMARY KEY(`id`, `tenantId`))",
      "CREATE TABLE IF NOT EXISTS `NomeLabelSizes` (`id` TEXT NOT NULL, `width` REAL, `height` REAL, `displayWidth` REAL, `displayHeight` REAL, `displayWidthMm` REAL, `displayHeightMm` REAL, `isRemoved` INTEGER NOT NULL, `isRfid` INTEGER NOT NULL, `storeNumber` TEXT, `tenantId` TEXT, `labelType` INTEGER, `labelName` TEXT, `labelNameMm` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeLabelSizeDows` (`labelSizeId` TEXT NOT NULL, `x` REAL, `y` REAL, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, `isRemoved` INTEGER, `isDownloaded` INTEGER, PRIMARY KEY(`labelSizeId`))",
      "CREATE TABLE IF NOT EXISTS `NomeLabelSizeAssoc` (`labelTemplateId` TEXT NOT NULL, `labelSizeId` TEXT NOT NULL, `mainSize` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`labelTemplateId`, `labelSizeId`))",
      "CREATE TABLE IF NOT EXISTS `DeliveryOrder` (`orderId` TEXT NOT NULL, `confirmationNumber` TEXT, `pickupDeliveryTime` INTEGER, `receivedTime` INTEGER, `receivedTimeString` TEXT, `shippingMethod` TEXT, `customerFirstName` TEXT, `customerLastName` TEXT, `totalPrice` TEXT, `orderNum` TEXT, `htmlPath` TEXT, `pdfPath` TEXT, `providerName` TEXT, `providerIcon` TEXT, `orderNotificationURL` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`orderId`))",
      "CREATE TABLE IF NOT EXISTS `DeliveryOrderStatus` (`orderId` TEXT NOT NULL, `status` INTEGER, `employeeName` TEXT, `updatedDateLong` INTEGER, `updatedDateString` TEXT, `storeNumber` TEXT, `snoozeExpiryDate` INTEGER, PRIMARY KEY(`orderId`))",
      "CREATE TABLE IF NOT EXISTS `NomeSettings` (`id` TEXT NOT NULL, `name` TEXT, `value` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `BrandTimerTemplateHistory` (`id` TEXT NOT NULL, `templateName` TEXT NOT NULL, `endActionMessage` TEXT, `printLabelByDefault` INTEGER NOT NULL, `printingBehavior` INTEGER NOT NULL, `notifyOnAllDevices` INTEGER NOT NULL, `tenantId` TEXT NOT NULL, `createdDate` INTEGER, `updatedDate` INTEGER, PRIMARY KEY(`id`, `tenantId`))",
      "CREATE TABLE IF NOT EXISTS `NomeTemplateHistory` (`printReportId` INTEGER NOT NULL, `entityId` TEXT, `templateId` TEXT, `templateName` TEXT, `labelTemplateJson` TEXT, `nbPrintedLabels` INTEGER, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PreppingCalculationInfo` (`key` TEXT NOT NULL, `rawJson` TEXT, `storeNumber` TEXT NOT NULL, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `syncStatus` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `PreppingProductsConfiguration` (`key` TEXT NOT NULL, `rawJson` TEXT, `storeNumber` TEXT NOT NULL, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, `syncStatus` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `CustomLabelPrintReport` (`key` TEXT NOT NULL, `templateName` TEXT, `type` INTEGER, `user` TEXT, `storeNumber` TEXT NOT NULL, `updatedDateString` TEXT, `syncStatus` INTEGER, `createdDateLong` INTEGER, `updatedDateLong` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `LicensingInfo` (`storeKey` TEXT NOT NULL, `jsonConfiguration` TEXT, PRIMARY KEY(`storeKey`))",
      "CREATE TABLE IF NOT EXISTS `usersRoles` (`key` TEXT NOT NULL, `userKey` TEXT NOT NULL, `roleKey` TEXT NOT NULL, `tenantId` TEXT, `storeNumber` TEXT, `syncStatus` INTEGER, `userKeyDash` TEXT, `createdBy` TEXT, `createdAt` TEXT, `lastUpdateBy` TEXT, `lastUpdatedAt` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `rolesPermissions` (`id` TEXT NOT NULL, `permissionId` INTEGER NOT NULL, `roleId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `tenantId` TEXT, `storeNumber` TEXT, `createdBy` TEXT, `createdAt` TEXT, `lastUpdateBy` TEXT, `lastUpdatedAt` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `roles` (`roleId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `tenantId` TEXT, `storeNumber` TEXT, `isDefault` INTEGER, `createdBy` TEXT, `createdAt` TEXT, `lastUpdateBy` TEXT, `lastUpdatedAt` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`roleId`))",
      "CREATE TABLE IF NOT EXISTS `modules` (`moduleId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `createdBy` TEXT, `createdAt` TEXT, `lastUpdateBy` TEXT, `lastUpdatedAt` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`moduleId`))",
      "CREATE TABLE IF NOT EXISTS `permissions` (`permissionId` INTEGER NOT NULL, `name` TEXT, `createdBy` TEXT, `createdAt` TEXT, `lastUpdateBy` TEXT, `lastUpdatedAt` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`permissionId`))",
      "CREATE TABLE IF NOT EXISTS `NomeIngredient` (`id` TEXT NOT NULL, `tenantId` TEXT, `nutritionalPanelId` TEXT, `printName` TEXT, `itemCode` TEXT, `displayName` TEXT, `shelfLifeHours` REAL, `netWeightUom` TEXT, `netWeightValue` TEXT, `imageUrl` TEXT, `quantity` REAL, `quantityUom` TEXT, `displayOrder` INTEGER, `secPrintName` TEXT, `secDisplayName` TEXT, `killShelfLifeHours` REAL, `isPrintable` INTEGER, `defrostShelfLifeHours` REAL, `thawedShelfLifeHours` REAL, `heatedShelfLifeHours` REAL, `customShelfLifeHours` REAL, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeRecipe` (`id` TEXT NOT NULL, `tenantId` TEXT, `printName` TEXT, `displayName` TEXT, `nutritionalPanelId` TEXT, `netWeightValue` TEXT, `netWeight` REAL, `netWeightUom` TEXT, `secPrintName` TEXT, `secDisplayName` TEXT, `displayMessage` TEXT, `typeId` INTEGER, `imageUrl` TEXT, `minSelection` INTEGER, `maxSelection` INTEGER, `servingSize` REAL, `uom` TEXT, `includeInRecipeComposition` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeRecipeIngredientAssoc` (`recipeId` TEXT NOT NULL, `ingredientId` TEXT NOT NULL, `quantity` REAL, `uom` TEXT, `displayName` TEXT, `secDisplayName` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`recipeId`, `ingredientId`))",
      "CREATE TABLE IF NOT EXISTS `NomeRecipeRecipeAssoc` (`recipeId` TEXT NOT NULL, `assignedRecipeId` TEXT NOT NULL, `factor` REAL, `displayName` TEXT, `secDisplayName` TEXT, `factorUom` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`recipeId`, `assignedRecipeId`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemRecipeAssoc` (`id` TEXT NOT NULL, `recipeId` TEXT NOT NULL, `displayName` TEXT, `servingDisplayName` TEXT, `secDisplayName` TEXT, `itemId` TEXT NOT NULL, `caption` TEXT, `printName` TEXT, `secPrintName` TEXT, `displayOrder` INTEGER, `enableForScale` INTEGER, `scalePricePerUoM` REAL, `scaleCurrencyKey` TEXT, `scaleWeight` REAL, `scaleUoM` TEXT, `scaleBarcode` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeCurrency` (`id` TEXT NOT NULL, `currency` TEXT, `code` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemRecipeSizeAssoc` (`id` TEXT NOT NULL, `recipeId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemAssignedRecipeId` TEXT NOT NULL, `name` TEXT, `caption` TEXT, `secCaption` TEXT, `value` REAL, `price` REAL, `currencyId` TEXT, `barcode` TEXT, `displayOrder` INTEGER, `uom` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeSelectionModule` (`id` TEXT NOT NULL, `quantity` INTEGER, `parentId` TEXT, `path` TEXT, `rollId` TEXT, `recipeId` TEXT, `isRemoved` INTEGER, `syncStatus` INTEGER, `createdDate` INTEGER, `updateDate` INTEGER, `ingredientId` TEXT, `sizeId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `TimerAssignedItemAssoc` (`id` TEXT NOT NULL, `timerKey` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `sizeKey` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeConfigPreset` (`id` TEXT NOT NULL, `serialNumber` TEXT, `price` TEXT, `position` INTEGER, `positionSecondary` INTEGER, `menuId` TEXT, `categoryId` TEXT, `variantParentId` TEXT, `locationNumber` TEXT, `tenantId` TEXT, `imageUrl` TEXT, `isRemoved` INTEGER, `syncStatus` INTEGER, `createdDate` INTEGER, `updateDate` INTEGER, `name` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeRollModule` (`id` TEXT NOT NULL, `order` INTEGER, `configPresetId` TEXT, `isRemoved` INTEGER, `syncStatus` INTEGER, `createdDate` INTEGER, `updateDate` INTEGER, `name` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeStore` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `storeNumber` TEXT, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `zipCode` TEXT, `country` TEXT, `phoneNumberCountryCode` TEXT, `countryISOCode` TEXT, `email` TEXT, `storeTypeId` INTEGER, `storeType` TEXT, `isRemoved` INTEGER, `opsStoreNumber` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeGroupTag` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `isPrintable` INTEGER, `storeNumber` TEXT, `tenantId` TEXT, `ranking` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeRecipeGroupTagAssoc` (`recipeKey` TEXT NOT NULL, `groupTagId` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`recipeKey`, `groupTagId`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemGroupTagAssoc` (`variantParentId` TEXT NOT NULL, `groupTagId` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`variantParentId`, `groupTagId`))",
      "CREATE TABLE IF NOT EXISTS `NomeExtraGroupTagAssoc` (`extraId` TEXT NOT NULL, `groupTagId` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`extraId`, `groupTagId`))",
      "CREATE TABLE IF NOT EXISTS `NomeIngredientGroupTagAssoc` (`ingredientId` TEXT NOT NULL, `groupTagId` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`ingredientId`, `groupTagId`))",
      "CREATE TABLE IF NOT EXISTS `NomeMenuItemPrice` (`id` TEXT NOT NULL, `menuId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `price` REAL, `tenantId` TEXT, `name` TEXT, `secName` TEXT, `barcode` TEXT, `displayOrder` INTEGER, `currencyId` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`id`, `menuId`))",
      "CREATE TABLE IF NOT EXISTS `NomeFonts` (`id` TEXT NOT NULL, `viewName` TEXT, `regularFontName` TEXT, `regularFontURL` TEXT, `boldFontName` TEXT, `boldFontURL` TEXT, `italicFontName` TEXT, `italicFontURL` TEXT, `boldItalicFontName` TEXT, `boldItalicFontURL` TEXT, `androidSettings` TEXT, `tenantId` TEXT, `isRegularDownloaded` INTEGER, `isItalicDownloaded` INTEGER, `isBoldDownloaded` INTEGER, `isBoldItalicDownloaded` INTEGER, `isRemoved` INTEGER NOT NULL, `regularNumberOfAttempts` INTEGER, `italicNumberOfAttempts` INTEGER, `boldNumberOfAttempts` INTEGER, `boldItalicNumberOfAttempts` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `OpsPrinterDevice` (`deviceName` TEXT, `deviceAddress` TEXT NOT NULL, `friendlyName` TEXT, `connectionStatus` TEXT, `type` TEXT, `printerTypeId` TEXT, `location` TEXT, `PRID` INTEGER, `trays` TEXT NOT NULL, `portNumber` INTEGER, `connectedWithIpAddress` INTEGER, `networkMacAddress` TEXT, `isRemoved` INTEGER, `updatedDateLong` INTEGER, `createdDateLong` INTEGER, `syncState` INTEGER NOT NULL, `isBLEDevice` INTEGER, `autoConnect` INTEGER, `triggerMode` TEXT, `feedButtonMode` TEXT, PRIMARY KEY(`deviceAddress`))",
      "CREATE TABLE IF NOT EXISTS `BrandTimerMenuItemAssoc` (`brandTimerTemplateId` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, PRIMARY KEY(`brandTimerTemplateId`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `PrinterModel` (`id` TEXT NOT NULL, `model` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PrinterType` (`id` TEXT NOT NULL, `printerName` TEXT, `printerModelKey` TEXT, `printerSides` INTEGER, `maxWidth` REAL, `maxHeight` REAL, `isEnabled` INTEGER, `allowParametersSync` INTEGER, `isRemoved` INTEGER, `isVisible` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PrinterTypePage` (`id` TEXT NOT NULL, `pageName` TEXT, `printerTypeKey` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PrinterTypePageAssignedInstruction` (`id` TEXT NOT NULL, `instruction` TEXT, `printerTypePageKey` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PrinterTypeSensorType` (`id` TEXT NOT NULL, `sensorType` TEXT, `printerTypeKey` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemTimerDetails` (`id` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `duration` INTEGER, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `variantParentId`))",
      "CREATE TABLE IF NOT EXISTS `ReportImageTemplateHistoryAssoc` (`id` INTEGER NOT NULL, `templateHistoryId` INTEGER NOT NULL, `reportImageId` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ReportImageEntity` (`imageHash` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`imageHash`))",
      "CREATE TABLE IF NOT EXISTS `NomeItemLabelTemplate` (`id` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `variantParentId` TEXT NOT NULL, `labelTemplateKey` TEXT NOT NULL, `sortOrder` INTEGER, `isDual` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`itemKey`, `variantParentId`, `labelTemplateKey`))",
      "CREATE TABLE IF NOT EXISTS `PrintQueueCommand` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `remote_printing_log` (`id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `param` TEXT, `message` TEXT, `ip` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeNutritionalFactDetail` (`id` TEXT NOT NULL, `dailyValue` INTEGER, `name` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `EPC` (`id` TEXT NOT NULL, `reportId` TEXT, `date` INTEGER, `gtin` TEXT NOT NULL, `requestId` TEXT NOT NULL, `syncStatus` INTEGER, `deviceSyncStatus` INTEGER, `atmaSyncStatus` INTEGER, `isRemoved` INTEGER NOT NULL, `lotNumber` TEXT, `packagingDate` TEXT, `commissionJson` TEXT, `epcDeviceStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ScaleModelType` (`id` TEXT NOT NULL, `typeName` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ScaleModel` (`id` TEXT NOT NULL, `scaleModelTypeKey` TEXT, `modelName` TEXT, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ScaleModelAssignedUoM` (`id` TEXT NOT NULL, `scaleModelKey` TEXT, `uoMSymbol` TEXT, `division` REAL, `minCapacity` REAL, `maxCapacity` REAL, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ScaleContainer` (`id` TEXT NOT NULL, `name` TEXT, `secName` TEXT, `comments` TEXT, `weight` TEXT, `uom` TEXT, `imageUrl` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ScaleContainerAssignedItem` (`id` TEXT NOT NULL, `scaleContainerId` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `isRemoved` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeStoreSettings` (`storeNumber` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`storeNumber`))",
      "CREATE TABLE IF NOT EXISTS `NomeCustomFieldLists` (`id` TEXT NOT NULL, `name` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `NomeListOptions` (`id` TEXT NOT NULL, `caption` TEXT, `displayName` TEXT, `keyValue` TEXT, `sortOrder` INTEGER, `isDefault` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `GCP` (`prefix` TEXT NOT NULL, `gcpLength` INTEGER NOT NULL, PRIMARY KEY(`prefix`))",
      "CREATE TABLE IF NOT EXISTS `PricingReportEntity` (`id` TEXT NOT NULL, `caption` TEXT, `barcode` TEXT, `productId` TEXT, `employeeName` TEXT, `count` INTEGER, `printMode` TEXT, `storeNumber` TEXT, `printSessionId` TEXT, `subLocationNumber` TEXT, `currentPrice` TEXT, `originalPrice` TEXT, `date` INTEGER, `displayWidth` REAL, `displayHeight` REAL, `currency` TEXT, `labelId` TEXT, `printingScheme` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `DynamicCustomField` (`id` TEXT NOT NULL, `name` TEXT, `type` INTEGER, `value` TEXT, `isRemoved` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `DynamicCustomFieldCount` (`id` TEXT NOT NULL, `count` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `PricingProductAttributeOrder` (`id` TEXT NOT NULL, `value` TEXT, `displayOrder` INTEGER, `isRemoved` INTEGER, `hidden` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `WorkflowTemplate` (`key` TEXT NOT NULL, `fileLink` TEXT, `category` TEXT, `isRemoved` INTEGER, `json` TEXT, `isWorkflowDownloaded` INTEGER, `numberOfAttempts` INTEGER, PRIMARY KEY(`key`))",
      "CREATE TABLE IF NOT EXISTS `NomeModifiableSetting` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))",
      "CREATE TABLE IF NOT EXISTS `ScanReport` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `date` INTEGER NOT NULL, `barcode` TEXT, `caption` TEXT, `productId` TEXT, `syncStatus` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `WorkflowVersion` (`key` TEXT NOT NULL, `workflowKey` TEXT NOT NULL, `link` TEXT, `minVersion` TEXT, `maxVersion` TEXT, `isRemoved` INTEGER, `json` TEXT, `isWorkflowDownloaded` INTEGER, `numberOfAttempts` INTEGER, PRIMARY KEY(`key`))",
      // The kiosk DAOs' queries read NomeCustomFields, NomeGroupTag (with the items it is linked to), its ingredient links
      // and NomeItemRecipeSizeAssoc under these names, with imgPath as imageUrl, variantParentId as storeNumber, isRemoved
      // as removedDateTime, the tag id as groupTag, ingredientId as ingredient, itemAssignedRecipeId as
      // item_recipe_assoc_id and recipeId as recipe_size_id.
      "CREATE VIEW `nome_custom_fields` AS SELECT *, imgPath AS imageUrl, variantParentId AS storeNumber, CASE WHEN isRemoved THEN 1 END AS removedDateTime FROM NomeCustomFields",
      "CREATE VIEW `nome_group_tags` AS SELECT tag.*, tag.id AS groupTag, item.variantParentId FROM NomeGroupTag tag LEFT JOIN NomeItemGroupTagAssoc item ON item.groupTagId = tag.id",
      "CREATE VIEW `nome_ingredient_group_tag_assoc` AS SELECT *, ingredientId AS ingredient, groupTagId AS groupTag FROM NomeIngredientGroupTagAssoc",
      "CREATE VIEW `nome_item_recipe_size_assoc` AS SELECT *, itemAssignedRecipeId AS item_recipe_assoc_id, recipeId AS recipe_size_id, name AS display_name, NULL AS label_template_id, NULL AS size_delta, NULL AS size_id, NULL AS updated_date FROM NomeItemRecipeSizeAssoc",
      // NomeCurrencyDao reads NomeCurrency as currency.
      "CREATE VIEW `currency` AS SELECT * FROM NomeCurrency",
      // NomeGroupTagDao.getRecipeGroupTag follows a recipe to the items it is assigned to (NomeItemRecipeAssoc, with itemId
      // as itempoolItemId and recipeId as itempoolRecipeId), their menu links (NomeMenuItemAssoc) to the variant parent,
      // and that item's tag links (NomeItemGroupTagAssoc, groupTagId as groupTag).
      "CREATE VIEW `nome_itempool_recipe_items_assoc` AS SELECT *, itemId AS itempoolItemId, recipeId AS itempoolRecipeId FROM NomeItemRecipeAssoc",
      "CREATE VIEW `menu_itempool_item_assoc` AS SELECT * FROM NomeMenuItemAssoc",
      "CREATE VIEW `nome_item_group_tag_assoc` AS SELECT *, groupTagId AS groupTag FROM NomeItemGroupTagAssoc",
      // NomeItemRecipeSizeAssocDao.getSizes/getSizesForItemIds read an item's recipe links (NomeItemRecipeAssoc, recipeId as
      // recipe_id, itemId as variant_parent_id, as NomeRecipeDao.getRecipeForItem reads it), the recipes (NomeRecipe) and
      // the sizes, whose name is display_name; nothing stores a label template, size delta, size id or update date for a
      // size. nome_size holds the sizes' own rows; where a size has none, the assoc row's display_name and value stand.
      "CREATE VIEW `nome_item_recipe_assoc` AS SELECT *, recipeId AS recipe_id, itemId AS variant_parent_id FROM NomeItemRecipeAssoc",
      "CREATE VIEW `nome_recipe` AS SELECT *, displayName AS name FROM NomeRecipe",
      "CREATE TABLE IF NOT EXISTS `nome_size` (`id` TEXT NOT NULL, `display_name` TEXT, `value` REAL, PRIMARY KEY(`id`))",
      // NomeItemRecipeSizeAssocDao.getItemByRecipeBarcode finds a menu's items (NomeMenuItemAssoc) whose variant parent has
      // a recipe named like the batch line: a row is the item (itemId as id) on the menu (menuId as menu_id), its variant
      // parent as item_id, which the recipe links name as variant_parent_id, isRemoved as _deleted, position as
      // index_value, and the recipe's displayName as its name. Nothing stores a category, display name, image, subtitle,
      // display price, variant, size or add-on flag, repeatable flag or calorie info for a menu's item.
      "CREATE VIEW `nome_menu_item_assoc` AS SELECT menuId AS menu_id, itemId AS id, variantParentId AS item_id, price, isRemoved AS _deleted, position AS index_value, NULL AS cat_id, NULL AS display_name, NULL AS display_image, NULL AS descriptor_message, NULL AS display_price, NULL AS _variant, NULL AS _recipe_size, NULL AS _addon, NULL AS repeatable, NULL AS calorie_info FROM NomeMenuItemAssoc",
  };

  // Schema fingerprint. createAllTables writes it into room_master_table, and the same string goes
  // to RoomOpenHelper as both the identity hash and the legacy hash. On later opens Room reads the
  // stored value back and rejects a file whose value differs. Change it together with any change
  // to CREATE_TABLES or to the validateTable column lists. Otherwise a file built from the old
  // schema is accepted as current, and only the validation that follows a migration compares its
  // columns.
  private static final String IDENTITY_HASH = "b891c5b1fc995bbad5eacf22b103273f";
  // RoomDatabase calls this while it is initialised from the builder's configuration, and
  // getOpenHelper later returns the helper built here. The database file is not opened until a
  // readable or writable database is first requested from that helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // SQLite's open helper drives RoomOpenHelper as its callback. On a new file it calls
    // createAllTables and then onCreate. On a version change it runs the migrations held in
    // config; where none covers the step and destructive fallback is allowed, it calls
    // dropAllTables and then createAllTables. On every open it checks IDENTITY_HASH before onOpen
    // runs. VERSION, taken from AppDatabase, is the version the file is brought to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      // Runs the statements strictly in array order, tables first and then the views mixed with
      // nome_size. The table statements use IF NOT EXISTS but the CREATE VIEW statements do not.
      // Running this on a file that already holds one of those views therefore fails at that view,
      // which is why the destructive path drops the views before calling it again.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each array element must be one complete statement, because execSQL does not accept
        // several statements separated by semicolons. Append a new table or view as its own
        // element.
        for (String _sql : CREATE_TABLES) {
          db.execSQL(_sql);
        }
        // Creates room_master_table, the single-row table where Room keeps the identity hash. It
        // is not part of CREATE_TABLES, and dropAllTables does not drop it.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes IDENTITY_HASH with an insert-or-replace on a fixed row. Running createAllTables
        // again after a destructive drop therefore still leaves exactly one row, holding the
        // current hash.
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      // Runs on the destructive path, where the file's data is discarded before createAllTables
      // rebuilds the schema. Every statement uses IF EXISTS, so a name an older file never had is
      // skipped rather than raising an error. No CREATE statement here declares a foreign key, so
      // the order of the drops does not change the result.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PreppingThawingItem`");
        db.execSQL("DROP TABLE IF EXISTS `PreppingThawingSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `Tenant`");
        db.execSQL("DROP TABLE IF EXISTS `Scale`");
        db.execSQL("DROP TABLE IF EXISTS `NomeBatchDetails`");
        db.execSQL("DROP TABLE IF EXISTS `TempLogFileModel`");
        db.execSQL("DROP TABLE IF EXISTS `RetardingShelf`");
        db.execSQL("DROP TABLE IF EXISTS `RetardersItem`");
        db.execSQL("DROP TABLE IF EXISTS `CustomLabelList`");
        db.execSQL("DROP TABLE IF EXISTS `CustomLabelTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `CustomLabelSize`");
        db.execSQL("DROP TABLE IF EXISTS `BakingOven`");
        db.execSQL("DROP TABLE IF EXISTS `BakingRetardingSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `BakingRetardingSettingsRevision`");
        db.execSQL("DROP TABLE IF EXISTS `BakingRetardingItem`");
        db.execSQL("DROP TABLE IF EXISTS `BreadCount`");
        db.execSQL("DROP TABLE IF EXISTS `OvenType`");
        db.execSQL("DROP TABLE IF EXISTS `PreppingSettingsRevision`");
        db.execSQL("DROP TABLE IF EXISTS `PrintingDates`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `settings`");
        db.execSQL("DROP TABLE IF EXISTS `statuses`");
        db.execSQL("DROP TABLE IF EXISTS `Step`");
        db.execSQL("DROP TABLE IF EXISTS `StepsUser`");
        db.execSQL("DROP TABLE IF EXISTS `Store`");
        db.execSQL("DROP TABLE IF EXISTS `StoreHours`");
        db.execSQL("DROP TABLE IF EXISTS `unscheduled_prepping`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `NBakingArray`");
        db.execSQL("DROP TABLE IF EXISTS `NBakingBatch`");
        db.execSQL("DROP TABLE IF EXISTS `NBakingOven`");
        db.execSQL("DROP TABLE IF EXISTS `NBakingRetardingSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `NBakingSteps`");
        db.execSQL("DROP TABLE IF EXISTS `NRetarder`");
        db.execSQL("DROP TABLE IF EXISTS `NRetarderShelf`");
        db.execSQL("DROP TABLE IF EXISTS `NRetarderShelfContent`");
        db.execSQL("DROP TABLE IF EXISTS `InventoryFile`");
        db.execSQL("DROP TABLE IF EXISTS `NewBakingCalculationInfoArray`");
        db.execSQL("DROP TABLE IF EXISTS `SupportedOvenArray`");
        db.execSQL("DROP TABLE IF EXISTS `NRetarding`");
        db.execSQL("DROP TABLE IF EXISTS `nomeUsers`");
        db.execSQL("DROP TABLE IF EXISTS `BrandStoreModel`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMenu`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMenuStyle`");
        db.execSQL("DROP TABLE IF EXISTS `NomeNutritionalPanel`");
        db.execSQL("DROP TABLE IF EXISTS `NomeLabelTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `NomeNutritionalFact`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItem`");
        db.execSQL("DROP TABLE IF EXISTS `NomeExtra`");
        db.execSQL("DROP TABLE IF EXISTS `NomeCategory`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMenuItemAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemExtraAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMenuCategoryAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `PrintReportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMediaCategory`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMedia`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMediaItemAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemMediaCategoryAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeCustomFields`");
        db.execSQL("DROP TABLE IF EXISTS `UserBrandAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `MediaReportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NomeBatch`");
        db.execSQL("DROP TABLE IF EXISTS `timerTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `timer`");
        db.execSQL("DROP TABLE IF EXISTS `timerFile`");
        db.execSQL("DROP TABLE IF EXISTS `BrandTimerTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `NomeLabelSizes`");
        db.execSQL("DROP TABLE IF EXISTS `NomeLabelSizeDows`");
        db.execSQL("DROP TABLE IF EXISTS `NomeLabelSizeAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `DeliveryOrder`");
        db.execSQL("DROP TABLE IF EXISTS `DeliveryOrderStatus`");
        db.execSQL("DROP TABLE IF EXISTS `NomeSettings`");
        db.execSQL("DROP TABLE IF EXISTS `BrandTimerTemplateHistory`");
        db.execSQL("DROP TABLE IF EXISTS `NomeTemplateHistory`");
        db.execSQL("DROP TABLE IF EXISTS `PreppingCalculationInfo`");
        db.execSQL("DROP TABLE IF EXISTS `PreppingProductsConfiguration`");
        db.execSQL("DROP TABLE IF EXISTS `CustomLabelPrintReport`");
        db.execSQL("DROP TABLE IF EXISTS `LicensingInfo`");
        db.execSQL("DROP TABLE IF EXISTS `usersRoles`");
        db.execSQL("DROP TABLE IF EXISTS `rolesPermissions`");
        db.execSQL("DROP TABLE IF EXISTS `roles`");
        db.execSQL("DROP TABLE IF EXISTS `modules`");
        db.execSQL("DROP TABLE IF EXISTS `permissions`");
        db.execSQL("DROP TABLE IF EXISTS `NomeIngredient`");
        db.execSQL("DROP TABLE IF EXISTS `NomeRecipe`");
        db.execSQL("DROP TABLE IF EXISTS `NomeRecipeIngredientAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeRecipeRecipeAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemRecipeAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeCurrency`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemRecipeSizeAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeSelectionModule`");
        db.execSQL("DROP TABLE IF EXISTS `TimerAssignedItemAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeConfigPreset`");
        db.execSQL("DROP TABLE IF EXISTS `NomeRollModule`");
        db.execSQL("DROP TABLE IF EXISTS `NomeStore`");
        db.execSQL("DROP TABLE IF EXISTS `NomeGroupTag`");
        db.execSQL("DROP TABLE IF EXISTS `NomeRecipeGroupTagAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemGroupTagAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeExtraGroupTagAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeIngredientGroupTagAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `NomeMenuItemPrice`");
        db.execSQL("DROP TABLE IF EXISTS `NomeFonts`");
        db.execSQL("DROP TABLE IF EXISTS `OpsPrinterDevice`");
        db.execSQL("DROP TABLE IF EXISTS `BrandTimerMenuItemAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterModel`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterType`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterTypePage`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterTypePageAssignedInstruction`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterTypeSensorType`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemTimerDetails`");
        db.execSQL("DROP TABLE IF EXISTS `ReportImageTemplateHistoryAssoc`");
        db.execSQL("DROP TABLE IF EXISTS `ReportImageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NomeItemLabelTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `PrintQueueCommand`");
        db.execSQL("DROP TABLE IF EXISTS `remote_printing_log`");
        db.execSQL("DROP TABLE IF EXISTS `NomeNutritionalFactDetail`");
        db.execSQL("DROP TABLE IF EXISTS `EPC`");
        db.execSQL("DROP TABLE IF EXISTS `ScaleModelType`");
        db.execSQL("DROP TABLE IF EXISTS `ScaleModel`");
        db.execSQL("DROP TABLE IF EXISTS `ScaleModelAssignedUoM`");
        db.execSQL("DROP TABLE IF EXISTS `ScaleContainer`");
        db.execSQL("DROP TABLE IF EXISTS `ScaleContainerAssignedItem`");
        db.execSQL("DROP TABLE IF EXISTS `NomeStoreSettings`");
        db.execSQL("DROP TABLE IF EXISTS `NomeCustomFieldLists`");
        db.execSQL("DROP TABLE IF EXISTS `NomeListOptions`");
        db.execSQL("DROP TABLE IF EXISTS `GCP`");
        db.execSQL("DROP TABLE IF EXISTS `PricingReportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicCustomField`");
        db.execSQL("DROP TABLE IF EXISTS `DynamicCustomFieldCount`");
        db.execSQL("DROP TABLE IF EXISTS `PricingProductAttributeOrder`");
        db.execSQL("DROP TABLE IF EXISTS `WorkflowTemplate`");
        db.execSQL("DROP TABLE IF EXISTS `NomeModifiableSetting`");
        db.execSQL("DROP TABLE IF EXISTS `ScanReport`");
        db.execSQL("DROP TABLE IF EXISTS `WorkflowVersion`");
        // Views are dropped with DROP VIEW after the tables they select from. SQLite lets a table
        // be dropped while a view still refers to it, so dropping the views afterwards still
        // removes them, and createAllTables can then create them again without clashing with an
        // old definition.
        db.execSQL("DROP VIEW IF EXISTS `nome_custom_fields`");
        db.execSQL("DROP VIEW IF EXISTS `nome_group_tags`");
        db.execSQL("DROP VIEW IF EXISTS `nome_ingredient_group_tag_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `nome_item_recipe_size_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `currency`");
        db.execSQL("DROP VIEW IF EXISTS `nome_itempool_recipe_items_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `menu_itempool_item_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `nome_item_group_tag_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `nome_item_recipe_assoc`");
        db.execSQL("DROP VIEW IF EXISTS `nome_recipe`");
        // nome_size is a real table that sits among the view statements, so it is dropped with
        // DROP TABLE. A DROP VIEW naming a table raises an error in SQLite even with IF EXISTS.
        db.execSQL("DROP TABLE IF EXISTS `nome_size`");
        db.execSQL("DROP VIEW IF EXISTS `nome_menu_item_assoc`");
        // Once the schema is gone, each RoomDatabase.Callback registered on the builder receives
        // onDestructiveMigration with this connection. mCallbacks is null when the builder added
        // none, hence the check. The size is read once before the loop, so a callback appended
        // during the loop is not called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables on a new file. Callbacks that seed rows therefore see the
      // full schema and the stored hash.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after the identity hash has been accepted and after any migration.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is the connection RoomDatabase uses to report whether it is open and to close.
        // It is set here from the connection the helper has just opened, before any callback runs.
        mDatabase = db;
        // Initialises, on this connection, the tracker made by createInvalidationTracker below,
        // before the onOpen callbacks run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before any migration step, removes the triggers Room uses to keep FTS tables in sync, so a
      // migration is free to alter the tables they sit on. None of the statements in CREATE_TABLES
      // creates an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after a migration here. RoomOpenHelper calls this after onValidateSchema,
      // which is where a wrong migration is caught.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Room calls this after migrations (and when it creates tables in a file that was not empty)
      // to compare the stored tables with what the entities declare. When the result is invalid,
      // RoomOpenHelper stops the open with an error that carries the expected and found
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each check below reassigns this result. Only an invalid one leaves the method early.
        RoomOpenHelper.ValidationResult _result;
        // Expects the 30 stored columns of PreppingThawingItem. identifier is the only key column
        // (position 1), and identifier and storeNumber are the only columns marked not-null. A NOT
        // NULL flag that differs in either direction fails the comparison. The names checked are
        // the stored ones, such as prepedAtDate and syncMetadata_syncStatus, not the names the DAO
        // reads them as.
        _result = validateTable(db, "PreppingThawingItem", "com.bridabex.goops.database.entity.sync.PreppingThawingItem",
            column("itemDateShaved", "INTEGER", false, 0),
            column("countedDateLong", "INTEGER", false, 0),
            column("isAdded", "INTEGER", false, 0),
            column("identifier", "TEXT", true, 1),
            column("userContainersPercentage", "REAL", false, 0),
            column("printedValue", "INTEGER", false, 0),
            column("reprintedValue", "INTEGER", false, 0),
            column("numberOfPrintedLabels", "INTEGER", false, 0),
            column("countValue", "REAL", false, 0),
            column("userContainersValue", "REAL", false, 0),
            column("prepedAtDate", "TEXT", false, 0),
            column("scheduleKey", "TEXT", false, 0),
            column("inventoryNumber", "TEXT", false, 0),
            column("containersValue", "REAL", false, 0),
            column("completedTimeString", "TEXT", false, 0),
            column("refPreppedAdHocKey", "TEXT", false, 0),
            column("countedDateString", "TEXT", false, 0),
            column("userKey", "TEXT", false, 0),
            column("countingUser", "TEXT", false, 0),
            column("cambroSize", "TEXT", false, 0),
            column("actualTotalLoose", "TEXT", false, 0),
            column("actualTotalCase", "TEXT", false, 0),
            column("configKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncMetadata_syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("inventoryName", "TEXT", false, 0),
            column("itemEstimatedWeight", "REAL", false, 0));
        // Returning at the first invalid result skips the remaining checks, so a file with two
        // differing tables reports only the first in this order. The message already names the
        // table and its entity class.
        if (!_result.isValid) {
          return _result;
        }
        // Thirteen columns keyed by key alone, with storeNumber as the only other not-null column.
        // The sync column here is plain syncStatus, unlike PreppingThawingItem's
        // syncMetadata_syncStatus, so the two prepping tables cannot share one column list.
        _result = validateTable(db, "PreppingThawingSchedule", "com.bridabex.goops.database.entity.sync.PreppingThawingSchedule",
            column("key", "TEXT", true, 1),
            column("revisionKey", "TEXT", false, 0),
            column("startTimeLong", "INTEGER", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("endTimeString", "TEXT", false, 0),
            column("endTimeLong", "INTEGER", false, 0),
            column("day", "TEXT", false, 0),
            column("templateKey", "TEXT", false, 0),
            column("items", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // All three Tenant columns are not-null, including the integer loginType. A migration that
        // creates or copies this table has to keep NOT NULL on each of them, or this check fails.
        _result = validateTable(db, "Tenant", "com.bridabex.goops.database.entity.Tenant",
            column("tenantId", "TEXT", true, 1),
            column("name", "TEXT", true, 0),
            column("loginType", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is the integer id (position 1), although dayLogKey is declared first. Only id is
        // not-null; jsonVersion and mergeable are nullable integers.
        _result = validateTable(db, "TempLogFileModel", "com.bridabex.goops.database.entity.TempLogFileModel",
            column("dayLogKey", "TEXT", false, 0),
            column("id", "INTEGER", true, 1),
            column("pdfFileName", "TEXT", false, 0),
            column("lastUploadedDate", "TEXT", false, 0),
            column("measurementDate", "TEXT", false, 0),
            column("displayDate", "TEXT", false, 0),
            column("filePath", "TEXT", false, 0),
            column("jsonVersion", "INTEGER", false, 0),
            column("measureStats", "TEXT", false, 0),
            column("mergeable", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // index is an SQL keyword, which is why the CREATE statements backquote every name. The
        // names are passed bare here because TableInfo.read returns them as SQLite stores them,
        // without quotes.
        _result = validateTable(db, "RetardingShelf", "com.bridabex.goops.database.entity.sync.RetardingShelf",
            column("key", "TEXT", true, 1),
            column("retarderEntityId", "TEXT", false, 0),
            column("index", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // typeRawValue is checked as INTEGER here, while BakingRetardingSchedule and NRetarding
        // declare a column of the same name as TEXT. The removal flag on this table is named
        // isDeleted. Copying a column list between these tables without adjusting it makes
        // validation fail.
        _result = validateTable(db, "RetardersItem", "com.bridabex.goops.database.entity.sync.RetardersItem",
            column("key", "TEXT", true, 1),
            column("index", "INTEGER", false, 0),
            column("typeRawValue", "INTEGER", false, 0),
            column("name", "TEXT", false, 0),
            column("isDeleted", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The removal flag is named removed on this table and on CustomLabelTemplate. Key is key,
        // and storeNumber is the only other not-null column.
        _result = validateTable(db, "CustomLabelList", "com.bridabex.goops.database.entity.sync.CustomLabelList",
            column("key", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("removed", "INTEGER", false, 0),
            column("value", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // version is the only not-null integer here besides the key. A row read back from this
        // table therefore always has a version, while json may be null.
        _result = validateTable(db, "CustomLabelTemplate", "com.bridabex.goops.database.entity.sync.CustomLabelTemplate",
            column("key", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("removed", "INTEGER", false, 0),
            column("version", "INTEGER", true, 0),
            column("json", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key spans four columns, in positions 1 to 4, matching PRIMARY KEY(width, height,
        // unit, storeNumber), and there is no id column. For example, two rows with the same
        // width, height and unit but different storeNumber values are separate rows, while a
        // second row with all four values equal collides with the first.
        _result = validateTable(db, "CustomLabelSize", "com.bridabex.goops.database.entity.sync.CustomLabelSize",
            column("width", "TEXT", true, 1),
            column("height", "TEXT", true, 2),
            column("unit", "TEXT", true, 3),
            column("storeNumber", "TEXT", true, 4),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. enabled and ovenTypeKey are nullable, and storeNumber is the other
        // not-null column, as in most tables of this group.
        _result = validateTable(db, "BakingOven", "com.bridabex.goops.database.entity.sync.BakingOven",
            column("key", "TEXT", true, 1),
            column("enabled", "INTEGER", false, 0),
            column("ovenTypeKey", "TEXT", false, 0),
            column("name", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Seventeen columns with no storeNumber column at all; storeKey is a nullable text column
        // instead. There is also no updatedDateString column, while createdDateString is present.
        // A list copied from a neighbouring sync table would fail on those names.
        _result = validateTable(db, "BakingRetardingSchedule", "com.bridabex.goops.database.entity.sync.BakingRetardingSchedule",
            column("key", "TEXT", true, 1),
            column("storeKey", "TEXT", false, 0),
            column("revisionKey", "TEXT", false, 0),
            column("groupId", "INTEGER", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("day", "TEXT", false, 0),
            column("predictedCountsJson", "TEXT", false, 0),
            column("name", "TEXT", false, 0),
            column("time", "TEXT", false, 0),
            column("typeRawValue", "TEXT", false, 0),
            column("statusKey", "TEXT", false, 0),
            column("bakingOvenKey", "TEXT", false, 0),
            column("isFromRetarder", "INTEGER", false, 0),
            column("createdDateString", "TEXT", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The column is spelled etag here and eTag in PreppingSettingsRevision. Names are compared
        // exactly as written in these lists, so keep each spelling with its own table.
        _result = validateTable(db, "BakingRetardingSettingsRevision", "com.bridabex.goops.database.entity.sync.BakingRetardingSettingsRevision",
            column("key", "TEXT", true, 1),
            column("etag", "TEXT", false, 0),
            column("rawJson", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Its entity class is listed under the entity package rather than entity.sync, but the
        // columns follow the same pattern as its neighbours: key, storeNumber not-null, and the
        // sync and date columns nullable.
        _result = validateTable(db, "BakingRetardingItem", "com.bridabex.goops.database.entity.BakingRetardingItem",
            column("key", "TEXT", true, 1),
            column("inventoryKey", "TEXT", false, 0),
            column("quantityValue", "INTEGER", false, 0),
            column("scheduleKey", "TEXT", false, 0),
            column("userKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Fourteen columns. individualBreads, pans and total are nullable integers, and the
        // schedule, product, baking and retarder references are nullable text.
        _result = validateTable(db, "BreadCount", "com.bridabex.goops.database.entity.sync.BreadCount",
            column("key", "TEXT", true, 1),
            column("scheduleKey", "TEXT", false, 0),
            column("individualBreads", "INTEGER", false, 0),
            column("pans", "INTEGER", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("productKey", "TEXT", false, 0),
            column("total", "INTEGER", false, 0),
            column("bakingKey", "TEXT", false, 0),
            column("retarderKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. model, type and image are nullable text, and enabled is a nullable
        // integer.
        _result = validateTable(db, "OvenType", "com.bridabex.goops.database.entity.sync.OvenType",
            column("key", "TEXT", true, 1),
            column("enabled", "INTEGER", false, 0),
            column("model", "TEXT", false, 0),
            column("type", "TEXT", false, 0),
            column("image", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by revisionKey. Apart from it, storeNumber is the only not-null column. The
        // creation and update times are stored as createdAt and date, both INTEGER.
        _result = validateTable(db, "PreppingSettingsRevision", "com.bridabex.goops.database.entity.sync.PreppingSettingsRevision",
            column("revisionKey", "TEXT", true, 1),
            column("rawJson", "TEXT", false, 0),
            column("eTag", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncMetadata_syncStatus", "INTEGER", false, 0),
            column("createdAt", "INTEGER", false, 0),
            column("date", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // key is the third column declared, but position does not matter. validateTable keys the
        // expected columns by name, so only the name, type, NOT NULL flag and key position of each
        // column are compared.
        _result = validateTable(db, "PrintingDates", "com.bridabex.goops.database.entity.sync.PrintingDates",
            column("activity", "TEXT", false, 0),
            column("how_to_custom_text", "TEXT", false, 0),
            column("key", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("value", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The table name is products while the entity class is ProductEntity. The first string
        // argument must be the table's stored name, because TableInfo.read looks the table up by
        // it.
        _result = validateTable(db, "products", "com.bridabex.goops.database.entity.sync.ProductEntity",
            column("key", "TEXT", true, 1),
            column("itemKey", "TEXT", false, 0),
            column("enabled", "INTEGER", false, 0),
            column("isPrintingDisabled", "INTEGER", false, 0),
            column("printingTitle", "TEXT", false, 0),
            column("printingSubtitle", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // settings is a separate table from NomeSettings, with store and sync columns that
        // NomeSettings lacks. Each table has its own check, and a change to one does not affect
        // the other.
        _result = validateTable(db, "settings", "com.bridabex.goops.database.entity.sync.SettingsEntity",
            column("key", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("value", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The column is stored as Description with a capital D, and it is checked with that
        // spelling.
        _result = validateTable(db, "statuses", "com.bridabex.goops.database.entity.sync.Status",
            column("key", "TEXT", true, 1),
            column("Description", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Fifteen columns. Both the string and the long forms of the start and end dates are
        // stored, and all of them are nullable.
        _result = validateTable(db, "Step", "com.bridabex.goops.database.entity.sync.Step",
            column("key", "TEXT", true, 1),
            column("scheduleKey", "TEXT", false, 0),
            column("startingUsername", "TEXT", false, 0),
            column("endingUsername", "TEXT", false, 0),
            column("stepKey", "TEXT", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("startDateString", "TEXT", false, 0),
            column("endDateString", "TEXT", false, 0),
            column("startDateLong", "INTEGER", false, 0),
            column("endDateLong", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key column is named id, not key as in most of this group.
        _result = validateTable(db, "StepsUser", "com.bridabex.goops.database.entity.sync.StepsUser",
            column("id", "TEXT", true, 1),
            column("userKey", "TEXT", false, 0),
            column("stepKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // storeNumber is itself the key (position 1) and the only not-null column, so the table
        // holds at most one row per store number.
        _result = validateTable(db, "Store", "com.bridabex.goops.database.entity.sync.Store",
            column("didLoadInventoryTemplates", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 1),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // dayNumber is a nullable integer, and the opening and closing hours are stored as text.
        _result = validateTable(db, "StoreHours", "com.bridabex.goops.database.entity.sync.StoreHours",
            column("key", "TEXT", true, 1),
            column("dayNumber", "INTEGER", false, 0),
            column("openingHour", "TEXT", false, 0),
            column("closingHour", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twenty-one columns. epochDate is a not-null REAL, revision_id is the key, and
        // store_number is not-null. need_sync and last_modified take the roles that syncStatus and
        // updatedDateLong play elsewhere, and they are checked under those stored names.
        _result = validateTable(db, "unscheduled_prepping", "com.bridabex.goops.database.entity.sync.UnscheduledPrepping",
            column("activity", "TEXT", false, 0),
            column("dateString", "TEXT", false, 0),
            column("date", "TEXT", false, 0),
            column("completion_time", "TEXT", false, 0),
            column("endTimeLong", "INTEGER", false, 0),
            column("startTimeString", "TEXT", false, 0),
            column("startTimeLong", "INTEGER", false, 0),
            column("endDateString", "TEXT", false, 0),
            column("endDateLong", "INTEGER", false, 0),
            column("epochDate", "REAL", true, 0),
            column("revision_id", "TEXT", true, 1),
            column("time", "TEXT", false, 0),
            column("type", "TEXT", false, 0),
            column("quantity", "INTEGER", false, 0),
            column("items", "TEXT", false, 0),
            column("revisionKey", "TEXT", false, 0),
            column("store_number", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("need_sync", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("last_modified", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // User is separate from nomeUsers. It holds only key, name and the store, sync and date
        // columns, with key and storeNumber not-null.
        _result = validateTable(db, "User", "com.bridabex.goops.database.entity.sync.User",
            column("key", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Eighteen columns. The JSON payloads totalBakingBreadCountJSONData and
        // productPercentagesJSONData are nullable text.
        _result = validateTable(db, "NBakingArray", "com.bridabex.goops.database.entity.sync.baking.NBakingArray",
            column("key", "TEXT", true, 1),
            column("groupId", "INTEGER", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("time", "TEXT", false, 0),
            column("breadSettingsType", "TEXT", false, 0),
            column("activity", "TEXT", false, 0),
            column("revisionKey", "TEXT", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("predictionDate", "TEXT", false, 0),
            column("totalBakingBreadCountJSONData", "TEXT", false, 0),
            column("productPercentagesJSONData", "TEXT", false, 0),
            column("requiresCounting", "INTEGER", false, 0),
            column("bakingRetardingScheduleKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // This table stores a markedForSync integer next to the usual syncStatus, and both are
        // nullable.
        _result = validateTable(db, "NBakingBatch", "com.bridabex.goops.database.entity.sync.baking.NBakingBatch",
            column("key", "TEXT", true, 1),
            column("index", "INTEGER", false, 0),
            column("markedForSync", "INTEGER", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("bakingKey", "TEXT", false, 0),
            column("bakingOvenKey", "TEXT", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("breadCountJSONData", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // key is declared seventh, after the oven's dimensions and flags. Only key and storeNumber
        // are not-null.
        _result = validateTable(db, "NBakingOven", "com.bridabex.goops.database.entity.sync.baking.NBakingOven",
            column("index", "INTEGER", false, 0),
            column("model", "TEXT", false, 0),
            column("numberOfBreadPerShelf", "INTEGER", false, 0),
            column("numberOfShelves", "INTEGER", false, 0),
            column("name", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("key", "TEXT", true, 1),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. revisionKey, calculationInfoKey and scheduledStartDate are nullable text
        // references.
        _result = validateTable(db, "NBakingRetardingSchedule", "com.bridabex.goops.database.entity.sync.baking.NBakingRetardingSchedule",
            column("revisionKey", "TEXT", false, 0),
            column("calculationInfoKey", "TEXT", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("key", "TEXT", true, 1),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Nineteen columns, with key as the only key column. The step's key and status are stored
        // as raw text values, and the location layout as JSON text.
        _result = validateTable(db, "NBakingSteps", "com.bridabex.goops.database.entity.sync.baking.NBakingSteps",
            column("position", "INTEGER", false, 0),
            column("endTime", "TEXT", false, 0),
            column("nextStepKey", "TEXT", false, 0),
            column("name", "TEXT", false, 0),
            column("startTime", "TEXT", false, 0),
            column("startingUsername", "TEXT", false, 0),
            column("endingUsername", "TEXT", false, 0),
            column("stepKeyRawValue", "TEXT", false, 0),
            column("stepStatusRawValue", "TEXT", false, 0),
            column("bakingRetardingScheduleItemKey", "TEXT", false, 0),
            column("locationViewsUIJSONData", "TEXT", false, 0),
            column("markedForSync", "INTEGER", false, 0),
            column("key", "TEXT", true, 1),
            column("activeDate", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. numberOfBreadInShelf is a nullable integer, and isRemoved is a nullable
        // flag on this table, unlike in the kiosk tables where it is not-null.
        _result = validateTable(db, "NRetarder", "com.bridabex.goops.database.entity.sync.baking.NRetarder",
            column("index", "INTEGER", false, 0),
            column("numberOfBreadInShelf", "INTEGER", false, 0),
            column("name", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("key", "TEXT", true, 1),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // retarderKey links a shelf to its retarder as a nullable text column. The table declares
        // no foreign key, so the file does not enforce the link.
        _result = validateTable(db, "NRetarderShelf", "com.bridabex.goops.database.entity.sync.baking.NRetarderShelf",
            column("retarderKey", "TEXT", false, 0),
            column("index", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("key", "TEXT", true, 1),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Fourteen columns, each reference nullable. numberOfBreads and index are nullable
        // integers.
        _result = validateTable(db, "NRetarderShelfContent", "com.bridabex.goops.database.entity.sync.baking.NRetarderShelfContent",
            column("key", "TEXT", true, 1),
            column("contentKey", "TEXT", false, 0),
            column("numberOfBreads", "INTEGER", false, 0),
            column("retarderShelfKey", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("retardingKey", "TEXT", false, 0),
            column("index", "INTEGER", false, 0),
            column("bakingBatchKey", "TEXT", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The column is spelled creationgDateLong, and it is checked with that exact spelling. A
        // rename in the entity needs a migration that renames the stored column as well.
        _result = validateTable(db, "InventoryFile", "com.bridabex.goops.database.entity.sync.InventoryFile",
            column("key", "TEXT", true, 1),
            column("templateKey", "TEXT", false, 0),
            column("rawJson", "TEXT", false, 0),
            column("isLoaded", "INTEGER", false, 0),
            column("creationgDateLong", "INTEGER", false, 0),
            column("deadlineDateLong", "INTEGER", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. rawJson and activeDate are nullable text, followed by the usual store,
        // sync and date columns.
        _result = validateTable(db, "NewBakingCalculationInfoArray", "com.bridabex.goops.database.entity.sync.baking.NewBakingCalculationInfoArray",
            column("key", "TEXT", true, 1),
            column("rawJson", "TEXT", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twelve columns with no storeNumber column. createdDateString is stored next to the long
        // dates.
        _result = validateTable(db, "SupportedOvenArray", "com.bridabex.goops.database.entity.sync.baking.SupportedOvenArray",
            column("key", "TEXT", true, 1),
            column("model", "TEXT", false, 0),
            column("numberOfBreadPerShelves", "INTEGER", false, 0),
            column("numberOfProoferBreadPerShelves", "INTEGER", false, 0),
            column("numberOfProoferShelves", "INTEGER", false, 0),
            column("numberOfShelves", "INTEGER", false, 0),
            column("ovenTypeRawValue", "TEXT", false, 0),
            column("isEnabled", "INTEGER", false, 0),
            column("createdDateString", "TEXT", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twenty columns. markedForSync, requiresCounting and groupId are nullable integers, and
        // the status and type are kept as raw text values.
        _result = validateTable(db, "NRetarding", "com.bridabex.goops.database.entity.sync.baking.NRetarding",
            column("key", "TEXT", true, 1),
            column("breadCountJSONData", "TEXT", false, 0),
            column("bakingRetardingScheduleKey", "TEXT", false, 0),
            column("scheduledStartDate", "TEXT", false, 0),
            column("activity", "TEXT", false, 0),
            column("breadSettingsType", "TEXT", false, 0),
            column("predictionDate", "TEXT", false, 0),
            column("revisionKey", "TEXT", false, 0),
            column("time", "TEXT", false, 0),
            column("typeRawValue", "TEXT", false, 0),
            column("requiresCounting", "INTEGER", false, 0),
            column("groupId", "INTEGER", false, 0),
            column("statusRawValue", "TEXT", false, 0),
            column("markedForSync", "INTEGER", false, 0),
            column("activeDate", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // id is the key. isRemoved, syncState and nomeSyncState are not-null integers, while
        // storeNumber is nullable here, unlike the sync tables above.
        _result = validateTable(db, "nomeUsers", "None",
            column("id", "TEXT", true, 1),
            column("firstName", "TEXT", false, 0),
            column("lastName", "TEXT", false, 0),
            column("role", "TEXT", false, 0),
            column("roleType", "INTEGER", false, 0),
            column("employeeId", "TEXT", false, 0),
            column("pin", "TEXT", false, 0),
            column("serialNumber", "TEXT", false, 0),
            column("type", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("storeNumber", "TEXT", false, 0),
            column("syncState", "INTEGER", true, 0),
            column("nomeSyncState", "INTEGER", true, 0),
            column("isCreatedByApp", "INTEGER", false, 0),
            column("createdDate", "TEXT", false, 0),
            column("updatedDate", "TEXT", false, 0),
            column("keyDash", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is composite, brandId (1) and storeNumber (2), so one brand can have a row for
        // each store.
        _result = validateTable(db, "BrandStoreModel", "com.bridabex.goops.nome.models.BrandStoreModel",
            column("brandId", "TEXT", true, 1),
            column("brandName", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 2),
            column("accessCode", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Thirteen columns. isRemoved is the only not-null column besides id, and storeNumber and
        // tenantId are nullable.
        _result = validateTable(db, "NomeMenu", "com.bridabex.goops.database.kiosk.NomeMenu",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("secName", "TEXT", false, 0),
            column("nbOfColumns", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("primaryLang", "TEXT", false, 0),
            column("secondaryLang", "TEXT", false, 0),
            column("primaryLangRegion", "TEXT", false, 0),
            column("secondaryLangRegion", "TEXT", false, 0),
            column("isSortedAlphabetically", "INTEGER", false, 0),
            column("killDateShelfLife", "INTEGER", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The style flags isBold, isItalic and isUnderline are nullable integers, and only
        // isRemoved is required besides id.
        _result = validateTable(db, "NomeMenuStyle", "com.bridabex.goops.database.kiosk.NomeMenuStyle",
            column("id", "TEXT", true, 1),
            column("bgColor", "TEXT", false, 0),
            column("txtColor", "TEXT", false, 0),
            column("isBold", "INTEGER", false, 0),
            column("isItalic", "INTEGER", false, 0),
            column("isUnderline", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // servingSize is TEXT here, while NomeExtra and NomeRecipe store a column of the same name
        // as REAL.
        _result = validateTable(db, "NomeNutritionalPanel", "com.bridabex.goops.database.kiosk.NomeNutritionalPanel",
            column("id", "TEXT", true, 1),
            column("calories", "TEXT", false, 0),
            column("servingPerContainer", "TEXT", false, 0),
            column("servingSize", "TEXT", false, 0),
            column("ingredients", "TEXT", false, 0),
            column("allergens", "TEXT", false, 0),
            column("factValues", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Fifteen columns. isRemoved and commissionRFID are the not-null columns besides id, while
        // the download, path and availability flags are nullable.
        _result = validateTable(db, "NomeLabelTemplate", "com.bridabex.goops.database.kiosk.NomeLabelTemplate",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("size", "TEXT", false, 0),
            column("json", "TEXT", false, 0),
            column("jsonUrl", "TEXT", false, 0),
            column("contentIsPath", "INTEGER", false, 0),
            column("jsonIsPath", "INTEGER", false, 0),
            column("isLabelDownloaded", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("numberOfAttempts", "INTEGER", false, 0),
            column("commissionRFID", "INTEGER", true, 0),
            column("isAvailableForRemotePrinting", "INTEGER", false, 0),
            column("rfidSettings", "TEXT", false, 0),
            column("isContinuous", "INTEGER", false, 0),
            column("isAvailableForInventory", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // order is an SQL keyword, which is why the CREATE statement quotes it. simplified and
        // isRemoved are not-null, and percentage and value are REAL.
        _result = validateTable(db, "NomeNutritionalFact", "com.bridabex.goops.database.kiosk.NomeNutritionalFact",
            column("id", "TEXT", true, 1),
            column("percentage", "REAL", false, 0),
            column("value", "REAL", false, 0),
            column("name", "TEXT", false, 0),
            column("type", "INTEGER", false, 0),
            column("level", "INTEGER", false, 0),
            column("uom", "TEXT", false, 0),
            column("order", "INTEGER", false, 0),
            column("style", "TEXT", false, 0),
            column("nutritionalPanelId", "TEXT", false, 0),
            column("simplified", "INTEGER", true, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Thirty-six columns. The key is composite, id (1) and variantParentId (2), so the same id
        // under two variant parents makes two rows. isRemoved and order are the other not-null
        // columns.
        _result = validateTable(db, "NomeItem", "com.bridabex.goops.database.kiosk.NomeItem",
            column("id", "TEXT", true, 1),
            column("variantParentId", "TEXT", true, 2),
            column("printName", "TEXT", false, 0),
            column("secPrintName", "TEXT", false, 0),
            column("itemCode", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("netWeightValue", "TEXT", false, 0),
            column("netWeightUom", "TEXT", false, 0),
            column("price", "REAL", false, 0),
            column("shelfLifeHours", "REAL", false, 0),
            column("variantParentName", "TEXT", false, 0),
            column("secVariantParentName", "TEXT", false, 0),
            column("labelTemplateId", "TEXT", false, 0),
            column("menuStyleId", "TEXT", false, 0),
            column("nutritionalPanelId", "TEXT", false, 0),
            column("categoryId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("order", "INTEGER", true, 0),
            column("killShelfLifeHours", "REAL", false, 0),
            column("defrostShelfLifeHours", "REAL", false, 0),
            column("thawedShelfLifeHours", "REAL", false, 0),
            column("heatedShelfLifeHours", "REAL", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("customShelfLifeHours", "REAL", false, 0),
            column("minCombinations", "INTEGER", false, 0),
            column("maxCombinations", "INTEGER", false, 0),
            column("isIngredient", "INTEGER", false, 0),
            column("racc", "INTEGER", false, 0),
            column("minRaccPercentage", "INTEGER", false, 0),
            column("maxRaccPercentage", "INTEGER", false, 0),
            column("description", "TEXT", false, 0),
            column("secDescription", "TEXT", false, 0),
            column("prepDescription", "TEXT", false, 0),
            column("useByDescription", "TEXT", false, 0),
            column("variableWeightProduct", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twenty-eight columns keyed by id alone. itemId and variantParentId are nullable here,
        // unlike in NomeItem, where variantParentId is part of the key.
        _result = validateTable(db, "NomeExtra", "com.bridabex.goops.database.kiosk.NomeExtra",
            column("id", "TEXT", true, 1),
            column("printName", "TEXT", false, 0),
            column("secPrintName", "TEXT", false, 0),
            column("code", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("netWeightValue", "TEXT", false, 0),
            column("netWeightUom", "TEXT", false, 0),
            column("price", "REAL", false, 0),
            column("unitPrice", "TEXT", false, 0),
            column("shelfLifeHours", "REAL", false, 0),
            column("labelTemplateId", "TEXT", false, 0),
            column("nutritionalPanelId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("imageUrl", "TEXT", false, 0),
            column("killShelfLifeHours", "REAL", false, 0),
            column("defrostShelfLifeHours", "REAL", false, 0),
            column("thawedShelfLifeHours", "REAL", false, 0),
            column("heatedShelfLifeHours", "REAL", false, 0),
            column("netWeight", "REAL", false, 0),
            column("value", "REAL", false, 0),
            column("uom", "TEXT", false, 0),
            column("servingSize", "REAL", false, 0),
            column("itemAssignedRecipeId", "TEXT", false, 0),
            column("itemId", "TEXT", false, 0),
            column("variantParentId", "TEXT", false, 0),
            column("customShelfLifeHours", "REAL", false, 0),
            column("isIngredient", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. parentId is nullable, so a category without a parent is stored with a null
        // there.
        _result = validateTable(db, "NomeCategory", "com.bridabex.goops.database.kiosk.NomeCategory",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("secName", "TEXT", false, 0),
            column("menuStyleId", "TEXT", false, 0),
            column("parentId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // id is the only key column. itemId, variantParentId and menuId are not-null but outside
        // the key, so the same item can sit on one menu twice under different ids. The
        // nome_menu_item_assoc and menu_itempool_item_assoc views read this table.
        _result = validateTable(db, "NomeMenuItemAssoc", "com.bridabex.goops.database.kiosk.NomeMenuItemAssoc",
            column("id", "TEXT", true, 1),
            column("itemId", "TEXT", true, 0),
            column("variantParentId", "TEXT", true, 0),
            column("menuId", "TEXT", true, 0),
            column("price", "REAL", false, 0),
            column("unitPrice", "TEXT", false, 0),
            column("section", "INTEGER", false, 0),
            column("position", "INTEGER", false, 0),
            column("positionSecondary", "INTEGER", false, 0),
            column("sizeId", "TEXT", false, 0),
            column("barcode", "TEXT", false, 0),
            column("weight", "REAL", false, 0),
            column("uoM", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key spans extraId, itemId and variantParentId. An extra can be linked once to each
        // item variant, and order and isRequired are nullable.
        _result = validateTable(db, "NomeItemExtraAssoc", "com.bridabex.goops.database.kiosk.NomeItemExtraAssoc",
            column("extraId", "TEXT", true, 1),
            column("itemId", "TEXT", true, 2),
            column("variantParentId", "TEXT", true, 3),
            column("order", "INTEGER", false, 0),
            column("isRequired", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is the menu and category pair, so a category appears once per menu.
        _result = validateTable(db, "NomeMenuCategoryAssoc", "com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc",
            column("menuId", "TEXT", true, 1),
            column("categoryId", "TEXT", true, 2),
            column("order", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Thirty-one columns. isReprint is the only not-null column besides id. The item column is
        // stored as itemID, with a capital D, and must be checked with that spelling.
        _result = validateTable(db, "PrintReportEntity", "com.bridabex.goops.nome.models.PrintReportEntity",
            column("id", "TEXT", true, 1),
            column("printId", "TEXT", false, 0),
            column("isPrimaryLabel", "INTEGER", false, 0),
            column("employeeName", "TEXT", false, 0),
            column("employeeId", "TEXT", false, 0),
            column("menuId", "TEXT", false, 0),
            column("itemName", "TEXT", false, 0),
            column("variantParentName", "TEXT", false, 0),
            column("itemID", "TEXT", false, 0),
            column("variantParentId", "TEXT", false, 0),
            column("printedKey", "TEXT", false, 0),
            column("date", "INTEGER", false, 0),
            column("nbPrintedLabels", "INTEGER", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("price", "TEXT", false, 0),
            column("currency", "TEXT", false, 0),
            column("type", "TEXT", false, 0),
            column("parentId", "TEXT", false, 0),
            column("labelType", "TEXT", false, 0),
            column("brandId", "TEXT", false, 0),
            column("expiryDate", "INTEGER", false, 0),
            column("isReprint", "INTEGER", true, 0),
            column("nomeStoreNumber", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("displayWidth", "TEXT", false, 0),
            column("displayHeight", "TEXT", false, 0),
            column("categoryId", "TEXT", false, 0),
            column("categoryName", "TEXT", false, 0),
            column("addOns", "TEXT", false, 0),
            column("displayWidthMm", "TEXT", false, 0),
            column("displayHeightMm", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. isRemoved is not-null, while isExpanded and parentId are nullable.
        _result = validateTable(db, "NomeMediaCategory", "com.bridabex.goops.database.media.NomeMediaCategory",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("description", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("isExpanded", "INTEGER", false, 0),
            column("parentId", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Fourteen columns. isRemoved and isParent are the not-null ones. filename and
        // mediaFilename are nullable text, read as the existing comment on the CREATE statement
        // describes.
        _result = validateTable(db, "NomeMedia", "com.bridabex.goops.database.media.NomeMedia",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("filePath", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("type", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("description", "TEXT", false, 0),
            column("length", "INTEGER", false, 0),
            column("mediaCategoryId", "TEXT", false, 0),
            column("filename", "TEXT", false, 0),
            column("text", "TEXT", false, 0),
            column("isParent", "INTEGER", true, 0),
            column("mediaFilename", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key spans mediaId, itemId and variantParentId, and isRemoved is not-null.
        _result = validateTable(db, "NomeMediaItemAssoc", "com.bridabex.goops.database.media.NomeMediaItemAssoc",
            column("mediaId", "TEXT", true, 1),
            column("itemId", "TEXT", true, 2),
            column("variantParentId", "TEXT", true, 3),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Same shape as NomeMediaItemAssoc, with mediaCategoryId in place of mediaId.
        _result = validateTable(db, "NomeItemMediaCategoryAssoc", "com.bridabex.goops.database.media.NomeItemMediaCategoryAssoc",
            column("mediaCategoryId", "TEXT", true, 1),
            column("itemId", "TEXT", true, 2),
            column("variantParentId", "TEXT", true, 3),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // isRemoved and isSearchable are not-null. The nome_custom_fields view selects this table
        // with imgPath, variantParentId and isRemoved exposed under other names as well, so
        // renaming one of these columns also needs the view changed.
        _result = validateTable(db, "NomeCustomFields", "com.bridabex.goops.database.kiosk.NomeCustomFields",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("type", "INTEGER", false, 0),
            column("keyValue", "TEXT", false, 0),
            column("value", "TEXT", false, 0),
            column("imgPath", "TEXT", false, 0),
            column("variantParentId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("isSearchable", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Only the two key columns brandId and userPublicId. A row records nothing but the
        // pairing.
        _result = validateTable(db, "UserBrandAssoc", "com.bridabex.goops.nome.models.UserBrandAssoc",
            column("brandId", "TEXT", true, 1),
            column("userPublicId", "TEXT", true, 2));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id, with every other column nullable. date is an integer and syncStatus a
        // nullable integer.
        _result = validateTable(db, "MediaReportEntity", "com.bridabex.goops.nome.models.MediaReportEntity",
            column("id", "TEXT", true, 1),
            column("employeeName", "TEXT", false, 0),
            column("employeeId", "TEXT", false, 0),
            column("itemId", "TEXT", false, 0),
            column("variantParentId", "TEXT", false, 0),
            column("mediaId", "TEXT", false, 0),
            column("date", "INTEGER", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("brandId", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // menuId and name are not-null, while displayOrder and isRemoved are nullable.
        _result = validateTable(db, "NomeBatch", "com.bridabex.goops.nome.models.NomeBatchEntity",
            column("id", "TEXT", true, 1),
            column("menuId", "TEXT", true, 0),
            column("name", "TEXT", true, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Thirty-eight columns. The key is composite, id (1) and storeNumber (2), so the same
        // template id can exist once per store. Twelve columns are not-null, among them duration,
        // readOnly, isEnabled, isTemp and isPortalTemplate.
        _result = validateTable(db, "timerTemplate", "com.bridabex.goops.database.entity.TimerTemplate",
            column("id", "TEXT", true, 1),
            column("templateName", "TEXT", true, 0),
            column("templateNameFR", "TEXT", false, 0),
            column("templateNameES", "TEXT", false, 0),
            column("endActionMessage", "TEXT", false, 0),
            column("endActionMessageFR", "TEXT", false, 0),
            column("endActionMessageES", "TEXT", false, 0),
            column("displayNameTemplate", "TEXT", false, 0),
            column("displayNameTemplateFR", "TEXT", false, 0),
            column("displayNameTemplateES", "TEXT", false, 0),
            column("endActionMessageTemplate", "TEXT", false, 0),
            column("endActionMessageTemplateFR", "TEXT", false, 0),
            column("endActionMessageTemplateES", "TEXT", false, 0),
            column("duration", "INTEGER", true, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("startActionMessage", "TEXT", false, 0),
            column("notificationType", "INTEGER", false, 0),
            column("locked", "INTEGER", false, 0),
            column("readOnly", "INTEGER", true, 0),
            column("imageId", "TEXT", false, 0),
            column("soundId", "TEXT", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("printLabelByDefault", "INTEGER", true, 0),
            column("printingBehavior", "INTEGER", true, 0),
            column("lockingActionAllowed", "INTEGER", false, 0),
            column("isPinned", "INTEGER", false, 0),
            column("notifyOnAllDevices", "INTEGER", true, 0),
            column("allowEditingNotifyOnAllDevices", "INTEGER", false, 0),
            column("brandTemplateId", "TEXT", false, 0),
            column("isEnabled", "INTEGER", true, 0),
            column("isTemp", "INTEGER", true, 0),
            column("isPortalTemplate", "INTEGER", true, 0),
            column("labelTemplateId", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 2),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDate", "INTEGER", false, 0),
            column("updatedDate", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // id alone is the key. templateId, isRemoved, showingRemaining and storeNumber are the
        // other not-null columns, and employeeId is stored as INTEGER.
        _result = validateTable(db, "timer", "com.bridabex.goops.database.entity.Timer",
            column("id", "TEXT", true, 1),
            column("templateId", "TEXT", true, 0),
            column("startDate", "INTEGER", false, 0),
            column("endDate", "INTEGER", false, 0),
            column("cancelledDate", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("notificationType", "INTEGER", false, 0),
            column("employeeId", "INTEGER", false, 0),
            column("employeeName", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("runningStatus", "INTEGER", false, 0),
            column("displayName", "TEXT", false, 0),
            column("displayNameFR", "TEXT", false, 0),
            column("displayNameES", "TEXT", false, 0),
            column("endActionMessage", "TEXT", false, 0),
            column("endActionMessageFR", "TEXT", false, 0),
            column("endActionMessageES", "TEXT", false, 0),
            column("timerCreationSource", "TEXT", false, 0),
            column("printLabelByDefault", "INTEGER", false, 0),
            column("notifyOnAllDevices", "INTEGER", false, 0),
            column("showingRemaining", "INTEGER", true, 0),
            column("actionsAllowed", "INTEGER", false, 0),
            column("labelTemplateId", "TEXT", false, 0),
            column("printingBehavior", "INTEGER", false, 0),
            column("sourceId", "TEXT", false, 0),
            column("menuItemId", "TEXT", false, 0),
            column("itemKey", "TEXT", false, 0),
            column("sizeKey", "TEXT", false, 0),
            column("variantParentKey", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // isRemoved and the integer type are not-null, along with id and storeNumber. url is
        // nullable.
        _result = validateTable(db, "timerFile", "com.bridabex.goops.database.entity.TimerFile",
            column("id", "TEXT", true, 1),
            column("url", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("type", "INTEGER", true, 0),
            column("storeNumber", "TEXT", true, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is id (1) with tenantId (2), not storeNumber as in timerTemplate. This table has
        // no storeNumber, isEnabled or brandTemplateId column and adds menuItemName.
        _result = validateTable(db, "BrandTimerTemplate", "com.bridabex.goops.database.entity.BrandTimerTemplate",
            column("id", "TEXT", true, 1),
            column("templateName", "TEXT", true, 0),
            column("templateNameFR", "TEXT", false, 0),
            column("templateNameES", "TEXT", false, 0),
            column("endActionMessage", "TEXT", false, 0),
            column("endActionMessageFR", "TEXT", false, 0),
            column("endActionMessageES", "TEXT", false, 0),
            column("displayNameTemplate", "TEXT", false, 0),
            column("displayNameTemplateFR", "TEXT", false, 0),
            column("displayNameTemplateES", "TEXT", false, 0),
            column("endActionMessageTemplate", "TEXT", false, 0),
            column("endActionMessageTemplateFR", "TEXT", false, 0),
            column("endActionMessageTemplateES", "TEXT", false, 0),
            column("duration", "INTEGER", true, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("startActionMessage", "TEXT", false, 0),
            column("notificationType", "INTEGER", false, 0),
            column("locked", "INTEGER", false, 0),
            column("readOnly", "INTEGER", true, 0),
            column("imageId", "TEXT", false, 0),
            column("soundId", "TEXT", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("printLabelByDefault", "INTEGER", true, 0),
            column("printingBehavior", "INTEGER", true, 0),
            column("lockingActionAllowed", "INTEGER", false, 0),
            column("isPinned", "INTEGER", false, 0),
            column("notifyOnAllDevices", "INTEGER", true, 0),
            column("allowEditingNotifyOnAllDevices", "INTEGER", false, 0),
            column("isTemp", "INTEGER", true, 0),
            column("menuItemName", "TEXT", false, 0),
            column("labelTemplateId", "TEXT", false, 0),
            column("isPortalTemplate", "INTEGER", true, 0),
            column("tenantId", "TEXT", true, 2),
            column("createdDate", "INTEGER", false, 0),
            column("updatedDate", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // isRemoved and isRfid are not-null. Width, height and both sets of display sizes are
        // nullable REAL.
        _result = validateTable(db, "NomeLabelSizes", "com.bridabex.goops.database.kiosk.NomeLabelSizes",
            column("id", "TEXT", true, 1),
            column("width", "REAL", false, 0),
            column("height", "REAL", false, 0),
            column("displayWidth", "REAL", false, 0),
            column("displayHeight", "REAL", false, 0),
            column("displayWidthMm", "REAL", false, 0),
            column("displayHeightMm", "REAL", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("isRfid", "INTEGER", true, 0),
            column("storeNumber", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("labelType", "INTEGER", false, 0),
            column("labelName", "TEXT", false, 0),
            column("labelNameMm", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // labelSizeId is the key, so there is one row per label size. The seven day columns are
        // nullable text, and isRemoved is nullable here.
        _result = validateTable(db, "NomeLabelSizeDows", "com.bridabex.goops.database.kiosk.NomeLabelSizeDows",
            column("labelSizeId", "TEXT", true, 1),
            column("x", "REAL", false, 0),
            column("y", "REAL", false, 0),
            column("mon", "TEXT", false, 0),
            column("tue", "TEXT", false, 0),
            column("wed", "TEXT", false, 0),
            column("thu", "TEXT", false, 0),
            column("fri", "TEXT", false, 0),
            column("sat", "TEXT", false, 0),
            column("sun", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("isDownloaded", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs labelTemplateId with labelSizeId, and mainSize is a nullable flag.
        _result = validateTable(db, "NomeLabelSizeAssoc", "com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc",
            column("labelTemplateId", "TEXT", true, 1),
            column("labelSizeId", "TEXT", true, 2),
            column("mainSize", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by orderId. storeNumber is the only other not-null column, and the times are
        // stored both as integers and as text.
        _result = validateTable(db, "DeliveryOrder", "com.bridabex.goops.database.entity.DeliveryOrder",
            column("orderId", "TEXT", true, 1),
            column("confirmationNumber", "TEXT", false, 0),
            column("pickupDeliveryTime", "INTEGER", false, 0),
            column("receivedTime", "INTEGER", false, 0),
            column("receivedTimeString", "TEXT", false, 0),
            column("shippingMethod", "TEXT", false, 0),
            column("customerFirstName", "TEXT", false, 0),
            column("customerLastName", "TEXT", false, 0),
            column("totalPrice", "TEXT", false, 0),
            column("orderNum", "TEXT", false, 0),
            column("htmlPath", "TEXT", false, 0),
            column("pdfPath", "TEXT", false, 0),
            column("providerName", "TEXT", false, 0),
            column("providerIcon", "TEXT", false, 0),
            column("orderNotificationURL", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by orderId, like DeliveryOrder, so there is one status row per order. storeNumber
        // is nullable here.
        _result = validateTable(db, "DeliveryOrderStatus", "com.bridabex.goops.database.entity.DeliveryOrderStatus",
            column("orderId", "TEXT", true, 1),
            column("status", "INTEGER", false, 0),
            column("employeeName", "TEXT", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("snoozeExpiryDate", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Three columns, with id as the key and name and value as nullable text.
        _result = validateTable(db, "NomeSettings", "com.bridabex.goops.database.kiosk.NomeSettings",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("value", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id and tenantId. templateName and the three printing and notification flags are
        // not-null.
        _result = validateTable(db, "BrandTimerTemplateHistory", "com.bridabex.goops.database.entity.BrandTimerTemplateHistory",
            column("id", "TEXT", true, 1),
            column("templateName", "TEXT", true, 0),
            column("endActionMessage", "TEXT", false, 0),
            column("printLabelByDefault", "INTEGER", true, 0),
            column("printingBehavior", "INTEGER", true, 0),
            column("notifyOnAllDevices", "INTEGER", true, 0),
            column("tenantId", "TEXT", true, 2),
            column("createdDate", "INTEGER", false, 0),
            column("updatedDate", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The integer id is the key although it is declared last. printReportId is a not-null
        // integer.
        _result = validateTable(db, "NomeTemplateHistory", "com.bridabex.goops.nome.models.NomeTemplateHistory",
            column("printReportId", "INTEGER", true, 0),
            column("entityId", "TEXT", false, 0),
            column("templateId", "TEXT", false, 0),
            column("templateName", "TEXT", false, 0),
            column("labelTemplateJson", "TEXT", false, 0),
            column("nbPrintedLabels", "INTEGER", false, 0),
            column("id", "INTEGER", true, 1));
        if (!_result.isValid) {
          return _result;
        }
        // Six columns: key, rawJson, storeNumber and the two dates plus syncStatus.
        // PreppingProductsConfiguration below has exactly the same list.
        _result = validateTable(db, "PreppingCalculationInfo", "com.bridabex.goops.database.entity.sync.PreppingCalculationInfo",
            column("key", "TEXT", true, 1),
            column("rawJson", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Same columns as PreppingCalculationInfo, checked separately because each is its own
        // table.
        _result = validateTable(db, "PreppingProductsConfiguration", "com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration",
            column("key", "TEXT", true, 1),
            column("rawJson", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // user is a stored column name here and is checked as written. type is a nullable integer.
        _result = validateTable(db, "CustomLabelPrintReport", "com.bridabex.goops.database.entity.sync.CustomLabelPrintReport",
            column("key", "TEXT", true, 1),
            column("templateName", "TEXT", false, 0),
            column("type", "INTEGER", false, 0),
            column("user", "TEXT", false, 0),
            column("storeNumber", "TEXT", true, 0),
            column("updatedDateString", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Two columns, with storeKey as the key and jsonConfiguration as nullable text.
        _result = validateTable(db, "LicensingInfo", "com.bridabex.goops.database.entity.sync.LicensingInfo",
            column("storeKey", "TEXT", true, 1),
            column("jsonConfiguration", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Besides key, userKey, roleKey and isRemoved are not-null, while tenantId and storeNumber
        // are nullable.
        _result = validateTable(db, "usersRoles", "com.bridabex.goops.nome.models.UsersRoles",
            column("key", "TEXT", true, 1),
            column("userKey", "TEXT", true, 0),
            column("roleKey", "TEXT", true, 0),
            column("tenantId", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("userKeyDash", "TEXT", false, 0),
            column("createdBy", "TEXT", false, 0),
            column("createdAt", "TEXT", false, 0),
            column("lastUpdateBy", "TEXT", false, 0),
            column("lastUpdatedAt", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // permissionId is a not-null INTEGER, while roleId and moduleId are not-null TEXT. A type
        // change on any of them fails this check.
        _result = validateTable(db, "rolesPermissions", "com.bridabex.goops.nome.models.RolesPermissions",
            column("id", "TEXT", true, 1),
            column("permissionId", "INTEGER", true, 0),
            column("roleId", "TEXT", true, 0),
            column("moduleId", "TEXT", true, 0),
            column("tenantId", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("createdBy", "TEXT", false, 0),
            column("createdAt", "TEXT", false, 0),
            column("lastUpdateBy", "TEXT", false, 0),
            column("lastUpdatedAt", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by roleId. isDefault is a nullable flag and isRemoved is not-null.
        _result = validateTable(db, "roles", "com.bridabex.goops.nome.models.Roles",
            column("roleId", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("description", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("isDefault", "INTEGER", false, 0),
            column("createdBy", "TEXT", false, 0),
            column("createdAt", "TEXT", false, 0),
            column("lastUpdateBy", "TEXT", false, 0),
            column("lastUpdatedAt", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by moduleId, with the audit columns createdBy to lastUpdatedAt stored as nullable
        // text.
        _result = validateTable(db, "modules", "com.bridabex.goops.nome.models.Modules",
            column("moduleId", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("description", "TEXT", false, 0),
            column("createdBy", "TEXT", false, 0),
            column("createdAt", "TEXT", false, 0),
            column("lastUpdateBy", "TEXT", false, 0),
            column("lastUpdatedAt", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key permissionId is an INTEGER, matching the integer permissionId column of
        // rolesPermissions.
        _result = validateTable(db, "permissions", "com.bridabex.goops.nome.models.Permissions",
            column("permissionId", "INTEGER", true, 1),
            column("name", "TEXT", false, 0),
            column("createdBy", "TEXT", false, 0),
            column("createdAt", "TEXT", false, 0),
            column("lastUpdateBy", "TEXT", false, 0),
            column("lastUpdatedAt", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twenty-two columns. isRemoved is nullable here, unlike in NomeItem and NomeExtra, so a
        // row may carry a null removal flag.
        _result = validateTable(db, "NomeIngredient", "com.bridabex.goops.database.kiosk.NomeIngredient",
            column("id", "TEXT", true, 1),
            column("tenantId", "TEXT", false, 0),
            column("nutritionalPanelId", "TEXT", false, 0),
            column("printName", "TEXT", false, 0),
            column("itemCode", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("shelfLifeHours", "REAL", false, 0),
            column("netWeightUom", "TEXT", false, 0),
            column("netWeightValue", "TEXT", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("quantity", "REAL", false, 0),
            column("quantityUom", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("secPrintName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("killShelfLifeHours", "REAL", false, 0),
            column("isPrintable", "INTEGER", false, 0),
            column("defrostShelfLifeHours", "REAL", false, 0),
            column("thawedShelfLifeHours", "REAL", false, 0),
            column("heatedShelfLifeHours", "REAL", false, 0),
            column("customShelfLifeHours", "REAL", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. netWeight and servingSize are REAL, netWeightValue is TEXT, and isRemoved
        // is nullable.
        _result = validateTable(db, "NomeRecipe", "com.bridabex.goops.database.kiosk.NomeRecipe",
            column("id", "TEXT", true, 1),
            column("tenantId", "TEXT", false, 0),
            column("printName", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("nutritionalPanelId", "TEXT", false, 0),
            column("netWeightValue", "TEXT", false, 0),
            column("netWeight", "REAL", false, 0),
            column("netWeightUom", "TEXT", false, 0),
            column("secPrintName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("displayMessage", "TEXT", false, 0),
            column("typeId", "INTEGER", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("minSelection", "INTEGER", false, 0),
            column("maxSelection", "INTEGER", false, 0),
            column("servingSize", "REAL", false, 0),
            column("uom", "TEXT", false, 0),
            column("includeInRecipeComposition", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs recipeId with ingredientId, so an ingredient is linked once per recipe.
        _result = validateTable(db, "NomeRecipeIngredientAssoc", "com.bridabex.goops.database.kiosk.NomeRecipeIngredientAssoc",
            column("recipeId", "TEXT", true, 1),
            column("ingredientId", "TEXT", true, 2),
            column("quantity", "REAL", false, 0),
            column("uom", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs recipeId with assignedRecipeId. factor is a nullable REAL and factorUom
        // nullable text.
        _result = validateTable(db, "NomeRecipeRecipeAssoc", "com.bridabex.goops.database.kiosk.NomeRecipeRecipeAssoc",
            column("recipeId", "TEXT", true, 1),
            column("assignedRecipeId", "TEXT", true, 2),
            column("factor", "REAL", false, 0),
            column("displayName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("factorUom", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. recipeId and itemId are not-null. The views
        // nome_itempool_recipe_items_assoc and nome_item_recipe_assoc read this table, each
        // exposing those two columns under further names.
        _result = validateTable(db, "NomeItemRecipeAssoc", "com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc",
            column("id", "TEXT", true, 1),
            column("recipeId", "TEXT", true, 0),
            column("displayName", "TEXT", false, 0),
            column("servingDisplayName", "TEXT", false, 0),
            column("secDisplayName", "TEXT", false, 0),
            column("itemId", "TEXT", true, 0),
            column("caption", "TEXT", false, 0),
            column("printName", "TEXT", false, 0),
            column("secPrintName", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("enableForScale", "INTEGER", false, 0),
            column("scalePricePerUoM", "REAL", false, 0),
            column("scaleCurrencyKey", "TEXT", false, 0),
            column("scaleWeight", "REAL", false, 0),
            column("scaleUoM", "TEXT", false, 0),
            column("scaleBarcode", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. The currency view returns these same columns unchanged.
        _result = validateTable(db, "NomeCurrency", "com.bridabex.goops.database.kiosk.NomeCurrency",
            column("id", "TEXT", true, 1),
            column("currency", "TEXT", false, 0),
            column("code", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // recipeId, itemId and itemAssignedRecipeId are not-null besides id. The
        // nome_item_recipe_size_assoc view reads this table and renames several of these columns.
        _result = validateTable(db, "NomeItemRecipeSizeAssoc", "com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc",
            column("id", "TEXT", true, 1),
            column("recipeId", "TEXT", true, 0),
            column("itemId", "TEXT", true, 0),
            column("itemAssignedRecipeId", "TEXT", true, 0),
            column("name", "TEXT", false, 0),
            column("caption", "TEXT", false, 0),
            column("secCaption", "TEXT", false, 0),
            column("value", "REAL", false, 0),
            column("price", "REAL", false, 0),
            column("currencyId", "TEXT", false, 0),
            column("barcode", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("uom", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. The dates are stored as createdDate and updateDate, without a d at the end
        // of update.
        _result = validateTable(db, "NomeSelectionModule", "com.bridabex.goops.database.kiosk.NomeSelectionModule",
            column("id", "TEXT", true, 1),
            column("quantity", "INTEGER", false, 0),
            column("parentId", "TEXT", false, 0),
            column("path", "TEXT", false, 0),
            column("rollId", "TEXT", false, 0),
            column("recipeId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDate", "INTEGER", false, 0),
            column("updateDate", "INTEGER", false, 0),
            column("ingredientId", "TEXT", false, 0),
            column("sizeId", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Besides id, timerKey, itemKey, variantParentId and isRemoved are not-null. sizeKey is
        // nullable.
        _result = validateTable(db, "TimerAssignedItemAssoc", "com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc",
            column("id", "TEXT", true, 1),
            column("timerKey", "TEXT", true, 0),
            column("itemKey", "TEXT", true, 0),
            column("variantParentId", "TEXT", true, 0),
            column("sizeKey", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Sixteen columns keyed by id. price is stored as text, while position and
        // positionSecondary are integers.
        _result = validateTable(db, "NomeConfigPreset", "com.bridabex.goops.database.kiosk.NomeConfigPreset",
            column("id", "TEXT", true, 1),
            column("serialNumber", "TEXT", false, 0),
            column("price", "TEXT", false, 0),
            column("position", "INTEGER", false, 0),
            column("positionSecondary", "INTEGER", false, 0),
            column("menuId", "TEXT", false, 0),
            column("categoryId", "TEXT", false, 0),
            column("variantParentId", "TEXT", false, 0),
            column("locationNumber", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDate", "INTEGER", false, 0),
            column("updateDate", "INTEGER", false, 0),
            column("name", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. configPresetId links the row to NomeConfigPreset as nullable text, with no
        // declared foreign key.
        _result = validateTable(db, "NomeRollModule", "com.bridabex.goops.database.kiosk.NomeRollModule",
            column("id", "TEXT", true, 1),
            column("order", "INTEGER", false, 0),
            column("configPresetId", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("createdDate", "INTEGER", false, 0),
            column("updateDate", "INTEGER", false, 0),
            column("name", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Eighteen columns keyed by id, with every other column nullable, including storeNumber
        // and opsStoreNumber.
        _result = validateTable(db, "NomeStore", "com.bridabex.goops.database.entity.sync.kiosk.NomeStore",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("description", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("phoneNumber", "TEXT", false, 0),
            column("addressLine1", "TEXT", false, 0),
            column("addressLine2", "TEXT", false, 0),
            column("city", "TEXT", false, 0),
            column("state", "TEXT", false, 0),
            column("zipCode", "TEXT", false, 0),
            column("country", "TEXT", false, 0),
            column("phoneNumberCountryCode", "TEXT", false, 0),
            column("countryISOCode", "TEXT", false, 0),
            column("email", "TEXT", false, 0),
            column("storeTypeId", "INTEGER", false, 0),
            column("storeType", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("opsStoreNumber", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. ranking is a nullable integer. The nome_group_tags view selects all of
        // these columns.
        _result = validateTable(db, "NomeGroupTag", "com.bridabex.goops.database.kiosk.NomeGroupTag",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("description", "TEXT", false, 0),
            column("isPrintable", "INTEGER", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("ranking", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs recipeKey with groupTagId.
        _result = validateTable(db, "NomeRecipeGroupTagAssoc", "com.bridabex.goops.database.kiosk.NomeRecipeGroupTagAssoc",
            column("recipeKey", "TEXT", true, 1),
            column("groupTagId", "TEXT", true, 2),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs variantParentId with groupTagId. The nome_group_tags and
        // nome_item_group_tag_assoc views join or select this table.
        _result = validateTable(db, "NomeItemGroupTagAssoc", "com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc",
            column("variantParentId", "TEXT", true, 1),
            column("groupTagId", "TEXT", true, 2),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs extraId with groupTagId.
        _result = validateTable(db, "NomeExtraGroupTagAssoc", "com.bridabex.goops.database.kiosk.NomeExtraGroupTagAssoc",
            column("extraId", "TEXT", true, 1),
            column("groupTagId", "TEXT", true, 2),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key pairs ingredientId with groupTagId. The nome_ingredient_group_tag_assoc view
        // reads it.
        _result = validateTable(db, "NomeIngredientGroupTagAssoc", "com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc",
            column("ingredientId", "TEXT", true, 1),
            column("groupTagId", "TEXT", true, 2),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is id (1) with menuId (2). itemId and currencyId are also not-null, so a price
        // row always names its currency.
        _result = validateTable(db, "NomeMenuItemPrice", "com.bridabex.goops.database.kiosk.NomeMenuItemPrice",
            column("id", "TEXT", true, 1),
            column("menuId", "TEXT", true, 2),
            column("itemId", "TEXT", true, 0),
            column("price", "REAL", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("name", "TEXT", false, 0),
            column("secName", "TEXT", false, 0),
            column("barcode", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("currencyId", "TEXT", true, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Twenty-one columns. isRemoved is the only not-null column besides id, and each font
        // style has its own downloaded flag and attempt counter.
        _result = validateTable(db, "NomeFonts", "com.bridabex.goops.database.kiosk.NomeFonts",
            column("id", "TEXT", true, 1),
            column("viewName", "TEXT", false, 0),
            column("regularFontName", "TEXT", false, 0),
            column("regularFontURL", "TEXT", false, 0),
            column("boldFontName", "TEXT", false, 0),
            column("boldFontURL", "TEXT", false, 0),
            column("italicFontName", "TEXT", false, 0),
            column("italicFontURL", "TEXT", false, 0),
            column("boldItalicFontName", "TEXT", false, 0),
            column("boldItalicFontURL", "TEXT", false, 0),
            column("androidSettings", "TEXT", false, 0),
            column("tenantId", "TEXT", false, 0),
            column("isRegularDownloaded", "INTEGER", false, 0),
            column("isItalicDownloaded", "INTEGER", false, 0),
            column("isBoldDownloaded", "INTEGER", false, 0),
            column("isBoldItalicDownloaded", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("regularNumberOfAttempts", "INTEGER", false, 0),
            column("italicNumberOfAttempts", "INTEGER", false, 0),
            column("boldNumberOfAttempts", "INTEGER", false, 0),
            column("boldItalicNumberOfAttempts", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // deviceAddress is the key, although it is declared second. trays is not-null text and
        // syncState a not-null integer.
        _result = validateTable(db, "OpsPrinterDevice", "com.bridabex.goops.printer.OpsPrinterDevice",
            column("deviceName", "TEXT", false, 0),
            column("deviceAddress", "TEXT", true, 1),
            column("friendlyName", "TEXT", false, 0),
            column("connectionStatus", "TEXT", false, 0),
            column("type", "TEXT", false, 0),
            column("printerTypeId", "TEXT", false, 0),
            column("location", "TEXT", false, 0),
            column("PRID", "INTEGER", false, 0),
            column("trays", "TEXT", true, 0),
            column("portNumber", "INTEGER", false, 0),
            column("connectedWithIpAddress", "INTEGER", false, 0),
            column("networkMacAddress", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("updatedDateLong", "INTEGER", false, 0),
            column("createdDateLong", "INTEGER", false, 0),
            column("syncState", "INTEGER", true, 0),
            column("isBLEDevice", "INTEGER", false, 0),
            column("autoConnect", "INTEGER", false, 0),
            column("triggerMode", "TEXT", false, 0),
            column("feedButtonMode", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Only the two key columns brandTimerTemplateId and variantParentId.
        _result = validateTable(db, "BrandTimerMenuItemAssoc", "com.bridabex.goops.database.kiosk.BrandTimerMenuItemAssoc",
            column("brandTimerTemplateId", "TEXT", true, 1),
            column("variantParentId", "TEXT", true, 2));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id, with model and isRemoved nullable.
        _result = validateTable(db, "PrinterModel", "com.bridabex.goops.database.entity.printer.PrinterModel",
            column("id", "TEXT", true, 1),
            column("model", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. maxWidth and maxHeight are REAL, and the flags are nullable integers.
        _result = validateTable(db, "PrinterType", "com.bridabex.goops.database.entity.printer.PrinterType",
            column("id", "TEXT", true, 1),
            column("printerName", "TEXT", false, 0),
            column("printerModelKey", "TEXT", false, 0),
            column("printerSides", "INTEGER", false, 0),
            column("maxWidth", "REAL", false, 0),
            column("maxHeight", "REAL", false, 0),
            column("isEnabled", "INTEGER", false, 0),
            column("allowParametersSync", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("isVisible", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. printerTypeKey links a page to its printer type as nullable text.
        _result = validateTable(db, "PrinterTypePage", "com.bridabex.goops.database.entity.printer.PrinterTypePage",
            column("id", "TEXT", true, 1),
            column("pageName", "TEXT", false, 0),
            column("printerTypeKey", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. printerTypePageKey links an instruction to its page, and displayOrder
        // orders it.
        _result = validateTable(db, "PrinterTypePageAssignedInstruction", "com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction",
            column("id", "TEXT", true, 1),
            column("instruction", "TEXT", false, 0),
            column("printerTypePageKey", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. sensorType and printerTypeKey are nullable text.
        _result = validateTable(db, "PrinterTypeSensorType", "com.bridabex.goops.database.entity.printer.PrinterTypeSensorType",
            column("id", "TEXT", true, 1),
            column("sensorType", "TEXT", false, 0),
            column("printerTypeKey", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // id is not-null but outside the key, which is itemKey (1) with variantParentId (2). The
        // table therefore holds one timer row per item variant.
        _result = validateTable(db, "NomeItemTimerDetails", "com.bridabex.goops.database.kiosk.NomeItemTimerDetails",
            column("id", "TEXT", true, 0),
            column("itemKey", "TEXT", true, 1),
            column("variantParentId", "TEXT", true, 2),
            column("duration", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The integer id is the key. templateHistoryId (integer) and reportImageId (text) are
        // not-null.
        _result = validateTable(db, "ReportImageTemplateHistoryAssoc", "com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageTemplateHistoryAssoc",
            column("id", "INTEGER", true, 1),
            column("templateHistoryId", "INTEGER", true, 0),
            column("reportImageId", "TEXT", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // imageHash is the key and image is not-null, so a row cannot exist without its image
        // text.
        _result = validateTable(db, "ReportImageEntity", "com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageEntity",
            column("imageHash", "TEXT", true, 1),
            column("image", "TEXT", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // id is not-null but outside the key, which spans itemKey, variantParentId and
        // labelTemplateKey. isDual and isRemoved are not-null.
        _result = validateTable(db, "NomeItemLabelTemplate", "com.bridabex.goops.database.kiosk.NomeItemLabelTemplate",
            column("id", "TEXT", true, 0),
            column("itemKey", "TEXT", true, 1),
            column("variantParentId", "TEXT", true, 2),
            column("labelTemplateKey", "TEXT", true, 3),
            column("sortOrder", "INTEGER", false, 0),
            column("isDual", "INTEGER", true, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. status is a not-null integer and json nullable text.
        _result = validateTable(db, "PrintQueueCommand", "com.bridabex.goops.database.kiosk.dao.PrintQueueCommand",
            column("id", "TEXT", true, 1),
            column("status", "INTEGER", true, 0),
            column("json", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. createdDate and type are not-null integers, while param, message and ip are
        // nullable.
        _result = validateTable(db, "remote_printing_log", "com.bridabex.goops.database.kiosk.dao.RemotePrintingLog",
            column("id", "TEXT", true, 1),
            column("createdDate", "INTEGER", true, 0),
            column("type", "INTEGER", true, 0),
            column("param", "TEXT", false, 0),
            column("message", "TEXT", false, 0),
            column("ip", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. dailyValue is a nullable integer and isRemoved is not-null.
        _result = validateTable(db, "NomeNutritionalFactDetail", "com.bridabex.goops.database.kiosk.NomeNutritionalFactDetail",
            column("id", "TEXT", true, 1),
            column("dailyValue", "INTEGER", false, 0),
            column("name", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Thirteen columns. gtin, requestId and isRemoved are not-null besides id. The three sync
        // statuses are separate nullable integers.
        _result = validateTable(db, "EPC", "com.bridabex.goops.database.kiosk.EPC",
            column("id", "TEXT", true, 1),
            column("reportId", "TEXT", false, 0),
            column("date", "INTEGER", false, 0),
            column("gtin", "TEXT", true, 0),
            column("requestId", "TEXT", true, 0),
            column("syncStatus", "INTEGER", false, 0),
            column("deviceSyncStatus", "INTEGER", false, 0),
            column("atmaSyncStatus", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", true, 0),
            column("lotNumber", "TEXT", false, 0),
            column("packagingDate", "TEXT", false, 0),
            column("commissionJson", "TEXT", false, 0),
            column("epcDeviceStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id, with typeName and isRemoved nullable.
        _result = validateTable(db, "ScaleModelType", "com.bridabex.goops.scale.entities.ScaleModelType",
            column("id", "TEXT", true, 1),
            column("typeName", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. scaleModelTypeKey links the model to its type as nullable text.
        _result = validateTable(db, "ScaleModel", "com.bridabex.goops.scale.entities.ScaleModel",
            column("id", "TEXT", true, 1),
            column("scaleModelTypeKey", "TEXT", false, 0),
            column("modelName", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. division, minCapacity and maxCapacity are nullable REAL.
        _result = validateTable(db, "ScaleModelAssignedUoM", "com.bridabex.goops.scale.entities.ScaleModelAssignedUoM",
            column("id", "TEXT", true, 1),
            column("scaleModelKey", "TEXT", false, 0),
            column("uoMSymbol", "TEXT", false, 0),
            column("division", "REAL", false, 0),
            column("minCapacity", "REAL", false, 0),
            column("maxCapacity", "REAL", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // weight is stored as TEXT here, while the weight column of NomeMenuItemAssoc is REAL.
        _result = validateTable(db, "ScaleContainer", "com.bridabex.goops.database.kiosk.ScaleContainer",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("secName", "TEXT", false, 0),
            column("comments", "TEXT", false, 0),
            column("weight", "TEXT", false, 0),
            column("uom", "TEXT", false, 0),
            column("imageUrl", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Besides id, scaleContainerId and itemKey are not-null.
        _result = validateTable(db, "ScaleContainerAssignedItem", "com.bridabex.goops.database.kiosk.ScaleContainerAssignedItem",
            column("id", "TEXT", true, 1),
            column("scaleContainerId", "TEXT", true, 0),
            column("itemKey", "TEXT", true, 0),
            column("isRemoved", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // storeNumber is the key, so there is one name per store.
        _result = validateTable(db, "NomeStoreSettings", "com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings",
            column("storeNumber", "TEXT", true, 1),
            column("name", "TEXT", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id, with isRemoved not-null.
        _result = validateTable(db, "NomeCustomFieldLists", "com.bridabex.goops.database.kiosk.NomeCustomFieldLists",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // isDefault and isRemoved are not-null, and sortOrder is a nullable integer.
        _result = validateTable(db, "NomeListOptions", "com.bridabex.goops.database.kiosk.NomeListOptions",
            column("id", "TEXT", true, 1),
            column("caption", "TEXT", false, 0),
            column("displayName", "TEXT", false, 0),
            column("keyValue", "TEXT", false, 0),
            column("sortOrder", "INTEGER", false, 0),
            column("isDefault", "INTEGER", true, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Two columns, with prefix as the key and gcpLength as a not-null integer.
        _result = validateTable(db, "GCP", "com.bridabex.goops.epcgenerator.GCP",
            column("prefix", "TEXT", true, 1),
            column("gcpLength", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Nineteen columns. displayWidth and displayHeight are REAL here, while PrintReportEntity
        // stores them as TEXT.
        _result = validateTable(db, "PricingReportEntity", "com.bridabex.goops.nome.models.PricingReportEntity",
            column("id", "TEXT", true, 1),
            column("caption", "TEXT", false, 0),
            column("barcode", "TEXT", false, 0),
            column("productId", "TEXT", false, 0),
            column("employeeName", "TEXT", false, 0),
            column("count", "INTEGER", false, 0),
            column("printMode", "TEXT", false, 0),
            column("storeNumber", "TEXT", false, 0),
            column("printSessionId", "TEXT", false, 0),
            column("subLocationNumber", "TEXT", false, 0),
            column("currentPrice", "TEXT", false, 0),
            column("originalPrice", "TEXT", false, 0),
            column("date", "INTEGER", false, 0),
            column("displayWidth", "REAL", false, 0),
            column("displayHeight", "REAL", false, 0),
            column("currency", "TEXT", false, 0),
            column("labelId", "TEXT", false, 0),
            column("printingScheme", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. type is a nullable integer and isRemoved is not-null.
        _result = validateTable(db, "DynamicCustomField", "com.bridabex.goops.database.kiosk.DynamicCustomField",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", false, 0),
            column("type", "INTEGER", false, 0),
            column("value", "TEXT", false, 0),
            column("isRemoved", "INTEGER", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Two columns, with id as the key and count as a nullable integer.
        _result = validateTable(db, "DynamicCustomFieldCount", "com.bridabex.goops.database.kiosk.DynamicCustomFieldCount",
            column("id", "TEXT", true, 1),
            column("count", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by id. hidden and isRemoved are nullable flags, and displayOrder is a nullable
        // integer.
        _result = validateTable(db, "PricingProductAttributeOrder", "com.bridabex.goops.database.entity.sync.pricing.PricingProductAttributeOrder",
            column("id", "TEXT", true, 1),
            column("value", "TEXT", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("hidden", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Keyed by key. The download flag and the attempt counter are nullable integers.
        _result = validateTable(db, "WorkflowTemplate", "com.bridabex.goops.database.entity.sync.workflows.WorkflowTemplate",
            column("key", "TEXT", true, 1),
            column("fileLink", "TEXT", false, 0),
            column("category", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("json", "TEXT", false, 0),
            column("isWorkflowDownloaded", "INTEGER", false, 0),
            column("numberOfAttempts", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // The key is id (1) with the integer type (2), and value is not-null. The same id can
        // exist once per type.
        _result = validateTable(db, "NomeModifiableSetting", "com.bridabex.goops.database.entity.NomeModifiableSetting",
            column("id", "TEXT", true, 1),
            column("type", "INTEGER", true, 2),
            column("value", "TEXT", true, 0));
        if (!_result.isValid) {
          return _result;
        }
        // status (text) and date (integer) are not-null besides id.
        _result = validateTable(db, "ScanReport", "com.bridabex.goops.nome.models.ScanReport",
            column("id", "TEXT", true, 1),
            column("status", "TEXT", true, 0),
            column("date", "INTEGER", true, 0),
            column("barcode", "TEXT", false, 0),
            column("caption", "TEXT", false, 0),
            column("productId", "TEXT", false, 0),
            column("syncStatus", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // workflowKey is not-null and links a version to its workflow. minVersion and maxVersion
        // are nullable text.
        _result = validateTable(db, "WorkflowVersion", "com.bridabex.goops.database.entity.sync.workflows.WorkflowVersion",
            column("key", "TEXT", true, 1),
            column("workflowKey", "TEXT", true, 0),
            column("link", "TEXT", false, 0),
            column("minVersion", "TEXT", false, 0),
            column("maxVersion", "TEXT", false, 0),
            column("isRemoved", "INTEGER", false, 0),
            column("json", "TEXT", false, 0),
            column("isWorkflowDownloaded", "INTEGER", false, 0),
            column("numberOfAttempts", "INTEGER", false, 0));
        if (!_result.isValid) {
          return _result;
        }
        // Reached only when all the checks above matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Builds the open-helper configuration from the app context, the file name from config.name
    // and the RoomOpenHelper above as callback. With a null name the helper opens an in-memory
    // database. The callback is what creates, migrates and checks the schema when the helper opens
    // the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the Room builder's configuration, so the kind of SQLite open helper
    // is chosen there, not here.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Short form for a column as an entity declares it, with no default value. primaryKeyPosition is
  // 0 for a column outside the key and 1, 2, 3 for its place in PRIMARY KEY(...). For example,
  // CustomLabelSize passes 1 to 4 for width, height, unit and storeNumber.
  private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
    // The type is compared through the affinity TableInfo derives from this string. INTEGER
    // matches INTEGER in the file, but a column declared REAL here and INTEGER in the file does
    // not match.
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  /** Compares a table as it stands in the file with the columns its entity expects. */
  private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase db, String table, String entity, TableInfo.Column... columns) {
    // Keys the expected columns by name, so their order does not matter. If a name appeared twice
    // in the arguments, the later column would replace the earlier one.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (TableInfo.Column _column : columns) {
      _columns.put(_column.name, _column);
    }
    // The expected table has no foreign keys and no indices, as none of the CREATE statements
    // declares any.
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // Reads the live table's columns, foreign keys and indices from SQLite. For a table missing
    // from the file it returns no columns, so the comparison below fails and the Found part of the
    // message is empty.
    final TableInfo _existing = TableInfo.read(db, table);
    // Equality covers the table name, each column's name, affinity, NOT NULL flag and key
    // position, and the foreign keys and indices. For example, storeNumber expected as not-null
    // but stored as nullable fails here.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    // Matching tables carry no message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Deletes every row of the tables listed below and keeps the schema. The deletes run in one
  // transaction, so either all the tables are emptied or, when one statement throws, none are and
  // the exception reaches the caller.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries. The
    // full delete followed by VACUUM below can take a long time.
    super.assertNotMainThread();
    // Getting the writable connection opens the file first if needed, which creates or migrates it
    // through the helper above.
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than on db directly, so Room's own
      // transaction bookkeeping and invalidation handling apply to these deletes.
      super.beginTransaction();
      db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Only tables are listed. A DELETE on one of the views would raise an error, and the views
      // return no rows once their base tables are empty.
      db.execSQL("DELETE FROM `PreppingThawingItem`");
      db.execSQL("DELETE FROM `PreppingThawingSchedule`");
      db.execSQL("DELETE FROM `Tenant`");
      db.execSQL("DELETE FROM `TempLogFileModel`");
      db.execSQL("DELETE FROM `RetardingShelf`");
      db.execSQL("DELETE FROM `RetardersItem`");
      db.execSQL("DELETE FROM `CustomLabelList`");
      db.execSQL("DELETE FROM `CustomLabelTemplate`");
      db.execSQL("DELETE FROM `CustomLabelSize`");
      db.execSQL("DELETE FROM `BakingOven`");
      db.execSQL("DELETE FROM `BakingRetardingSchedule`");
      db.execSQL("DELETE FROM `BakingRetardingSettingsRevision`");
      db.execSQL("DELETE FROM `BreadCount`");
      db.execSQL("DELETE FROM `OvenType`");
      db.execSQL("DELETE FROM `PreppingSettingsRevision`");
      db.execSQL("DELETE FROM `PrintingDates`");
      db.execSQL("DELETE FROM `products`");
      db.execSQL("DELETE FROM `settings`");
      db.execSQL("DELETE FROM `statuses`");
      db.execSQL("DELETE FROM `Step`");
      db.execSQL("DELETE FROM `StepsUser`");
      db.execSQL("DELETE FROM `Store`");
      db.execSQL("DELETE FROM `StoreHours`");
      db.execSQL("DELETE FROM `unscheduled_prepping`");
      db.execSQL("DELETE FROM `User`");
      db.execSQL("DELETE FROM `BakingRetardingItem`");
      db.execSQL("DELETE FROM `NBakingArray`");
      db.execSQL("DELETE FROM `NBakingBatch`");
      db.execSQL("DELETE FROM `NBakingOven`");
      db.execSQL("DELETE FROM `NBakingRetardingSchedule`");
      db.execSQL("DELETE FROM `NBakingSteps`");
      db.execSQL("DELETE FROM `NRetarder`");
      db.execSQL("DELETE FROM `NRetarderShelf`");
      db.execSQL("DELETE FROM `NRetarderShelfContent`");
      db.execSQL("DELETE FROM `InventoryFile`");
      db.execSQL("DELETE FROM `NewBakingCalculationInfoArray`");
      db.execSQL("DELETE FROM `SupportedOvenArray`");
      db.execSQL("DELETE FROM `NRetarding`");
      db.execSQL("DELETE FROM `nomeUsers`");
      db.execSQL("DELETE FROM `BrandStoreModel`");
      db.execSQL("DELETE FROM `NomeMenu`");
      db.execSQL("DELETE FROM `NomeMenuStyle`");
      db.execSQL("DELETE FROM `NomeNutritionalPanel`");
      db.execSQL("DELETE FROM `NomeLabelTemplate`");
      db.execSQL("DELETE FROM `NomeNutritionalFact`");
      db.execSQL("DELETE FROM `NomeItem`");
      db.execSQL("DELETE FROM `NomeExtra`");
      db.execSQL("DELETE FROM `NomeCategory`");
      db.execSQL("DELETE FROM `NomeMenuItemAssoc`");
      db.execSQL("DELETE FROM `NomeItemExtraAssoc`");
      db.execSQL("DELETE FROM `NomeMenuCategoryAssoc`");
      db.execSQL("DELETE FROM `PrintReportEntity`");
      db.execSQL("DELETE FROM `NomeMediaCategory`");
      db.execSQL("DELETE FROM `NomeMedia`");
      db.execSQL("DELETE FROM `NomeMediaItemAssoc`");
      db.execSQL("DELETE FROM `NomeItemMediaCategoryAssoc`");
      db.execSQL("DELETE FROM `NomeCustomFields`");
      db.execSQL("DELETE FROM `UserBrandAssoc`");
      db.execSQL("DELETE FROM `MediaReportEntity`");
      db.execSQL("DELETE FROM `NomeBatchDetails`");
      db.execSQL("DELETE FROM `NomeBatch`");
      db.execSQL("DELETE FROM `timerTemplate`");
      db.execSQL("DELETE FROM `timer`");
      db.execSQL("DELETE FROM `timerFile`");
      db.execSQL("DELETE FROM `BrandTimerTemplate`");
      db.execSQL("DELETE FROM `NomeLabelSizes`");
      db.execSQL("DELETE FROM `NomeLabelSizeDows`");
      db.execSQL("DELETE FROM `NomeLabelSizeAssoc`");
      db.execSQL("DELETE FROM `DeliveryOrder`");
      db.execSQL("DELETE FROM `DeliveryOrderStatus`");
      db.execSQL("DELETE FROM `NomeSettings`");
      db.execSQL("DELETE FROM `BrandTimerTemplateHistory`");
      db.execSQL("DELETE FROM `NomeTemplateHistory`");
      db.execSQL("DELETE FROM `PreppingCalculationInfo`");
      db.execSQL("DELETE FROM `PreppingProductsConfiguration`");
      db.execSQL("DELETE FROM `CustomLabelPrintReport`");
      db.execSQL("DELETE FROM `LicensingInfo`");
      db.execSQL("DELETE FROM `usersRoles`");
      db.execSQL("DELETE FROM `rolesPermissions`");
      db.execSQL("DELETE FROM `roles`");
      db.execSQL("DELETE FROM `modules`");
      db.execSQL("DELETE FROM `permissions`");
      db.execSQL("DELETE FROM `NomeIngredient`");
      db.execSQL("DELETE FROM `NomeRecipe`");
      db.execSQL("DELETE FROM `NomeRecipeIngredientAssoc`");
      db.execSQL("DELETE FROM `NomeRecipeRecipeAssoc`");
      db.execSQL("DELETE FROM `NomeItemRecipeAssoc`");
      db.execSQL("DELETE FROM `NomeCurrency`");
      db.execSQL("DELETE FROM `NomeItemRecipeSizeAssoc`");
      db.execSQL("DELETE FROM `NomeSelectionModule`");
      db.execSQL("DELETE FROM `TimerAssignedItemAssoc`");
      db.execSQL("DELETE FROM `NomeConfigPreset`");
      db.execSQL("DELETE FROM `NomeRollModule`");
      db.execSQL("DELETE FROM `NomeStore`");
      db.execSQL("DELETE FROM `NomeGroupTag`");
      db.execSQL("DELETE FROM `NomeRecipeGroupTagAssoc`");
      db.execSQL("DELETE FROM `NomeItemGroupTagAssoc`");
      db.execSQL("DELETE FROM `NomeExtraGroupTagAssoc`");
      db.execSQL("DELETE FROM `NomeIngredientGroupTagAssoc`");
      db.execSQL("DELETE FROM `NomeMenuItemPrice`");
      db.execSQL("DELETE FROM `NomeFonts`");
      db.execSQL("DELETE FROM `OpsPrinterDevice`");
      db.execSQL("DELETE FROM `BrandTimerMenuItemAssoc`");
      db.execSQL("DELETE FROM `PrinterModel`");
      db.execSQL("DELETE FROM `PrinterType`");
      db.execSQL("DELETE FROM `PrinterTypePage`");
      db.execSQL("DELETE FROM `PrinterTypePageAssignedInstruction`");
      db.execSQL("DELETE FROM `PrinterTypeSensorType`");
      db.execSQL("DELETE FROM `NomeItemTimerDetails`");
      db.execSQL("DELETE FROM `ReportImageTemplateHistoryAssoc`");
      db.execSQL("DELETE FROM `ReportImageEntity`");
      db.execSQL("DELETE FROM `NomeItemLabelTemplate`");
      db.execSQL("DELETE FROM `PrintQueueCommand`");
      db.execSQL("DELETE FROM `remote_printing_log`");
      db.execSQL("DELETE FROM `NomeNutritionalFactDetail`");
      db.execSQL("DELETE FROM `EPC`");
      db.execSQL("DELETE FROM `Scale`");
      db.execSQL("DELETE FROM `ScaleModelType`");
      db.execSQL("DELETE FROM `ScaleModel`");
      db.execSQL("DELETE FROM `ScaleModelAssignedUoM`");
      db.execSQL("DELETE FROM `ScaleContainer`");
      db.execSQL("DELETE FROM `ScaleContainerAssignedItem`");
      db.execSQL("DELETE FROM `NomeStoreSettings`");
      db.execSQL("DELETE FROM `NomeCustomFieldLists`");
      db.execSQL("DELETE FROM `NomeListOptions`");
      db.execSQL("DELETE FROM `GCP`");
      db.execSQL("DELETE FROM `PricingReportEntity`");
      db.execSQL("DELETE FROM `DynamicCustomField`");
      db.execSQL("DELETE FROM `DynamicCustomFieldCount`");
      db.execSQL("DELETE FROM `PricingProductAttributeOrder`");
      db.execSQL("DELETE FROM `WorkflowTemplate`");
      db.execSQL("DELETE FROM `NomeModifiableSetting`");
      db.execSQL("DELETE FROM `ScanReport`");
      db.execSQL("DELETE FROM `WorkflowVersion`");
      // nome_size is emptied here as a table, while the views that sit beside it in CREATE_TABLES
      // are not touched.
      db.execSQL("DELETE FROM `nome_size`");
      // Marks the transaction for commit, and is reached only when all the deletes succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when setTransactionSuccessful was not reached. When the call is
      // nested in a caller's transaction, the outer transaction stays open and nothing is
      // committed yet.
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open. On that call the space freed by the deletes is not reclaimed.
      if (!db.inTransaction()) {
        // Rebuilds the file so that it shrinks after the deletes.
        db.execSQL("VACUUM");
      }
    }
  }

  // RoomDatabase calls this while initialising. The tracker records writes to the named tables, so
  // that observers and observable queries registered on those names can be notified and run again.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map is empty because there are no FTS shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The view map is empty, so the tracker resolves no view name to the tables it reads. An
    // observer has to name base tables such as NomeRecipe rather than a view such as nome_recipe.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker gives each name an id in this order. A write to a table that is not named here
    // triggers no notification.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PreppingThawingItem","PreppingThawingSchedule","Tenant","TempLogFileModel","RetardingShelf","RetardersItem","CustomLabelList","CustomLabelTemplate","CustomLabelSize","BakingOven","BakingRetardingSchedule","BakingRetardingSettingsRevision","BreadCount","OvenType","PreppingSettingsRevision","PrintingDates","products","settings","statuses","Step","StepsUser","Store","StoreHours","unscheduled_prepping","User","BakingRetardingItem","NBakingArray","NBakingBatch","NBakingOven","NBakingRetardingSchedule","NBakingSteps","NRetarder","NRetarderShelf","NRetarderShelfContent","InventoryFile","NewBakingCalculationInfoArray","SupportedOvenArray","NRetarding","nomeUsers","BrandStoreModel","NomeMenu","NomeMenuStyle","NomeNutritionalPanel","NomeLabelTemplate","NomeNutritionalFact","NomeItem","NomeExtra","NomeCategory","NomeMenuItemAssoc","NomeItemExtraAssoc","NomeMenuCategoryAssoc","PrintReportEntity","NomeMediaCategory","NomeMedia","NomeMediaItemAssoc","NomeItemMediaCategoryAssoc","NomeCustomFields","UserBrandAssoc","MediaReportEntity","NomeBatchDetails","NomeBatch","timerTemplate","timer","timerFile","BrandTimerTemplate","NomeLabelSizes","NomeLabelSizeDows","NomeLabelSizeAssoc","DeliveryOrder","DeliveryOrderStatus","NomeSettings","BrandTimerTemplateHistory","NomeTemplateHistory","PreppingCalculationInfo","PreppingProductsConfiguration","CustomLabelPrintReport","LicensingInfo","usersRoles","rolesPermissions","roles","modules","permissions","NomeIngredient","NomeRecipe","NomeRecipeIngredientAssoc","NomeRecipeRecipeAssoc","NomeItemRecipeAssoc","NomeCurrency","NomeItemRecipeSizeAssoc","NomeSelectionModule","TimerAssignedItemAssoc","NomeConfigPreset","NomeRollModule","NomeStore","NomeGroupTag","NomeRecipeGroupTagAssoc","NomeItemGroupTagAssoc","NomeExtraGroupTagAssoc","NomeIngredientGroupTagAssoc","NomeMenuItemPrice","NomeFonts","OpsPrinterDevice","BrandTimerMenuItemAssoc","PrinterModel","PrinterType","PrinterTypePage","PrinterTypePageAssignedInstruction","PrinterTypeSensorType","NomeItemTimerDetails","ReportImageEntity","ReportImageTemplateHistoryAssoc","NomeItemLabelTemplate","PrintQueueCommand","remote_printing_log","NomeNutritionalFactDetail","EPC","Scale","ScaleModelType","ScaleModel","ScaleModelAssignedUoM","ScaleContainer","ScaleContainerAssignedItem","NomeStoreSettings","NomeCustomFieldLists","NomeListOptions","GCP","PricingReportEntity","DynamicCustomField","DynamicCustomFieldCount","PricingProductAttributeOrder","WorkflowTemplate","NomeModifiableSetting","ScanReport","WorkflowVersion");
  }

  // Maps each DAO type to the converter classes that its implementation's static
  // getRequiredConverters reports. RoomDatabase reads this map while initialising and fails when a
  // required converter was not supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the type an accessor returns and the list comes from the class it instantiates.
    // Here MainDao is what agendaDao returns, built as MainDao_Impl.
    _typeConvertersMap.put(MainDao.class, MainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeCategoryDao.class, NomeCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeExtraDao.class, NomeExtraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemDao.class, NomeItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemExtraAssocDao.class, NomeItemExtraAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuItemAssocDao.class, NomeMenuItemAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelTemplateDao.class, NomeLabelTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeFontsDao.class, NomeFontsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuDao.class, NomeMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuStyleDao.class, NomeMenuStyleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeNutritionalPanelDao.class, NomeNutritionalPanelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeNutritionalFactDetailDao.class, NomeNutritionalFactDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeNutritionalFactDao.class, NomeNutritionalFactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemTimerDetailsDao.class, NomeItemTimerDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemLabelTemplateDao.class, NomeItemLabelTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScaleContainerDao.class, ScaleContainerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScaleContainerAssignedItemDao.class, ScaleContainerAssignedItemDao_Impl.getRequiredConverters());
    // NomeUserDao is matched with NomeUserDaoImpl, the class nomeUsersDao creates.
    _typeConvertersMap.put(NomeUserDao.class, NomeUserDaoImpl.getRequiredConverters());
    // From here through the roles and permissions entries, the key and the class that supplies its
    // list have different names. Examples are BaseRolesPermissionsDao paired with
    // UsersRolesDaoImpl, and RoleDao paired with RolesPermissionsDao. The pairing is kept
    // exactly as written. When you rename or move one side, update the other side of the same line
    // too, because nothing else here ties them together.
    _typeConvertersMap.put(BaseRolesPermissionsDao.class, UsersRolesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RolesDao.class, RoleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PermissionsDaoBase.class, PermissionsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ModulesDaoBase.class, ModulesDaoImpl.getRequiredConverters());
    // RoleDao takes its list from RolesPermissionsDao, the class rolePermissionDao instantiates
    // for that type.
    _typeConvertersMap.put(RoleDao.class, RolesPermissionsDao.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuCategoryAssocDao.class, NomeMenuCategoryAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesDao.class, NomeLabelSizesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizeDowsDao.class, NomeLabelSizeDowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesAssocDao.class, NomeLabelSizesAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintReportDao.class, PrintReportDaoImpl.getRequiredConverters());
    // SyncingBatchDao takes its list from MediaReportDaoImpl, the class mediaReportDao creates for
    // that type.
    _typeConvertersMap.put(SyncingBatchDao.class, MediaReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NomeMediaCategoryDao.class, NomeMediaCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMediaDao.class, NomeMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMediaItemAssocDao.class, NomeMediaItemAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemMediaCategoryAssocDao.class, NomeItemMediaCategoryAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeCustomFieldsDao.class, NomeCustomFieldsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeCustomFieldListsDao.class, NomeCustomFieldListsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicCustomFieldDao.class, DynamicCustomFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicCustomFieldCountDao.class, DynamicCustomFieldCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeListOptionsDao.class, NomeListOptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatchDetailsDao.class, BatchDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatchEntityDao.class, BatchEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimerDao.class, TimerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimerTemplateDao.class, TimerTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimerFileDao.class, TimerFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandTimerTemplateDao.class, BrandTimerTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandTimerTemplateHistoryDao.class, BrandTimerTemplateHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreppingCalculationInfoDao.class, PreppingCalculationInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreppingProductsConfigurationDao.class, PreppingProductsConfigurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreppingRevisionDao.class, PreppingRevisionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreppingThawingItemDao.class, PreppingThawingItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreppingThawingScheduleDao.class, PreppingThawingScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnscheduledPreppingDao.class, UnscheduledPreppingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeIngredientDao.class, NomeIngredientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeRecipeDao.class, NomeRecipeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemRecipeAssocDao.class, NomeItemRecipeAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeRecipeRecipeAssocDao.class, NomeRecipeRecipeAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeRecipeIngredientAssocDao.class, NomeRecipeIngredientAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeCurrencyDao.class, NomeCurrencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemRecipeSizeAssocDao.class, NomeItemRecipeSizeAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuItemPriceDao.class, NomeMenuItemPriceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeGroupTagDao.class, NomeGroupTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeRecipeGroupTagAssocDao.class, NomeRecipeGroupTagAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeItemGroupTagAssocDao.class, NomeItemGroupTagAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeExtraGroupTagAssocDao.class, NomeExtraGroupTagAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeIngredientGroupTagAssocDao.class, NomeIngredientGroupTagAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandTimerMenuItemAssocDao.class, BrandTimerMenuItemAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimerAssignedItemAssocDao.class, TimerAssignedItemAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeConfigPresetDao.class, NomeConfigPresetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeRollModuleDao.class, NomeRollModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeSelectionModuleDao.class, NomeSelectionModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeStoreDao.class, NomeStoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterModelDao.class, PrinterModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterTypeDao.class, PrinterTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterTypePageDao.class, PrinterTypePageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterTypePageAssignedInstructionDao.class, PrinterTypePageAssignedInstructionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterTypeSensorTypeDao.class, PrinterTypeSensorTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeSettingsDao.class, NomeSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeModifiableSettingDao.class, NomeModifiableSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GCPDao.class, GCPDao_Impl.getRequiredConverters());
    // NomeTemplateHistoryDao is matched with NomeTemplateHistoryDaoImpl, the class
    // nomeTemplateHistoryDao creates.
    _typeConvertersMap.put(NomeTemplateHistoryDao.class, NomeTemplateHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LicensingInfoDao.class, LicensingInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpsPrinterDeviceDao.class, OpsPrinterDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportImageDao.class, ReportImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportImageTemplateHistoryDao.class, ReportImageTemplateHistoryDao_Impl.getRequiredConverters());
    // The scale entries also pair keys with differently named implementations: ConnectedScaleDao
    // with ScaleDao, ScaleModelTypeDao with ScaleModelTypeDaoImpl, BaseScaleDao with
    // ScaleModelAssignedUoMDao, and, two lines further down, NomeStoreSettingsListDao with
    // NomeStoreSettingsDao. The same rule applies: change both halves of a line together.
    _typeConvertersMap.put(ConnectedScaleDao.class, ScaleDao.getRequiredConverters());
    _typeConvertersMap.put(ScaleModelDao.class, ScaleModelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScaleModelTypeDao.class, ScaleModelTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaseScaleDao.class, ScaleModelAssignedUoMDao.getRequiredConverters());
    // NomeStoreSettingsListDao takes its list from NomeStoreSettingsDao, the class
    // nomeStoreSettingsDao instantiates.
    _typeConvertersMap.put(NomeStoreSettingsListDao.class, NomeStoreSettingsDao.getRequiredConverters());
    _typeConvertersMap.put(WorkflowTemplateDao.class, WorkflowTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkflowVersionDao.class, WorkflowVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintQueueCommandDao.class, PrintQueueCommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EPCDao.class, EPCDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemotePrintingLogDao.class, RemotePrintingLogDao_Impl.getRequiredConverters());
    // SyncStatusDao takes its list from PricingReportDaoImpl, and the next line pairs
    // SyncStatusQueryDao with ScanReportDaoImpl. These match the classes that pricingReportDao and
    // scanReportDao create.
    _typeConvertersMap.put(SyncStatusDao.class, PricingReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncStatusQueryDao.class, ScanReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PricingProductAttributeOrderDao.class, PricingProductAttributeOrderDao_Impl.getRequiredConverters());
    // A DAO type missing from this map is not checked for converters at build time.
    return _typeConvertersMap;
  }

  // Each of these fields caches one DAO and stays null until its accessor is first called.
  // volatile ensures that a thread reading the field outside the lock sees a fully built object
  // once another thread has stored it.
  private volatile MainDao _mainDao;
  private volatile BatchDetailsDao _batchDetailsDao;
  private volatile BatchEntityDao _batchEntityDao;
  private volatile BrandStoreDao _brandStoreDao;
  private volatile BrandTimerMenuItemAssocDao _brandTimerMenuItemAssocDao;
  private volatile BrandTimerTemplateDao _brandTimerTemplateDao;
  private volatile BrandTimerTemplateHistoryDao _brandTimerTemplateHistoryDao;
  private volatile DynamicCustomFieldCountDao _dynamicCustomFieldCountDao;
  private volatile DynamicCustomFieldDao _dynamicCustomFieldDao;
  private volatile EPCDao _ePCDao;
  private volatile GCPDao _gCPDao;
  private volatile UserBrandDao _userBrandDao;

  // The unlocked read serves every call after the first. Inside synchronized(this) the field is
  // tested again, because another thread may have created the DAO while this one waited, so at
  // most one MainDao_Impl is made. The lock is this database object, which the other accessors
  // also lock on.
  @Override
  public MainDao agendaDao() {
    if (_mainDao != null) {
      return _mainDao;
    } else {
      synchronized(this) {
        if(_mainDao == null) {
          _mainDao = new MainDao_Impl(this);
        }
        return _mainDao;
      }
    }
  }

  @Override
  public BatchDetailsDao batchDetailsDao() {
    if (_batchDetailsDao != null) {
      return _batchDetailsDao;
    } else {
      synchronized(this) {
        if(_batchDetailsDao == null) {
          _batchDetailsDao = new BatchDetailsDao_Impl(this);
        }
        return _batchDetailsDao;
      }
    }
  }

  @Override
  public BatchEntityDao batchEntityDao() {
    if (_batchEntityDao != null) {
      return _batchEntityDao;
    } else {
      synchronized(this) {
        if(_batchEntityDao == null) {
          _batchEntityDao = new BatchEntityDao_Impl(this);
        }
        return _batchEntityDao;
      }
    }
  }

  @Override
  public BrandStoreDao brandStoreDao() {
    if (_brandStoreDao != null) {
      return _brandStoreDao;
    } else {
      synchronized(this) {
        if(_brandStoreDao == null) {
          _brandStoreDao = new BrandStoreDao_Impl(this);
        }
        return _brandStoreDao;
      }
    }
  }

  // Returns the DAO for BrandTimerMenuItemAssoc under the accessor name
  // brandTimerNomeItemAssocDao, which AppDatabase declares. Renaming it here without the override
  // target breaks compilation.
  @Override
  public BrandTimerMenuItemAssocDao brandTimerNomeItemAssocDao() {
    if (_brandTimerMenuItemAssocDao != null) {
      return _brandTimerMenuItemAssocDao;
    } else {
      synchronized(this) {
        if(_brandTimerMenuItemAssocDao == null) {
          _brandTimerMenuItemAssocDao = new BrandTimerMenuItemAssocDao_Impl(this);
        }
        return _brandTimerMenuItemAssocDao;
      }
    }
  }

  @Override
  public BrandTimerTemplateDao brandTimerTemplateDao() {
    if (_brandTimerTemplateDao != null) {
      return _brandTimerTemplateDao;
    } else {
      synchronized(this) {
        if(_brandTimerTemplateDao == null) {
          _brandTimerTemplateDao = new BrandTimerTemplateDao_Impl(this);
        }
        return _brandTimerTemplateDao;
      }
    }
  }

  @Override
  public BrandTimerTemplateHistoryDao brandTimerTemplateHistoryDao() {
    if (_brandTimerTemplateHistoryDao != null) {
      return _brandTimerTemplateHistoryDao;
    } else {
      synchronized(this) {
        if(_brandTimerTemplateHistoryDao == null) {
          _brandTimerTemplateHistoryDao = new BrandTimerTemplateHistoryDao_Impl(this);
        }
        return _brandTimerTemplateHistoryDao;
      }
    }
  }

  @Override
  public DynamicCustomFieldCountDao dynamicCustomFieldCountDao() {
    if (_dynamicCustomFieldCountDao != null) {
      return _dynamicCustomFieldCountDao;
    } else {
      synchronized(this) {
        if(_dynamicCustomFieldCountDao == null) {
          _dynamicCustomFieldCountDao = new DynamicCustomFieldCountDao_Impl(this);
        }
        return _dynamicCustomFieldCountDao;
      }
    }
  }

  @Override
  public DynamicCustomFieldDao dynamicCustomFieldDao() {
    if (_dynamicCustomFieldDao != null) {
      return _dynamicCustomFieldDao;
    } else {
      synchronized(this) {
        if(_dynamicCustomFieldDao == null) {
          _dynamicCustomFieldDao = new DynamicCustomFieldDao_Impl(this);
        }
        return _dynamicCustomFieldDao;
      }
    }
  }

  // The cache field is spelled _ePCDao while the accessor is epcDao. Only the field and this
  // method refer to it.
  @Override
  public EPCDao epcDao() {
    if (_ePCDao != null) {
      return _ePCDao;
    } else {
      synchronized(this) {
        if(_ePCDao == null) {
          _ePCDao = new EPCDao_Impl(this);
        }
        return _ePCDao;
      }
    }
  }

  // Creates GCPDao_Impl once and hands the same instance to every caller, all backed by this
  // database.
  @Override
  public GCPDao gCPDao() {
    if (_gCPDao != null) {
      return _gCPDao;
    } else {
      synchronized(this) {
        if(_gCPDao == null) {
          _gCPDao = new GCPDao_Impl(this);
        }
        return _gCPDao;
      }
    }
  }

  @Override
  public UserBrandDao userBrandDao() {
    if (_userBrandDao != null) {
      return _userBrandDao;
    } else {
      synchronized(this) {
        if(_userBrandDao == null) {
          _userBrandDao = new UserBrandDao_Impl(this);
        }
        return _userBrandDao;
      }
    }
  }

  // Lazily created, thread-safe accessors for the database's DAOs.
  private volatile LicensingInfoDao _licensingInfoDao;

  // Declared as SyncingBatchDao and filled with a MediaReportDaoImpl by mediaReportDao below.
  private volatile SyncingBatchDao _mediaReportDao;

  // Declared as ModulesDaoBase and filled with a ModulesDaoImpl by modulesDao below.
  private volatile ModulesDaoBase _modulesDao;

  private volatile NomeCategoryDao _nomeCategoryDao;

  private volatile NomeConfigPresetDao _nomeConfigPresetDao;

  private volatile NomeCurrencyDao _nomeCurrencyDao;

  private volatile NomeCustomFieldListsDao _nomeCustomFieldListsDao;

  private volatile NomeCustomFieldsDao _nomeCustomFieldsDao;

  private volatile NomeExtraDao _nomeExtraDao;

  private volatile NomeExtraGroupTagAssocDao _nomeExtraGroupTagAssocDao;

  private volatile NomeFontsDao _nomeFontsDao;

  private volatile NomeGroupTagDao _nomeGroupTagDao;

  private volatile NomeIngredientDao _nomeIngredientDao;

  private volatile NomeIngredientGroupTagAssocDao _nomeIngredientGroupTagAssocDao;

  private volatile NomeItemDao _nomeItemDao;

  private volatile NomeItemExtraAssocDao _nomeItemExtraAssocDao;

  private volatile NomeItemGroupTagAssocDao _nomeItemGroupTagAssocDao;

  private volatile NomeItemLabelTemplateDao _nomeItemLabelTemplateDao;

  private volatile NomeItemMediaCategoryAssocDao _nomeItemMediaCategoryAssocDao;

  private volatile NomeItemRecipeAssocDao _nomeItemRecipeAssocDao;

  private volatile NomeItemRecipeSizeAssocDao _nomeItemRecipeSizeAssocDao;

  private volatile NomeItemTimerDetailsDao _nomeItemTimerDetailsDao;

  private volatile NomeLabelSizeDowsDao _nomeLabelSizeDowsDao;

  private volatile NomeLabelSizesAssocDao _nomeLabelSizesAssocDao;

  private volatile NomeLabelSizesDao _nomeLabelSizesDao;

  private volatile NomeLabelTemplateDao _nomeLabelTemplateDao;

  private volatile NomeListOptionsDao _nomeListOptionsDao;

  @Override
  public LicensingInfoDao licensingInfoDao() {
    if (_licensingInfoDao != null) {
      return _licensingInfoDao;
    } else {
      synchronized(this) {
        if(_licensingInfoDao == null) {
          _licensingInfoDao = new LicensingInfoDao_Impl(this);
        }
        return _licensingInfoDao;
      }
    }
  }

  // The returned type is SyncingBatchDao, while the object built is a MediaReportDaoImpl. Callers
  // see only what SyncingBatchDao declares.
  @Override
  public SyncingBatchDao mediaReportDao() {
    if (_mediaReportDao != null) {
      return _mediaReportDao;
    } else {
      synchronized(this) {
        if(_mediaReportDao == null) {
          _mediaReportDao = new MediaReportDaoImpl(this);
        }
        return _mediaReportDao;
      }
    }
  }

  @Override
  public ModulesDaoBase modulesDao() {
    if (_modulesDao != null) {
      return _modulesDao;
    } else {
      synchronized(this) {
        if(_modulesDao == null) {
          _modulesDao = new ModulesDaoImpl(this);
        }
        return _modulesDao;
      }
    }
  }

  @Override
  public NomeCategoryDao nomeCategoryDao() {
    if (_nomeCategoryDao != null) {
      return _nomeCategoryDao;
    } else {
      synchronized(this) {
        if(_nomeCategoryDao == null) {
          _nomeCategoryDao = new NomeCategoryDao_Impl(this);
        }
        return _nomeCategoryDao;
      }
    }
  }

  @Override
  public NomeConfigPresetDao nomeConfigPresetDao() {
    if (_nomeConfigPresetDao != null) {
      return _nomeConfigPresetDao;
    } else {
      synchronized(this) {
        if(_nomeConfigPresetDao == null) {
          _nomeConfigPresetDao = new NomeConfigPresetDao_Impl(this);
        }
        return _nomeConfigPresetDao;
      }
    }
  }

  // NomeCurrencyDao_Impl reads the currency view over NomeCurrency, so clearing or writing
  // NomeCurrency changes what this DAO returns.
  @Override
  public NomeCurrencyDao nomeCurrencyDao() {
    if (_nomeCurrencyDao != null) {
      return _nomeCurrencyDao;
    } else {
      synchronized(this) {
        if(_nomeCurrencyDao == null) {
          _nomeCurrencyDao = new NomeCurrencyDao_Impl(this);
        }
        return _nomeCurrencyDao;
      }
    }
  }

  @Override
  public NomeCustomFieldListsDao nomeCustomFieldListsDao() {
    if (_nomeCustomFieldListsDao != null) {
      return _nomeCustomFieldListsDao;
    } else {
      synchronized(this) {
        if(_nomeCustomFieldListsDao == null) {
          _nomeCustomFieldListsDao = new NomeCustomFieldListsDao_Impl(this);
        }
        return _nomeCustomFieldListsDao;
      }
    }
  }

  @Override
  public NomeCustomFieldsDao nomeCustomFieldsDao() {
    if (_nomeCustomFieldsDao != null) {
      return _nomeCustomFieldsDao;
    } else {
      synchronized(this) {
        if(_nomeCustomFieldsDao == null) {
          _nomeCustomFieldsDao = new NomeCustomFieldsDao_Impl(this);
        }
        return _nomeCustomFieldsDao;
      }
    }
  }

  @Override
  public NomeExtraDao nomeExtraDao() {
    if (_nomeExtraDao != null) {
      return _nomeExtraDao;
    } else {
      synchronized(this) {
        if(_nomeExtraDao == null) {
          _nomeExtraDao = new NomeExtraDao_Impl(this);
        }
        return _nomeExtraDao;
      }
    }
  }

  @Override
  public NomeExtraGroupTagAssocDao nomeExtraGroupTagAssocDao() {
    if (_nomeExtraGroupTagAssocDao != null) {
      return _nomeExtraGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeExtraGroupTagAssocDao == null) {
          _nomeExtraGroupTagAssocDao = new NomeExtraGroupTagAssocDao_Impl(this);
        }
        return _nomeExtraGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeFontsDao nomeFontsDao() {
    if (_nomeFontsDao != null) {
      return _nomeFontsDao;
    } else {
      synchronized(this) {
        if(_nomeFontsDao == null) {
          _nomeFontsDao = new NomeFontsDao_Impl(this);
        }
        return _nomeFontsDao;
      }
    }
  }

  // NomeGroupTagDao_Impl is the DAO whose recipe-tag query walks the item-pool views described
  // beside CREATE_TABLES. A change to those views affects it.
  @Override
  public NomeGroupTagDao nomeGroupTagDao() {
    if (_nomeGroupTagDao != null) {
      return _nomeGroupTagDao;
    } else {
      synchronized(this) {
        if(_nomeGroupTagDao == null) {
          _nomeGroupTagDao = new NomeGroupTagDao_Impl(this);
        }
        return _nomeGroupTagDao;
      }
    }
  }

  @Override
  public NomeIngredientDao nomeIngredientDao() {
    if (_nomeIngredientDao != null) {
      return _nomeIngredientDao;
    } else {
      synchronized(this) {
        if(_nomeIngredientDao == null) {
          _nomeIngredientDao = new NomeIngredientDao_Impl(this);
        }
        return _nomeIngredientDao;
      }
    }
  }

  @Override
  public NomeIngredientGroupTagAssocDao nomeIngredientGroupTagAssocDao() {
    if (_nomeIngredientGroupTagAssocDao != null) {
      return _nomeIngredientGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeIngredientGroupTagAssocDao == null) {
          _nomeIngredientGroupTagAssocDao = new NomeIngredientGroupTagAssocDao_Impl(this);
        }
        return _nomeIngredientGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeItemDao nomeItemDao() {
    if (_nomeItemDao != null) {
      return _nomeItemDao;
    } else {
      synchronized(this) {
        if(_nomeItemDao == null) {
          _nomeItemDao = new NomeItemDao_Impl(this);
        }
        return _nomeItemDao;
      }
    }
  }

  @Override
  public NomeItemExtraAssocDao nomeItemExtraAssocDao() {
    if (_nomeItemExtraAssocDao != null) {
      return _nomeItemExtraAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemExtraAssocDao == null) {
          _nomeItemExtraAssocDao = new NomeItemExtraAssocDao_Impl(this);
        }
        return _nomeItemExtraAssocDao;
      }
    }
  }

  @Override
  public NomeItemGroupTagAssocDao nomeItemGroupTagAssocDao() {
    if (_nomeItemGroupTagAssocDao != null) {
      return _nomeItemGroupTagAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemGroupTagAssocDao == null) {
          _nomeItemGroupTagAssocDao = new NomeItemGroupTagAssocDao_Impl(this);
        }
        return _nomeItemGroupTagAssocDao;
      }
    }
  }

  @Override
  public NomeItemLabelTemplateDao nomeItemLabelTemplateDao() {
    if (_nomeItemLabelTemplateDao != null) {
      return _nomeItemLabelTemplateDao;
    } else {
      synchronized(this) {
        if(_nomeItemLabelTemplateDao == null) {
          _nomeItemLabelTemplateDao = new NomeItemLabelTemplateDao_Impl(this);
        }
        return _nomeItemLabelTemplateDao;
      }
    }
  }

  @Override
  public NomeItemMediaCategoryAssocDao nomeItemMediaCategoryAssocDao() {
    if (_nomeItemMediaCategoryAssocDao != null) {
      return _nomeItemMediaCategoryAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemMediaCategoryAssocDao == null) {
          _nomeItemMediaCategoryAssocDao = new NomeItemMediaCategoryAssocDao_Impl(this);
        }
        return _nomeItemMediaCategoryAssocDao;
      }
    }
  }

  @Override
  public NomeItemRecipeAssocDao nomeItemRecipeAssocDao() {
    if (_nomeItemRecipeAssocDao != null) {
      return _nomeItemRecipeAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemRecipeAssocDao == null) {
          _nomeItemRecipeAssocDao = new NomeItemRecipeAssocDao_Impl(this);
        }
        return _nomeItemRecipeAssocDao;
      }
    }
  }

  // NomeItemRecipeSizeAssocDao_Impl reads the size and menu-item views defined at the end of
  // CREATE_TABLES, as the comments there describe, and nome_size is the one table among them.
  @Override
  public NomeItemRecipeSizeAssocDao nomeItemRecipeSizeAssocDao() {
    if (_nomeItemRecipeSizeAssocDao != null) {
      return _nomeItemRecipeSizeAssocDao;
    } else {
      synchronized(this) {
        if(_nomeItemRecipeSizeAssocDao == null) {
          _nomeItemRecipeSizeAssocDao = new NomeItemRecipeSizeAssocDao_Impl(this);
        }
        return _nomeItemRecipeSizeAssocDao;
      }
    }
  }

  @Override
  public NomeItemTimerDetailsDao nomeItemTimerDetailsDao() {
    if (_nomeItemTimerDetailsDao != null) {
      return _nomeItemTimerDetailsDao;
    } else {
      synchronized(this) {
        if(_nomeItemTimerDetailsDao == null) {
          _nomeItemTimerDetailsDao = new NomeItemTimerDetailsDao_Impl(this);
        }
        return _nomeItemTimerDetailsDao;
      }
    }
  }

  @Override
  public NomeLabelSizeDowsDao nomeLabelSizeDowsDao() {
    if (_nomeLabelSizeDowsDao != null) {
      return _nomeLabelSizeDowsDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizeDowsDao == null) {
          _nomeLabelSizeDowsDao = new NomeLabelSizeDowsDao_Impl(this);
        }
        return _nomeLabelSizeDowsDao;
      }
    }
  }

  // The accessor is named nomeLabelSizesAssoc, without a Dao suffix, and it serves the
  // NomeLabelSizeAssoc table through NomeLabelSizesAssocDao_Impl.
  @Override
  public NomeLabelSizesAssocDao nomeLabelSizesAssoc() {
    if (_nomeLabelSizesAssocDao != null) {
      return _nomeLabelSizesAssocDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizesAssocDao == null) {
          _nomeLabelSizesAssocDao = new NomeLabelSizesAssocDao_Impl(this);
        }
        return _nomeLabelSizesAssocDao;
      }
    }
  }

  @Override
  public NomeLabelSizesDao nomeLabelSizesDao() {
    if (_nomeLabelSizesDao != null) {
      return _nomeLabelSizesDao;
    } else {
      synchronized(this) {
        if(_nomeLabelSizesDao == null) {
          _nomeLabelSizesDao = new NomeLabelSizesDao_Impl(this);
        }
        return _nomeLabelSizesDao;
      }
    }
  }

  @Override
  public NomeLabelTemplateDao nomeLabelTemplateDao() {
    if (_nomeLabelTemplateDao != null) {
      return _nomeLabelTemplateDao;
    } else {
      synchronized(this) {
        if(_nomeLabelTemplateDao == null) {
          _nomeLabelTemplateDao = new NomeLabelTemplateDao_Impl(this);
        }
        return _nomeLabelTemplateDao;
      }
    }
  }

  @Override
  public NomeListOptionsDao nomeListOptionsDao() {
    if (_nomeListOptionsDao != null) {
      return _nomeListOptionsDao;
    } else {
      synchronized(this) {
        if(_nomeListOptionsDao == null) {
          _nomeListOptionsDao = new NomeListOptionsDao_Impl(this);
        }
        return _nomeListOptionsDao;
      }
    }
  }

    private volatile NomeMediaCategoryDao _nomeMediaCategoryDao;

    private volatile NomeMediaDao _nomeMediaDao;

    private volatile NomeMediaItemAssocDao _nomeMediaItemAssocDao;

    private volatile NomeMenuCategoryAssocDao _nomeMenuCategoryAssocDao;

    private volatile NomeMenuDao _nomeMenuDao;

    private volatile NomeMenuItemAssocDao _nomeMenuItemAssocDao;

    private volatile NomeMenuItemPriceDao _nomeMenuItemPriceDao;

    private volatile NomeMenuStyleDao _nomeMenuStyleDao;

    private volatile NomeModifiableSettingDao _nomeModifiableSettingDao;

    private volatile NomeNutritionalFactDao _nomeNutritionalFactDao;

    private volatile NomeNutritionalFactDetailDao _nomeNutritionalFactDetailDao;

    private volatile NomeNutritionalPanelDao _nomeNutritionalPanelDao;

    private volatile NomeRecipeDao _nomeRecipeDao;

    private volatile NomeRecipeGroupTagAssocDao _nomeRecipeGroupTagAssocDao;

    private volatile NomeRecipeIngredientAssocDao _nomeRecipeIngredientAssocDao;

    private volatile NomeRecipeRecipeAssocDao _nomeRecipeRecipeAssocDao;

    private volatile NomeRollModuleDao _nomeRollModuleDao;

    private volatile NomeSelectionModuleDao _nomeSelectionModuleDao;

    private volatile NomeSettingsDao _nomeSettingsDao;

    private volatile NomeStoreDao _nomeStoreDao;

    // Declared as NomeStoreSettingsListDao and filled by nomeStoreSettingsDao with a
    // NomeStoreSettingsDao.
    private volatile NomeStoreSettingsListDao _nomeStoreSettingsDao;

    // The field name _templateHistoryDao differs from the accessor name nomeTemplateHistoryDao.
    // The field is read only there.
    private volatile NomeTemplateHistoryDao _templateHistoryDao;

    // Declared as NomeUserDao and filled with NomeUserDaoImpl by nomeUsersDao.
    private volatile NomeUserDao _usersDao;

    private volatile OpsPrinterDeviceDao _opsPrinterDeviceDao;

    private volatile PermissionsDaoBase _permissionsDao;

    private volatile PreppingCalculationInfoDao _preppingCalculationInfoDao;

    private volatile PreppingProductsConfigurationDao _preppingProductsConfigurationDao;

    @Override
    public NomeMediaCategoryDao nomeMediaCategoryDao() {
        if (_nomeMediaCategoryDao != null) {
            return _nomeMediaCategoryDao;
        } else {
            synchronized(this) {
                if(_nomeMediaCategoryDao == null) {
                    _nomeMediaCategoryDao = new NomeMediaCategoryDao_Impl(this);
                }
                return _nomeMediaCategoryDao;
            }
        }
    }

    @Override
    public NomeMediaDao nomeMediaDao() {
        if (_nomeMediaDao != null) {
            return _nomeMediaDao;
        } else {
            synchronized(this) {
                if(_nomeMediaDao == null) {
                    _nomeMediaDao = new NomeMediaDao_Impl(this);
                }
                return _nomeMediaDao;
            }
        }
    }

    @Override
    public NomeMediaItemAssocDao nomeMediaItemAssocDao() {
        if (_nomeMediaItemAssocDao != null) {
            return _nomeMediaItemAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMediaItemAssocDao == null) {
                    _nomeMediaItemAssocDao = new NomeMediaItemAssocDao_Impl(this);
                }
                return _nomeMediaItemAssocDao;
            }
        }
    }

    @Override
    public NomeMenuCategoryAssocDao nomeMenuCategoryAssocDao() {
        if (_nomeMenuCategoryAssocDao != null) {
            return _nomeMenuCategoryAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMenuCategoryAssocDao == null) {
                    _nomeMenuCategoryAssocDao = new NomeMenuCategoryAssocDao_Impl(this);
                }
                return _nomeMenuCategoryAssocDao;
            }
        }
    }

    @Override
    public NomeMenuDao nomeMenuDao() {
        if (_nomeMenuDao != null) {
            return _nomeMenuDao;
        } else {
            synchronized(this) {
                if(_nomeMenuDao == null) {
                    _nomeMenuDao = new NomeMenuDao_Impl(this);
                }
                return _nomeMenuDao;
            }
        }
    }

    @Override
    public NomeMenuItemAssocDao nomeMenuItemAssocDao() {
        if (_nomeMenuItemAssocDao != null) {
            return _nomeMenuItemAssocDao;
        } else {
            synchronized(this) {
                if(_nomeMenuItemAssocDao == null) {
                    _nomeMenuItemAssocDao = new NomeMenuItemAssocDao_Impl(this);
                }
                return _nomeMenuItemAssocDao;
            }
        }
    }

    @Override
    public NomeMenuItemPriceDao nomeMenuItemPriceDao() {
        if (_nomeMenuItemPriceDao != null) {
            return _nomeMenuItemPriceDao;
        } else {
            synchronized(this) {
                if(_nomeMenuItemPriceDao == null) {
                    _nomeMenuItemPriceDao = new NomeMenuItemPriceDao_Impl(this);
                }
                return _nomeMenuItemPriceDao;
            }
        }
    }

    @Override
    public NomeMenuStyleDao nomeMenuStyleDao() {
        if (_nomeMenuStyleDao != null) {
            return _nomeMenuStyleDao;
        } else {
            synchronized(this) {
                if(_nomeMenuStyleDao == null) {
                    _nomeMenuStyleDao = new NomeMenuStyleDao_Impl(this);
                }
                return _nomeMenuStyleDao;
            }
        }
    }

    // The accessor is named nomeModifiableSettingsDao, with the plural, while the type and field
    // are singular.
    @Override
    public NomeModifiableSettingDao nomeModifiableSettingsDao() {
        if (_nomeModifiableSettingDao != null) {
            return _nomeModifiableSettingDao;
        } else {
            synchronized(this) {
                if(_nomeModifiableSettingDao == null) {
                    _nomeModifiableSettingDao = new NomeModifiableSettingDao_Impl(this);
                }
                return _nomeModifiableSettingDao;
            }
        }
    }

    @Override
    public NomeNutritionalFactDao nomeNutritionalFactDao() {
        if (_nomeNutritionalFactDao != null) {
            return _nomeNutritionalFactDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalFactDao == null) {
                    _nomeNutritionalFactDao = new NomeNutritionalFactDao_Impl(this);
                }
                return _nomeNutritionalFactDao;
            }
        }
    }

    @Override
    public NomeNutritionalFactDetailDao nomeNutritionalFactDetailDao() {
        if (_nomeNutritionalFactDetailDao != null) {
            return _nomeNutritionalFactDetailDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalFactDetailDao == null) {
                    _nomeNutritionalFactDetailDao = new NomeNutritionalFactDetailDao_Impl(this);
                }
                return _nomeNutritionalFactDetailDao;
            }
        }
    }

    @Override
    public NomeNutritionalPanelDao nomeNutritionalPanelDao() {
        if (_nomeNutritionalPanelDao != null) {
            return _nomeNutritionalPanelDao;
        } else {
            synchronized(this) {
                if(_nomeNutritionalPanelDao == null) {
                    _nomeNutritionalPanelDao = new NomeNutritionalPanelDao_Impl(this);
                }
                return _nomeNutritionalPanelDao;
            }
        }
    }

    @Override
    public NomeRecipeDao nomeRecipeDao() {
        if (_nomeRecipeDao != null) {
            return _nomeRecipeDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeDao == null) {
                    _nomeRecipeDao = new NomeRecipeDao_Impl(this);
                }
                return _nomeRecipeDao;
            }
        }
    }

    @Override
    public NomeRecipeGroupTagAssocDao nomeRecipeGroupTagAssocDao() {
        if (_nomeRecipeGroupTagAssocDao != null) {
            return _nomeRecipeGroupTagAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeGroupTagAssocDao == null) {
                    _nomeRecipeGroupTagAssocDao = new NomeRecipeGroupTagAssocDao_Impl(this);
                }
                return _nomeRecipeGroupTagAssocDao;
            }
        }
    }

    @Override
    public NomeRecipeIngredientAssocDao nomeRecipeIngredientAssocDao() {
        if (_nomeRecipeIngredientAssocDao != null) {
            return _nomeRecipeIngredientAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeIngredientAssocDao == null) {
                    _nomeRecipeIngredientAssocDao = new NomeRecipeIngredientAssocDao_Impl(this);
                }
                return _nomeRecipeIngredientAssocDao;
            }
        }
    }

    @Override
    public NomeRecipeRecipeAssocDao nomeRecipeRecipeAssocDao() {
        if (_nomeRecipeRecipeAssocDao != null) {
            return _nomeRecipeRecipeAssocDao;
        } else {
            synchronized(this) {
                if(_nomeRecipeRecipeAssocDao == null) {
                    _nomeRecipeRecipeAssocDao = new NomeRecipeRecipeAssocDao_Impl(this);
                }
                return _nomeRecipeRecipeAssocDao;
            }
        }
    }

    @Override
    public NomeRollModuleDao nomeRollModuleDao() {
        if (_nomeRollModuleDao != null) {
            return _nomeRollModuleDao;
        } else {
            synchronized(this) {
                if(_nomeRollModuleDao == null) {
                    _nomeRollModuleDao = new NomeRollModuleDao_Impl(this);
                }
                return _nomeRollModuleDao;
            }
        }
    }

    @Override
    public NomeSelectionModuleDao nomeSelectionModuleDao() {
        if (_nomeSelectionModuleDao != null) {
            return _nomeSelectionModuleDao;
        } else {
            synchronized(this) {
                if(_nomeSelectionModuleDao == null) {
                    _nomeSelectionModuleDao = new NomeSelectionModuleDao_Impl(this);
                }
                return _nomeSelectionModuleDao;
            }
        }
    }

    @Override
    public NomeSettingsDao nomeSettingsDao() {
        if (_nomeSettingsDao != null) {
            return _nomeSettingsDao;
        } else {
            synchronized(this) {
                if(_nomeSettingsDao == null) {
                    _nomeSettingsDao = new NomeSettingsDao_Impl(this);
                }
                return _nomeSettingsDao;
            }
        }
    }

    @Override
    public NomeStoreDao nomeStoreDao() {
        if (_nomeStoreDao != null) {
            return _nomeStoreDao;
        } else {
            synchronized(this) {
                if(_nomeStoreDao == null) {
                    _nomeStoreDao = new NomeStoreDao_Impl(this);
                }
                return _nomeStoreDao;
            }
        }
    }

    // The class built here is NomeStoreSettingsDao, without an Impl suffix, and it is returned as
    // the NomeStoreSettingsListDao type.
    @Override
    public NomeStoreSettingsListDao nomeStoreSettingsDao() {
        if (_nomeStoreSettingsDao != null) {
            return _nomeStoreSettingsDao;
        } else {
            synchronized(this) {
                if(_nomeStoreSettingsDao == null) {
                    _nomeStoreSettingsDao = new NomeStoreSettingsDao(this);
                }
                return _nomeStoreSettingsDao;
            }
        }
    }

    @Override
    public NomeTemplateHistoryDao nomeTemplateHistoryDao() {
        if (_templateHistoryDao != null) {
            return _templateHistoryDao;
        } else {
            synchronized(this) {
                if(_templateHistoryDao == null) {
                    _templateHistoryDao = new NomeTemplateHistoryDaoImpl(this);
                }
                return _templateHistoryDao;
            }
        }
    }

    // The accessor nomeUsersDao fills the field _usersDao with a NomeUserDaoImpl.
    @Override
    public NomeUserDao nomeUsersDao() {
        if (_usersDao != null) {
            return _usersDao;
        } else {
            synchronized(this) {
                if(_usersDao == null) {
                    _usersDao = new NomeUserDaoImpl(this);
                }
                return _usersDao;
            }
        }
    }

    @Override
    public OpsPrinterDeviceDao opsPrinterDeviceDao() {
        if (_opsPrinterDeviceDao != null) {
            return _opsPrinterDeviceDao;
        } else {
            synchronized(this) {
                if(_opsPrinterDeviceDao == null) {
                    _opsPrinterDeviceDao = new OpsPrinterDeviceDao_Impl(this);
                }
                return _opsPrinterDeviceDao;
            }
        }
    }

    @Override
    public PermissionsDaoBase permissionsDao() {
        if (_permissionsDao != null) {
            return _permissionsDao;
        } else {
            synchronized(this) {
                if(_permissionsDao == null) {
                    _permissionsDao = new PermissionsDaoImpl(this);
                }
                return _permissionsDao;
            }
        }
    }

    @Override
    public PreppingCalculationInfoDao preppingCalculationInfoDao() {
        if (_preppingCalculationInfoDao != null) {
            return _preppingCalculationInfoDao;
        } else {
            synchronized(this) {
                if(_preppingCalculationInfoDao == null) {
                    _preppingCalculationInfoDao = new PreppingCalculationInfoDao_Impl(this);
                }
                return _preppingCalculationInfoDao;
            }
        }
    }

    @Override
    public PreppingProductsConfigurationDao preppingProductsConfigurationDao() {
        if (_preppingProductsConfigurationDao != null) {
            return _preppingProductsConfigurationDao;
        } else {
            synchronized(this) {
                if(_preppingProductsConfigurationDao == null) {
                    _preppingProductsConfigurationDao = new PreppingProductsConfigurationDao_Impl(this);
                }
                return _preppingProductsConfigurationDao;
            }
        }
    }

  private volatile PreppingRevisionDao _preppingRevisionDao;

  private volatile RolesDao _rolesDao;

  // _rolesPermissionDao holds a RoleDao and _userRolesDao a BaseRolesPermissionsDao. These field
  // names follow the accessors that fill them, not the declared types.
  private volatile RoleDao _rolesPermissionDao;

  private volatile BaseRolesPermissionsDao _userRolesDao;

  private volatile ScaleContainerDao _scaleContainerDao;

  private volatile ScaleContainerAssignedItemDao _scaleContainerAssignedItemDao;

  private volatile TimerTemplateDao _timerTemplateDao;

  private volatile TimerDao _timerDao;

  private volatile TimerAssignedItemAssocDao _timerAssignedItemAssocDao;

  private volatile UnscheduledPreppingDao _unscheduledPreppingDao;

  private volatile PreppingThawingItemDao _preppingThawingItemDao;

  private volatile PreppingThawingScheduleDao _preppingThawingScheduleDao;

  private volatile PrinterModelDao _printerModelDao;

  private volatile PrinterTypeSensorTypeDao _printerTypeSensorTypeDao;

  private volatile PrinterTypePageDao _printerTypePageDao;

  private volatile PrinterTypePageAssignedInstructionDao _printerTypePageAssignedInstructionDao;

  private volatile PrinterTypeDao _printerTypeDao;

  private volatile RemotePrintingLogDao _remotePrintingLogDao;

  private volatile TimerFileDao _timerFileDao;

  private volatile PrintQueueCommandDao _printQueueCommandDao;

  private volatile PricingProductAttributeOrderDao _pricingProductAttributeOrderDao;

  private volatile WorkflowTemplateDao _workflowTemplateDao;

  private volatile WorkflowVersionDao _workflowVersionDao;

  private volatile BaseScaleDao _scaleUoMDao;

  private volatile ScaleModelDao _scaleModelDao;

  private volatile ScaleModelTypeDao _scaleModelTypeDao;

  private volatile PrintReportDao _printReportDao;

  private volatile SyncStatusDao _pricingReportDao;

  private volatile SyncStatusQueryDao _scanReportDao;

  private volatile ReportImageDao _reportImageDao;

  private volatile ReportImageTemplateHistoryDao _reportImageTemplateHistoryDao;

  private volatile ConnectedScaleDao _scaleDao;

  @Override
  public PreppingRevisionDao preppingRevisionDao() {
    if (_preppingRevisionDao != null) {
      return _preppingRevisionDao;
    } else {
      synchronized(this) {
        if(_preppingRevisionDao == null) {
          _preppingRevisionDao = new PreppingRevisionDao_Impl(this);
        }
        return _preppingRevisionDao;
      }
    }
  }


  // rolesDao returns the RolesDao type, built as RoleDaoImpl.
  @Override
  public RolesDao rolesDao() {
    if (_rolesDao != null) {
      return _rolesDao;
    } else {
      synchronized(this) {
        if(_rolesDao == null) {
          _rolesDao = new RoleDaoImpl(this);
        }
        return _rolesDao;
      }
    }
  }

  // rolePermissionDao returns the RoleDao type, built from the class RolesPermissionsDao.
  @Override
  public RoleDao rolePermissionDao() {
    if (_rolesPermissionDao != null) {
      return _rolesPermissionDao;
    } else {
      synchronized(this) {
        if(_rolesPermissionDao == null) {
          _rolesPermissionDao = new RolesPermissionsDao(this);
        }
        return _rolesPermissionDao;
      }
    }
  }

  // userRolesDao returns BaseRolesPermissionsDao, built as UsersRolesDaoImpl, the class that the
  // converter map pairs with that type.
  @Override
  public BaseRolesPermissionsDao userRolesDao() {
    if (_userRolesDao != null) {
      return _userRolesDao;
    } else {
      synchronized(this) {
        if(_userRolesDao == null) {
          _userRolesDao = new UsersRolesDaoImpl(this);
        }
        return _userRolesDao;
      }
    }
  }

  @Override
  public ScaleContainerDao scaleContainerDao() {
    if (_scaleContainerDao != null) {
      return _scaleContainerDao;
    } else {
      synchronized(this) {
        if(_scaleContainerDao == null) {
          _scaleContainerDao = new ScaleContainerDao_Impl(this);
        }
        return _scaleContainerDao;
      }
    }
  }

  @Override
  public ScaleContainerAssignedItemDao scaleContainerAssignedItemDao() {
    if (_scaleContainerAssignedItemDao != null) {
      return _scaleContainerAssignedItemDao;
    } else {
      synchronized(this) {
        if(_scaleContainerAssignedItemDao == null) {
          _scaleContainerAssignedItemDao = new ScaleContainerAssignedItemDao_Impl(this);
        }
        return _scaleContainerAssignedItemDao;
      }
    }
  }

  @Override
  public TimerTemplateDao timerTemplateDao() {
    if (_timerTemplateDao != null) {
      return _timerTemplateDao;
    } else {
      synchronized(this) {
        if(_timerTemplateDao == null) {
          _timerTemplateDao = new TimerTemplateDao_Impl(this);
        }
        return _timerTemplateDao;
      }
    }
  }

  @Override
  public TimerDao timerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDao_Impl(this);
        }
        return _timerDao;
      }
    }
  }

  @Override
  public TimerAssignedItemAssocDao timerAssignedItemAssocDao() {
    if (_timerAssignedItemAssocDao != null) {
      return _timerAssignedItemAssocDao;
    } else {
      synchronized(this) {
        if(_timerAssignedItemAssocDao == null) {
          _timerAssignedItemAssocDao = new TimerAssignedItemAssocDao_Impl(this);
        }
        return _timerAssignedItemAssocDao;
      }
    }
  }

  @Override
  public UnscheduledPreppingDao unscheduledPreppingDao() {
    if (_unscheduledPreppingDao != null) {
      return _unscheduledPreppingDao;
    } else {
      synchronized(this) {
        if(_unscheduledPreppingDao == null) {
          _unscheduledPreppingDao = new UnscheduledPreppingDao_Impl(this);
        }
        return _unscheduledPreppingDao;
      }
    }
  }

  @Override
  public PreppingThawingItemDao preppingThawingItemDao() {
    if (_preppingThawingItemDao != null) {
      return _preppingThawingItemDao;
    } else {
      synchronized(this) {
        if(_preppingThawingItemDao == null) {
          _preppingThawingItemDao = new PreppingThawingItemDao_Impl(this);
        }
        return _preppingThawingItemDao;
      }
    }
  }

  @Override
  public PreppingThawingScheduleDao preppingThawingScheduleDao() {
    if (_preppingThawingScheduleDao != null) {
      return _preppingThawingScheduleDao;
    } else {
      synchronized(this) {
        if(_preppingThawingScheduleDao == null) {
          _preppingThawingScheduleDao = new PreppingThawingScheduleDao_Impl(this);
        }
        return _preppingThawingScheduleDao;
      }
    }
  }

  @Override
  public PrinterModelDao printerModelDao() {
    if (_printerModelDao != null) {
      return _printerModelDao;
    } else {
      synchronized(this) {
        if(_printerModelDao == null) {
          _printerModelDao = new PrinterModelDao_Impl(this);
        }
        return _printerModelDao;
      }
    }
  }

  @Override
  public PrinterTypeSensorTypeDao printerTypeSensorTypeDao() {
    if (_printerTypeSensorTypeDao != null) {
      return _printerTypeSensorTypeDao;
    } else {
      synchronized(this) {
        if(_printerTypeSensorTypeDao == null) {
          _printerTypeSensorTypeDao = new PrinterTypeSensorTypeDao_Impl(this);
        }
        return _printerTypeSensorTypeDao;
      }
    }
  }

  @Override
  public PrinterTypePageDao printerTypePageDao() {
    if (_printerTypePageDao != null) {
      return _printerTypePageDao;
    } else {
      synchronized(this) {
        if(_printerTypePageDao == null) {
          _printerTypePageDao = new PrinterTypePageDao_Impl(this);
        }
        return _printerTypePageDao;
      }
    }
  }

  @Override
  public PrinterTypePageAssignedInstructionDao printerTypePageAssignedInstructionDao() {
    if (_printerTypePageAssignedInstructionDao != null) {
      return _printerTypePageAssignedInstructionDao;
    } else {
      synchronized(this) {
        if(_printerTypePageAssignedInstructionDao == null) {
          _printerTypePageAssignedInstructionDao = new PrinterTypePageAssignedInstructionDao_Impl(this);
        }
        return _printerTypePageAssignedInstructionDao;
      }
    }
  }

  @Override
  public PrinterTypeDao printerTypeDao() {
    if (_printerTypeDao != null) {
      return _printerTypeDao;
    } else {
      synchronized(this) {
        if(_printerTypeDao == null) {
          _printerTypeDao = new PrinterTypeDao_Impl(this);
        }
        return _printerTypeDao;
      }
    }
  }

  @Override
  public RemotePrintingLogDao remotePrintingLogDao() {
    if (_remotePrintingLogDao != null) {
      return _remotePrintingLogDao;
    } else {
      synchronized(this) {
        if(_remotePrintingLogDao == null) {
          _remotePrintingLogDao = new RemotePrintingLogDao_Impl(this);
        }
        return _remotePrintingLogDao;
      }
    }
  }

  @Override
  public TimerFileDao timerFileDao() {
    if (_timerFileDao != null) {
      return _timerFileDao;
    } else {
      synchronized(this) {
        if(_timerFileDao == null) {
          _timerFileDao = new TimerFileDao_Impl(this);
        }
        return _timerFileDao;
      }
    }
  }

  @Override
  public PrintQueueCommandDao printQueueCommandDao() {
    if (_printQueueCommandDao != null) {
      return _printQueueCommandDao;
    } else {
      synchronized(this) {
        if(_printQueueCommandDao == null) {
          _printQueueCommandDao = new PrintQueueCommandDao_Impl(this);
        }
        return _printQueueCommandDao;
      }
    }
  }

  @Override
  public PricingProductAttributeOrderDao pricingProductAttributeOrderDao() {
    if (_pricingProductAttributeOrderDao != null) {
      return _pricingProductAttributeOrderDao;
    } else {
      synchronized(this) {
        if(_pricingProductAttributeOrderDao == null) {
          _pricingProductAttributeOrderDao = new PricingProductAttributeOrderDao_Impl(this);
        }
        return _pricingProductAttributeOrderDao;
      }
    }
  }

  @Override
  public WorkflowTemplateDao workflowTemplateDao() {
    if (_workflowTemplateDao != null) {
      return _workflowTemplateDao;
    } else {
      synchronized(this) {
        if(_workflowTemplateDao == null) {
          _workflowTemplateDao = new WorkflowTemplateDao_Impl(this);
        }
        return _workflowTemplateDao;
      }
    }
  }

  @Override
  public WorkflowVersionDao workflowVersionDao() {
    if (_workflowVersionDao != null) {
      return _workflowVersionDao;
    } else {
      synchronized(this) {
        if(_workflowVersionDao == null) {
          _workflowVersionDao = new WorkflowVersionDao_Impl(this);
        }
        return _workflowVersionDao;
      }
    }
  }

  // scaleUomDao returns BaseScaleDao, built from the class ScaleModelAssignedUoMDao. The field
  // that caches it is _scaleUoMDao.
  @Override
  public BaseScaleDao scaleUomDao() {
    if (_scaleUoMDao != null) {
      return _scaleUoMDao;
    } else {
      synchronized(this) {
        if(_scaleUoMDao == null) {
          _scaleUoMDao = new ScaleModelAssignedUoMDao(this);
        }
        return _scaleUoMDao;
      }
    }
  }

  @Override
  public ScaleModelDao scaleModelDao() {
    if (_scaleModelDao != null) {
      return _scaleModelDao;
    } else {
      synchronized(this) {
        if(_scaleModelDao == null) {
          _scaleModelDao = new ScaleModelDaoImpl(this);
        }
        return _scaleModelDao;
      }
    }
  }

  @Override
  public ScaleModelTypeDao scaleModelTypeDao() {
    if (_scaleModelTypeDao != null) {
      return _scaleModelTypeDao;
    } else {
      synchronized(this) {
        if(_scaleModelTypeDao == null) {
          _scaleModelTypeDao = new ScaleModelTypeDaoImpl(this);
        }
        return _scaleModelTypeDao;
      }
    }
  }

  @Override
  public PrintReportDao printReportDao() {
    if (_printReportDao != null) {
      return _printReportDao;
    } else {
      synchronized(this) {
        if(_printReportDao == null) {
          _printReportDao = new PrintReportDaoImpl(this);
        }
        return _printReportDao;
      }
    }
  }

  // pricingReportDao returns SyncStatusDao, built as PricingReportDaoImpl.
  @Override
  public SyncStatusDao pricingReportDao() {
    if (_pricingReportDao != null) {
      return _pricingReportDao;
    } else {
      synchronized(this) {
        if(_pricingReportDao == null) {
          _pricingReportDao = new PricingReportDaoImpl(this);
        }
        return _pricingReportDao;
      }
    }
  }

  // scanReportDao returns SyncStatusQueryDao, built as ScanReportDaoImpl.
  @Override
  public SyncStatusQueryDao scanReportDao() {
    if (_scanReportDao != null) {
      return _scanReportDao;
    } else {
      synchronized(this) {
        if(_scanReportDao == null) {
          _scanReportDao = new ScanReportDaoImpl(this);
        }
        return _scanReportDao;
      }
    }
  }

  @Override
  public ReportImageDao reportImageDao() {
    if (_reportImageDao != null) {
      return _reportImageDao;
    } else {
      synchronized(this) {
        if(_reportImageDao == null) {
          _reportImageDao = new ReportImageDao_Impl(this);
        }
        return _reportImageDao;
      }
    }
  }

  @Override
  public ReportImageTemplateHistoryDao reportImageTemplateHistoryDao() {
    if (_reportImageTemplateHistoryDao != null) {
      return _reportImageTemplateHistoryDao;
    } else {
      synchronized(this) {
        if(_reportImageTemplateHistoryDao == null) {
          _reportImageTemplateHistoryDao = new ReportImageTemplateHistoryDao_Impl(this);
        }
        return _reportImageTemplateHistoryDao;
      }
    }
  }

  // scaleDao returns ConnectedScaleDao, built from the class ScaleDao. The field is _scaleDao.
  @Override
  public ConnectedScaleDao scaleDao() {
    if (_scaleDao != null) {
      return _scaleDao;
    } else {
      synchronized(this) {
        if(_scaleDao == null) {
          _scaleDao = new ScaleDao(this);
        }
        return _scaleDao;
      }
    }
  }
}
