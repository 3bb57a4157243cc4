package com.bridabex.goops.database;

import app.dao.BatchDetailsDao;
import app.dao.BatchDetailsDao_Impl;
import app.dao.BatchEntityDao;
import app.dao.BatchEntityDao_Impl;
import app.dao.NomeTemplateHistoryDao;
import app.dao.NomeTemplateHistoryDao_Impl;
import app.dao.PrintReportDao;
import app.dao.PrintReportDao_Impl;
import app.dao.SyncStatusDao;
import app.dao.SyncStatusDao_Impl;
import app.dao.SyncStatusQueryDao;
import app.dao.SyncStatusQueryDao_Impl;
import app.dao.SyncingBatchDao;
import app.dao.SyncingBatchDao_Impl;

import app.nome.data.BaseRolesPermissionsDao;
import app.nome.data.ModulesDaoBase;
import app.nome.data.Module_Dao_Impl;
import app.nome.data.NomeUserDao;
import app.nome.data.NomeUserDao_Impl;
import app.nome.data.PermissionsDaoBase;
import app.nome.data.Permissions_Dao_Impl;
import app.nome.data.RoleDao;
import app.nome.data.Role_Dao_Impl;
import app.nome.data.RolesDao;
import app.nome.data.RolesPermissions_Dao_Impl;
import app.nome.data.UsersRolesDao_Impl;

import app.scale.BaseScaleDao;
import app.scale.ConnectedScaleDao;
import app.scale.NomeStoreSettingsDao_Impl;
import app.scale.NomeStoreSettingsListDao;
import app.scale.ScaleDao_Impl;
import app.scale.ScaleModelAssignedUoMDao_Impl;
import app.scale.ScaleModelDao;
import app.scale.ScaleModelDao_Impl;
import app.scale.ScaleModelTypeDao;
import app.scale.ScaleModelTypeDetailsDao_Impl;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, so nothing can override this method again; the DAO-to-converter table below is the full
 * answer for this database. Any DAO added to AppDatabase needs its own line here, or its
 * converters will not appear in the returned map.
 */
public final class AppDatabase_Impl extends AppDatabase {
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
    _typeConvertersMap.put(NomeUserDao.class, NomeUserDao_Impl.getRequiredConverters());
    // From here through the roles and permissions entries, the key and the class that supplies its
    // list have different names. Examples are BaseRolesPermissionsDao paired with
    // UsersRolesDao_Impl, and RoleDao paired with RolesPermissions_Dao_Impl. The pairing is kept
    // exactly as written. When you rename or move one side, update the other side of the same line
    // too, because nothing else here ties them together.
    _typeConvertersMap.put(BaseRolesPermissionsDao.class, UsersRolesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RolesDao.class, Role_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PermissionsDaoBase.class, Permissions_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModulesDaoBase.class, Module_Dao_Impl.getRequiredConverters());
    // RoleDao and RolesDao on the line above are separate keys. Merging or renaming one into the
    // other would create a duplicate key, and one of the two converter lists would be dropped.
    _typeConvertersMap.put(RoleDao.class, RolesPermissions_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeMenuCategoryAssocDao.class, NomeMenuCategoryAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesDao.class, NomeLabelSizesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizeDowsDao.class, NomeLabelSizeDowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeLabelSizesAssocDao.class, NomeLabelSizesAssocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintReportDao.class, PrintReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncingBatchDao.class, SyncingBatchDao_Impl.getRequiredConverters());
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
    _typeConvertersMap.put(NomeTemplateHistoryDao.class, NomeTemplateHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LicensingInfoDao.class, LicensingInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpsPrinterDeviceDao.class, OpsPrinterDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportImageDao.class, ReportImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportImageTemplateHistoryDao.class, ReportImageTemplateHistoryDao_Impl.getRequiredConverters());
    // The scale entries also pair keys with differently named implementations: ConnectedScaleDao
    // with ScaleDao_Impl, ScaleModelTypeDao with ScaleModelTypeDetailsDao_Impl, BaseScaleDao with
    // ScaleModelAssignedUoMDao_Impl, and, two lines further down, NomeStoreSettingsListDao with
    // NomeStoreSettingsDao_Impl. The same rule applies: change both halves of a line together.
    _typeConvertersMap.put(ConnectedScaleDao.class, ScaleDao_Impl.getRequiredConverters());
    // ScaleModelDao is a different key from ScaleModelTypeDao on the next line. Each has its own
    // list, and neither overwrites the other.
    _typeConvertersMap.put(ScaleModelDao.class, ScaleModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScaleModelTypeDao.class, ScaleModelTypeDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseScaleDao.class, ScaleModelAssignedUoMDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NomeStoreSettingsListDao.class, NomeStoreSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkflowTemplateDao.class, WorkflowTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkflowVersionDao.class, WorkflowVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintQueueCommandDao.class, PrintQueueCommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EPCDao.class, EPCDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemotePrintingLogDao.class, RemotePrintingLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncStatusDao.class, SyncStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncStatusQueryDao.class, SyncStatusQueryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PricingProductAttributeOrderDao.class, PricingProductAttributeOrderDao_Impl.getRequiredConverters());
    // The map is returned as a mutable HashMap rather than a read-only view. Only the DAO keys put
    // above are present. A lookup for any other DAO class returns null, not an empty list, so
    // callers must handle null themselves.
    return _typeConvertersMap;
  }
}
