package com.bridabex.goops.database;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  @Override
  public void clearAllTables() {
    // Room throws here if this is called on the main thread. Clearing every table is slow enough
    // to block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was,
      // never half cleared.
      super.beginTransaction();
      // Foreign key checks are deferred until commit, so the DELETE order below does not need to
      // follow parent and child links. Every listed table is empty at commit, so no reference is
      // left dangling. If a referencing table were left out of the list, the commit would fail on
      // its rows.
      db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // This list must name every entity table in the database. A table missing here keeps its
      // rows after a clear. A new entity table needs a line here and an entry in
      // createInvalidationTracker.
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
      db.execSQL("DELETE FROM `ProductEntity`");
      db.execSQL("DELETE FROM `SettingsEntity`");
      db.execSQL("DELETE FROM `Status`");
      db.execSQL("DELETE FROM `Step`");
      db.execSQL("DELETE FROM `StepsUser`");
      db.execSQL("DELETE FROM `Store`");
      db.execSQL("DELETE FROM `StoreHours`");
      db.execSQL("DELETE FROM `UnscheduledPrepping`");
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
      db.execSQL("DELETE FROM `RemotePrintingLog`");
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
      // This is reached only if every DELETE succeeded. Any exception skips it, and endTransaction
      // then rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It must run
      // before the checkpoint and VACUUM, which need the transaction closed.
      super.endTransaction();
      // A full checkpoint copies write-ahead log content into the main database file before
      // compaction. The cursor is closed at once because only the side effect matters. This runs
      // even after a rollback, because it sits in the finally block.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already holds an outer transaction,
      // the file is not compacted and the space freed by the deletes stays in the file.
      if (!db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are given back to the file
        // system.
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no full-text shadow tables and no views for
    // the tracker to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the table names exactly as declared, including lowercase ones such as timer
    // and roles. The order of names here does not have to follow the DELETE order above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PreppingThawingItem","PreppingThawingSchedule","Tenant","TempLogFileModel","RetardingShelf","RetardersItem","CustomLabelList","CustomLabelTemplate","CustomLabelSize","BakingOven","BakingRetardingSchedule","BakingRetardingSettingsRevision","BreadCount","OvenType","PreppingSettingsRevision","PrintingDates","ProductEntity","SettingsEntity","Status","Step","StepsUser","Store","StoreHours","UnscheduledPrepping","User","BakingRetardingItem","NBakingArray","NBakingBatch","NBakingOven","NBakingRetardingSchedule","NBakingSteps","NRetarder","NRetarderShelf","NRetarderShelfContent","InventoryFile","NewBakingCalculationInfoArray","SupportedOvenArray","NRetarding","nomeUsers","BrandStoreModel","NomeMenu","NomeMenuStyle","NomeNutritionalPanel","NomeLabelTemplate","NomeNutritionalFact","NomeItem","NomeExtra","NomeCategory","NomeMenuItemAssoc","NomeItemExtraAssoc","NomeMenuCategoryAssoc","PrintReportEntity","NomeMediaCategory","NomeMedia","NomeMediaItemAssoc","NomeItemMediaCategoryAssoc","NomeCustomFields","UserBrandAssoc","MediaReportEntity","NomeBatchDetails","NomeBatch","timerTemplate","timer","timerFile","BrandTimerTemplate","NomeLabelSizes","NomeLabelSizeDows","NomeLabelSizeAssoc","DeliveryOrder","DeliveryOrderStatus","NomeSettings","BrandTimerTemplateHistory","NomeTemplateHistory","PreppingCalculationInfo","PreppingProductsConfiguration","CustomLabelPrintReport","LicensingInfo","usersRoles","rolesPermissions","roles","modules","permissions","NomeIngredient","NomeRecipe","NomeRecipeIngredientAssoc","NomeRecipeRecipeAssoc","NomeItemRecipeAssoc","NomeCurrency","NomeItemRecipeSizeAssoc","NomeSelectionModule","TimerAssignedItemAssoc","NomeConfigPreset","NomeRollModule","NomeStore","NomeGroupTag","NomeRecipeGroupTagAssoc","NomeItemGroupTagAssoc","NomeExtraGroupTagAssoc","NomeIngredientGroupTagAssoc","NomeMenuItemPrice","NomeFonts","OpsPrinterDevice","BrandTimerMenuItemAssoc","PrinterModel","PrinterType","PrinterTypePage","PrinterTypePageAssignedInstruction","PrinterTypeSensorType","NomeItemTimerDetails","ReportImageEntity","ReportImageTemplateHistoryAssoc","NomeItemLabelTemplate","PrintQueueCommand","RemotePrintingLog","NomeNutritionalFactDetail","EPC","Scale","ScaleModelType","ScaleModel","ScaleModelAssignedUoM","ScaleContainer","ScaleContainerAssignedItem","NomeStoreSettings","NomeCustomFieldLists","NomeListOptions","GCP","PricingReportEntity","DynamicCustomField","DynamicCustomFieldCount","PricingProductAttributeOrder","WorkflowTemplate","NomeModifiableSetting","ScanReport","WorkflowVersion");
  }

  /**
   * Final, so nothing can override this method again; the DAO-to-converter table below is the full
   * answer for this database. Any DAO added to AppDatabase needs its own line here, or its
   * converters will not appear in the returned map.
   */
  /**
   * Returns, for each DAO type, the list of type converter classes that DAO's implementation
   * reports needing. The key is the DAO type (interface or base class), and the value always comes
   * from the matching implementation's static getRequiredConverters(). This method only reports
   * those needs; it does not create or register any converter itself.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new HashMap is built on every call, so each caller gets its own map and can change it
    // without affecting any other call. With 96 entries and the default capacity of 16 and load
    // factor of 0.75, the table grows from 16 to 32 at the 13th put, to 64 at the 25th, and to 128
    // at the 49th. It ends at 128 buckets, and the 96th entry sits exactly on the limit, so no
    // fourth resize happens.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The order of these puts has no effect on the result, because HashMap keeps no insertion
    // order. Each key must appear only once. A second put with the same DAO class would silently
    // replace the earlier list, and that DAO's first set of converters would then be missing from
    // the map.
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
    // RoleDao and RolesDao on the line above are separate keys. Merging or renaming one into the
    // other would create a duplicate key, and one of the two converter lists would be dropped.
    _typeConvertersMap.put(RoleDao.class, RolesPermissionsDao.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuCategoryAssocDao.class, NomeMenuCategoryAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesDao.class, NomeLabelSizesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizeDowsDao.class, NomeLabelSizeDowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesAssocDao.class, NomeLabelSizesAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintReportDao.class, PrintReportDaoImpl.getRequiredConverters());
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
    // ScaleModelDao is a different key from ScaleModelTypeDao on the next line. Each has its own
    // list, and neither overwrites the other.
    _typeConvertersMap.put(ScaleModelDao.class, ScaleModelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScaleModelTypeDao.class, ScaleModelTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaseScaleDao.class, ScaleModelAssignedUoMDao.getRequiredConverters());
    _typeConvertersMap.put(NomeStoreSettingsListDao.class, NomeStoreSettingsDao.getRequiredConverters());
    _typeConvertersMap.put(WorkflowTemplateDao.class, WorkflowTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkflowVersionDao.class, WorkflowVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintQueueCommandDao.class, PrintQueueCommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EPCDao.class, EPCDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemotePrintingLogDao.class, RemotePrintingLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncStatusDao.class, PricingReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncStatusQueryDao.class, ScanReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PricingProductAttributeOrderDao.class, PricingProductAttributeOrderDao_Impl.getRequiredConverters());
    // The map is returned as a mutable HashMap rather than a read-only view. Only the DAO keys put
    // above are present. A lookup for any other DAO class returns null, not an empty list, so
    // callers must handle null themselves.
    return _typeConvertersMap;
  }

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
  /**
   * Every DAO field is volatile because each accessor's first check reads it without holding the
   * lock. Without volatile, a thread could see the reference before the constructor's writes are
   * visible to it and use a half-built DAO.
   */
  private volatile LicensingInfoDao _licensingInfoDao;

  /**
   * Declared as SyncingBatchDao though it holds a MediaReportDaoImpl, so callers of
   * mediaReportDao() reach only what SyncingBatchDao declares.
   */
  private volatile SyncingBatchDao _mediaReportDao;

  /**
   * Holds a ModulesDaoImpl but is typed as ModulesDaoBase, the return type modulesDao() overrides.
   */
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

  /**
   * Every accessor below follows the steps described here. No field is ever set back to null in
   * this class, so each accessor returns the same instance for the lifetime of this database
   * object.
   */
  @Override
  public LicensingInfoDao licensingInfoDao() {
    // Fast path: after the first creation, callers return here without taking the monitor.
    if (_licensingInfoDao != null) {
      return _licensingInfoDao;
    } else {
      // The lock is this database object, shared by every accessor and by any other code that
      // synchronizes on it. So first-time creation of different DAOs is serialized, and a slow
      // constructor delays the others.
      synchronized(this) {
        // Re-check under the lock. Two threads can both see null above; only the first to enter
        // constructs, and the second then returns that same instance.
        if(_licensingInfoDao == null) {
          // The DAO is bound to this database instance. If its constructor throws, the field stays
          // null and the next call tries again.
          _licensingInfoDao = new LicensingInfoDao_Impl(this);
        }
        // Read while still holding the lock, so the value returned is either the one just written
        // or the one another thread stored first.
        return _licensingInfoDao;
      }
    }
  }

  /**
   * Same pattern as licensingInfoDao(). The instance created is a MediaReportDaoImpl, exposed only
   * through the SyncingBatchDao type.
   */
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

  /**
   * Same pattern. A ModulesDaoImpl is created and returned as ModulesDaoBase.
   */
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

  /**
   * Same double-checked creation as licensingInfoDao(); this holds for each Nome accessor that
   * follows.
   */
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

  /**
   * Comes from the media.dao package rather than kiosk.dao, but is created and cached the same way
   * as the others.
   */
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

  /**
   * Separate from nomeLabelSizesAssoc(): this caches its own NomeLabelSizesDao in a different
   * field, so the two never share an instance.
   */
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

  /**
   * Each DAO getter creates its DAO lazily, at most once per database object, and returns that same
   * instance on every later call. Every getter follows the same double-checked pattern on a volatile
   * field. A new DAO should copy it exactly: a volatile field, the check outside the lock, the
   * re-check inside it, and construction with this database.
   */
    /**
     * Every DAO field is volatile because the getters read it outside the lock. Volatile ensures a
     * thread that sees a non-null reference also sees the fully constructed DAO behind it.
     * Removing the modifier would break the double-checked locking in every getter below.
     */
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

    private volatile NomeStoreSettingsListDao _nomeStoreSettingsDao;

    private volatile NomeTemplateHistoryDao _templateHistoryDao;

    private volatile NomeUserDao _usersDao;

    private volatile OpsPrinterDeviceDao _opsPrinterDeviceDao;

    private volatile PermissionsDaoBase _permissionsDao;

    private volatile PreppingCalculationInfoDao _preppingCalculationInfoDao;

    private volatile PreppingProductsConfigurationDao _preppingProductsConfigurationDao;

    @Override
    public NomeMediaCategoryDao nomeMediaCategoryDao() {
        // This lock-free fast path serves every call after the first. The shown code only ever
        // assigns the field when it is null and never clears it, so once set, a field stays
        // non-null for the life of this database object.
        if (_nomeMediaCategoryDao != null) {
            return _nomeMediaCategoryDao;
        } else {
            // All getters lock on the database object itself, so they share one monitor. The first
            // creation of any DAO briefly blocks the first creation of every other DAO. Any
            // outside code that synchronizes on this database also contends for this same lock.
            synchronized(this) {
                // The second null check is what keeps each DAO a single instance. Two threads can
                // both pass the unlocked check before either takes the lock. Without this
                // re-check, the second thread would overwrite the first thread's DAO, and callers
                // would end up holding different instances of the same DAO.
                if(_nomeMediaCategoryDao == null) {
                    // Each DAO is built with this database object, so its queries run against this
                    // database. A DAO taken from one database object is not tied to another.
                    _nomeMediaCategoryDao = new NomeMediaCategoryDao_Impl(this);
                }
                // The return happens inside the synchronized block, so the caller gets the value
                // read under the lock. That is either the instance this thread just created or the
                // one another thread finished creating first.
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

    /**
     * The plural method name comes from the overridden declaration in AppDatabase, while the field
     * and type use the singular. Keep the name as is unless AppDatabase changes with it.
     */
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

    /**
     * The getter name follows the declaration in AppDatabase, not the type of the field it
     * returns. Renaming it alone breaks the override.
     */
    @Override
    public NomeStoreSettingsListDao nomeStoreSettingsDao() {
        if (_nomeStoreSettingsDao != null) {
            return _nomeStoreSettingsDao;
        } else {
            synchronized(this) {
                // The field and the getter use the NomeStoreSettingsListDao type, but the instance
                // built here is NomeStoreSettingsDao. It compiles only because
                // NomeStoreSettingsDao can be assigned to that type. Callers see it only through
                // the list-DAO type, so changing either type means checking the other one too.
                if(_nomeStoreSettingsDao == null) {
                    _nomeStoreSettingsDao = new NomeStoreSettingsDao(this);
                }
                return _nomeStoreSettingsDao;
            }
        }
    }

    /**
     * The field name _templateHistoryDao does not follow the pattern of the type name. The
     * implementation class comes from another package and uses the Impl suffix without an
     * underscore.
     */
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

    /**
     * The field name _usersDao does not follow the pattern of the getter or type names. It is
     * referenced only inside this getter, so it can be renamed without affecting callers.
     */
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

    /**
     * The field and return type is PermissionsDaoBase, and the concrete PermissionsDaoImpl is
     * visible only here. Callers depend on the base type alone.
     */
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

  /**
   * Holds one DAO per accessor, each created on first use and then reused for the life of this
   * database instance. Every getter uses the same double-checked lazy pattern shown in
   * preppingRevisionDao.
   */
  /**
   * Every DAO field is volatile so the unlocked read in its getter sees a fully constructed DAO.
   * Without volatile, another thread could observe a non-null reference before the constructor's
   * writes are visible.
   */
  private volatile PreppingRevisionDao _preppingRevisionDao;

  private volatile RolesDao _rolesDao;

  /**
   * This field is typed RoleDao but is filled with a RolesPermissionsDao by rolePermissionDao.
   */
  private volatile RoleDao _rolesPermissionDao;

  /**
   * Filled with a UsersRolesDaoImpl by userRolesDao; callers only see the BaseRolesPermissionsDao
   * type.
   */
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

  /**
   * Typed SyncStatusDao but always holds a PricingReportDaoImpl, created in pricingReportDao.
   */
  private volatile SyncStatusDao _pricingReportDao;

  /**
   * Typed SyncStatusQueryDao but always holds a ScanReportDaoImpl, created in scanReportDao.
   */
  private volatile SyncStatusQueryDao _scanReportDao;

  private volatile ReportImageDao _reportImageDao;

  private volatile ReportImageTemplateHistoryDao _reportImageTemplateHistoryDao;

  /**
   * Typed ConnectedScaleDao and filled with a ScaleDao instance by scaleDao.
   */
  private volatile ConnectedScaleDao _scaleDao;

  @Override
  public PreppingRevisionDao preppingRevisionDao() {
    // Fast path: once the DAO exists, callers read it without taking the lock.
    if (_preppingRevisionDao != null) {
      return _preppingRevisionDao;
    } else {
      // The lock is this database object itself, shared by every getter here. Two threads creating
      // different DAOs for the first time wait on each other, and any other code that locks this
      // instance contends with them too.
      synchronized(this) {
        // Second check inside the lock. Two threads can both pass the first null check; only the
        // first to enter creates the DAO, so every caller gets the same instance.
        if(_preppingRevisionDao == null) {
          // Each DAO receives this database, so all of them run against the same instance. If the
          // constructor throws, the field stays null and the next call tries again.
          _preppingRevisionDao = new PreppingRevisionDao_Impl(this);
        }
        // Returning inside the lock means this getter never returns null: the field is either
        // already set or was just set by this thread.
        return _preppingRevisionDao;
      }
    }
  }


  /**
   * Returns a RoleDaoImpl under the RolesDao type, not a RolesDao class of its own.
   */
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

  /**
   * Returns the RolesPermissionsDao implementation, exposed as RoleDao. The getter name, field
   * name and constructed class do not match, so search by the constructed class when tracing
   * calls.
   */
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

  /**
   * Returns a UsersRolesDaoImpl, exposed as BaseRolesPermissionsDao and stored in _userRolesDao.
   */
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

  /**
   * Returns a ScaleModelAssignedUoMDao, exposed as ScaleUoMDao. The getter spells it scaleUomDao
   * while the field uses _scaleUoMDao.
   */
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

  /**
   * Returns a PricingReportDaoImpl, exposed as SyncStatusDao. Code that needs
   * pricing-report-specific methods must go through the concrete class, because the declared type
   * does not provide them.
   */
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

  /**
   * Returns a ScanReportDaoImpl, exposed as SyncStatusQueryDao, so callers only see the query
   * interface.
   */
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

  /**
   * Returns a ScaleDao instance, exposed as ConnectedScaleDao. Changing the class built here
   * changes what every scaleDao() caller receives.
   */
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
