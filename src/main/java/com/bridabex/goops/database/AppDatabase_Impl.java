package com.bridabex.goops.database;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.Set;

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
}
