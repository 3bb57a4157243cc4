package com.bridabex.goops.database.interfaces;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.entity.DeliveryOrder;
import com.bridabex.goops.database.entity.DeliveryOrderStatus;
import com.bridabex.goops.database.entity.TempLogFileModel;
import com.bridabex.goops.database.entity.Tenant;
import com.bridabex.goops.database.entity.sync.BakingRetardingSchedule;
import com.bridabex.goops.database.entity.sync.BakingRetardingSettingsRevision;
import com.bridabex.goops.database.entity.BakingRetardingItem;
import com.bridabex.goops.database.entity.sync.BreadCount;
import com.bridabex.goops.database.entity.sync.CustomLabelList;
import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport;
import com.bridabex.goops.database.entity.sync.CustomLabelSize;
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate;
import com.bridabex.goops.database.entity.sync.InventoryFile;
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo;
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision;
import com.bridabex.goops.database.entity.sync.PreppingThawingItem;
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule;
import com.bridabex.goops.database.entity.sync.PrintingDates;
import com.bridabex.goops.database.entity.sync.ProductEntity;
import com.bridabex.goops.database.entity.sync.SettingsEntity;
import com.bridabex.goops.database.entity.sync.Status;
import com.bridabex.goops.database.entity.sync.Step;
import com.bridabex.goops.database.entity.sync.Store;
import com.bridabex.goops.database.entity.sync.StoreHours;
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping;
import com.bridabex.goops.database.entity.sync.User;
import com.bridabex.goops.database.entity.sync.baking.NBakingArray;
import com.bridabex.goops.database.entity.sync.baking.NBakingBatch;
import com.bridabex.goops.database.entity.sync.baking.NBakingOven;
import com.bridabex.goops.database.entity.sync.baking.NBakingRetardingSchedule;
import com.bridabex.goops.database.entity.sync.baking.NBakingSteps;
import com.bridabex.goops.database.entity.sync.baking.NRetarder;
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelf;
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelfContent;
import com.bridabex.goops.database.entity.sync.baking.NRetarding;
import com.bridabex.goops.database.entity.sync.baking.NewBakingCalculationInfoArray;
import com.bridabex.goops.database.entity.sync.baking.SupportedOvenArray;
import com.bridabex.goops.typeconverters.MeasureStatsConverter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDao_Impl extends MainDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tenant> __insertionAdapterOfTenant;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTenants;
  private final EntityInsertionAdapter<TempLogFileModel> __insertionAdapterOfTempLogFileModel;
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;
  private final SharedSQLiteStatement __preparedStmtOfUpdateStoreSync;
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettingSync;
  private final EntityInsertionAdapter<Status> __insertionAdapterOfStatus;
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusSync;
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserSync;
  private final EntityInsertionAdapter<Step> __insertionAdapterOfStep;
  private final SharedSQLiteStatement __preparedStmtOfUpdateStepSync;
  private final SharedSQLiteStatement __preparedStmtOfUpdateStoreHoursSync;
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductSync;
  private final EntityInsertionAdapter<PrintingDates> __insertionAdapterOfPrintingDates;
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintingDatesSync;
  private final EntityInsertionAdapter<BakingRetardingItem> __insertionAdapterOfBakingRetardingItem;

  private final EntityInsertionAdapter<BreadCount> __insertionAdapterOfBreadCount;
  private final SharedSQLiteStatement __preparedStmtOfUpdateBreadCountSync;
  private final EntityInsertionAdapter<InventoryFile> __insertionAdapterOfInventoryFile;
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryFileSync;
  private final EntityInsertionAdapter<CustomLabelTemplate> __insertionAdapterOfCustomLabelTemplate;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomLabel;
  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomLabelTemplateSync;
  private final EntityInsertionAdapter<CustomLabelList> __insertionAdapterOfCustomLabelList;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomList;
  private final SharedSQLiteStatement __preparedStmtOfUpdateLabelEntitySync;
  private final EntityInsertionAdapter<CustomLabelSize> __insertionAdapterOfCustomLabelSize;
  private final EntityInsertionAdapter<CustomLabelPrintReport> __insertionAdapterOfCustomLabelPrintReport;
  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomLabelPrintReportSync;
  private final EntityInsertionAdapter<PreppingThawingItem> __insertionAdapterOfPreppingThawingItem;
  private final EntityInsertionAdapter<PreppingThawingSchedule> __insertionAdapterOfPreppingThawingSchedule;
  private final EntityInsertionAdapter<UnscheduledPrepping> __insertionAdapterOfUnscheduledPrepping;
  private final EntityInsertionAdapter<PreppingSettingsRevision> __insertionAdapterOfPreppingSettingsRevision;
  private final EntityInsertionAdapter<PreppingCalculationInfo> __insertionAdapterOfPreppingCalculationInfo;
  private final EntityInsertionAdapter<BakingRetardingSchedule> __insertionAdapterOfBakingRetardingSchedule;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBakingRetardingSchedulesBeforeDate;
  private final EntityInsertionAdapter<BakingRetardingSettingsRevision> __insertionAdapterOfBakingRetardingSettingsRevision;
  private final SharedSQLiteStatement __preparedStmtOfDeleteBakingRetardingSettingsRevisionBeforeDate;
  private final EntityInsertionAdapter<NewBakingCalculationInfoArray> __insertionAdapterOfNewBakingCalculationInfoArray;
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewBakingCalculationInfoArrayBeforeDate;
  private final EntityInsertionAdapter<NBakingArray> __insertionAdapterOfNBakingArray;
  private final EntityInsertionAdapter<NBakingBatch> __insertionAdapterOfNBakingBatch;
  private final EntityInsertionAdapter<NBakingRetardingSchedule> __insertionAdapterOfNBakingRetardingSchedule;
  private final SharedSQLiteStatement __preparedStmtOfDeleteNBakingRetardingSchedulesBeforeDate;
  private final EntityInsertionAdapter<NBakingSteps> __insertionAdapterOfNBakingSteps;
  private final EntityInsertionAdapter<NBakingOven> __insertionAdapterOfNBakingOven;
  private final EntityInsertionAdapter<NRetarder> __insertionAdapterOfNRetarder;
  private final EntityInsertionAdapter<NRetarderShelf> __insertionAdapterOfNRetarderShelf;
  private final EntityInsertionAdapter<NRetarderShelfContent> __insertionAdapterOfNRetarderShelfContent;
  private final EntityInsertionAdapter<NRetarding> __insertionAdapterOfNRetarding;
  private final EntityInsertionAdapter<SupportedOvenArray> __insertionAdapterOfSupportedOvenArray;
  private final EntityInsertionAdapter<DeliveryOrder> __insertionAdapterOfDeliveryOrder;
  private final EntityInsertionAdapter<DeliveryOrderStatus> __insertionAdapterOfDeliveryOrderStatus;
  private final MeasureStatsConverter __measureStatsConverter = new MeasureStatsConverter();

  public MainDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTenant = new EntityInsertionAdapter<Tenant>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Tenant` (`tenantId`,`name`,`loginType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Tenant entity) {
        if (entity.getTenantId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTenantId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getLoginType());
      }
    };
    this.__preparedStmtOfDeleteAllTenants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tenant";
        return _query;
      }
    };
    this.__insertionAdapterOfTempLogFileModel = new EntityInsertionAdapter<TempLogFileModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TempLogFileModel` (`dayLogKey`,`id`,`pdfFileName`,`lastUploadedDate`,`measurementDate`,`displayDate`,`filePath`,`jsonVersion`,`measureStats`,`mergeable`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TempLogFileModel entity) {
        if (entity.getDayLogKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDayLogKey());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getPdfFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPdfFileName());
        }
        if (entity.getLastUploadedDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastUploadedDate());
        }
        if (entity.getMeasurementDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMeasurementDate());
        }
        if (entity.getDisplayDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayDate());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFilePath());
        }
        if (entity.getJsonVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getJsonVersion());
        }
        final String _tmp_measureStats = __measureStatsConverter.serialize(entity.getMeasureStats());
        if (_tmp_measureStats == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_measureStats);
        }
        final Integer _tmp_mergeable = entity.getMergeable() == null ? null : (entity.getMergeable() ? 1 : 0);
        if (_tmp_mergeable == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_mergeable);
        }
      }
    };
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Store` (`didLoadInventoryTemplates`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Store entity) {
        final Integer _tmp_didLoadInventoryTemplates = entity.getDidLoadInventoryTemplates() == null ? null : (entity.getDidLoadInventoryTemplates() ? 1 : 0);
        if (_tmp_didLoadInventoryTemplates == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp_didLoadInventoryTemplates);
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateStoreSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Store SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `settings` (`key`,`name`,`value`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SettingsEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateSettingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfStatus = new EntityInsertionAdapter<Status>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `statuses` (`key`,`Description`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Status entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getStatusDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStatusDescription());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateStatusSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE statuses SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`key`,`name`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final User entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateUserSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE User SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfStep = new EntityInsertionAdapter<Step>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Step` (`key`,`scheduleKey`,`startingUsername`,`endingUsername`,`stepKey`,`activeDate`,`startDateString`,`endDateString`,`startDateLong`,`endDateLong`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Step entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getScheduleKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScheduleKey());
        }
        if (entity.getStartingUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartingUsername());
        }
        if (entity.getEndingUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndingUsername());
        }
        if (entity.getStepKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStepKey());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActiveDate());
        }
        if (entity.getStartDateString() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStartDateString());
        }
        if (entity.getEndDateString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndDateString());
        }
        if (entity.getStartDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartDateLong());
        }
        if (entity.getEndDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getEndDateLong());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateStepSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Step SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoreHoursSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE StoreHours SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `products` (`key`,`itemKey`,`enabled`,`isPrintingDisabled`,`printingTitle`,`printingSubtitle`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ProductEntity entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getItemKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getItemKey());
        }
        final Integer _tmp_enabled = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp_enabled == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_enabled);
        }
        final Integer _tmp_isPrintingDisabled = entity.isPrintingDisabled() == null ? null : (entity.isPrintingDisabled() ? 1 : 0);
        if (_tmp_isPrintingDisabled == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isPrintingDisabled);
        }
        if (entity.getPrintingTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrintingTitle());
        }
        if (entity.getPrintingSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrintingSubtitle());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateProductSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfPrintingDates = new EntityInsertionAdapter<PrintingDates>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PrintingDates` (`activity`,`how_to_custom_text`,`key`,`name`,`value`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PrintingDates entity) {
        if (entity.getActivity() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getActivity());
        }
        if (entity.getHowToCustomText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHowToCustomText());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getValue());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdatePrintingDatesSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PrintingDates SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfBakingRetardingItem = new EntityInsertionAdapter<BakingRetardingItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BakingRetardingItem` (`key`,`inventoryKey`,`quantityValue`,`scheduleKey`,`userKey`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BakingRetardingItem entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getInventoryKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getInventoryKey());
        }
        if (entity.getQuantityValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getQuantityValue());
        }
        if (entity.getScheduleKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScheduleKey());
        }
        if (entity.getUserKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfBreadCount = new EntityInsertionAdapter<BreadCount>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BreadCount` (`key`,`scheduleKey`,`individualBreads`,`pans`,`activeDate`,`productKey`,`total`,`bakingKey`,`retarderKey`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BreadCount entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getScheduleKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScheduleKey());
        }
        if (entity.getIndividualBreads() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getIndividualBreads());
        }
        if (entity.getPans() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPans());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getActiveDate());
        }
        if (entity.getProductKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProductKey());
        }
        if (entity.getTotal() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTotal());
        }
        if (entity.getBakingKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBakingKey());
        }
        if (entity.getRetarderKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRetarderKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateBreadCountSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BreadCount SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfInventoryFile = new EntityInsertionAdapter<InventoryFile>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `InventoryFile` (`key`,`templateKey`,`rawJson`,`isLoaded`,`creationgDateLong`,`deadlineDateLong`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final InventoryFile entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTemplateKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTemplateKey());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRawJson());
        }
        final Integer _tmp_isLoaded = entity.isLoaded() == null ? null : (entity.isLoaded() ? 1 : 0);
        if (_tmp_isLoaded == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isLoaded);
        }
        if (entity.getCreationgDateLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCreationgDateLong());
        }
        if (entity.getDeadlineDateLong() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDeadlineDateLong());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateInventoryFileSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE InventoryFile SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfCustomLabelTemplate = new EntityInsertionAdapter<CustomLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CustomLabelTemplate` (`key`,`name`,`removed`,`version`,`json`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomLabelTemplate entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Integer _tmp_removed = entity.getRemoved() == null ? null : (entity.getRemoved() ? 1 : 0);
        if (_tmp_removed == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_removed);
        }
        statement.bindLong(4, entity.getVersion());
        if (entity.getJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getJson());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomLabelTemplate WHERE name = ? AND storeNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomLabelTemplateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomLabelTemplate SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfCustomLabelList = new EntityInsertionAdapter<CustomLabelList>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CustomLabelList` (`key`,`name`,`removed`,`value`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomLabelList entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final Integer _tmp_removed = entity.getRemoved() == null ? null : (entity.getRemoved() ? 1 : 0);
        if (_tmp_removed == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_removed);
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomLabelList WHERE name = ? AND storeNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLabelEntitySync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomLabelList SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfCustomLabelSize = new EntityInsertionAdapter<CustomLabelSize>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CustomLabelSize` (`width`,`height`,`unit`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomLabelSize entity) {
        if (entity.getWidth() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHeight());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfCustomLabelPrintReport = new EntityInsertionAdapter<CustomLabelPrintReport>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CustomLabelPrintReport` (`key`,`templateName`,`type`,`user`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomLabelPrintReport entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTemplateName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfUpdateCustomLabelPrintReportSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomLabelPrintReport SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfPreppingThawingItem = new EntityInsertionAdapter<PreppingThawingItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PreppingThawingItem` (`itemDateShaved`,`countedDateLong`,`isAdded`,`identifier`,`userContainersPercentage`,`printedValue`,`reprintedValue`,`numberOfPrintedLabels`,`countValue`,`userContainersValue`,`prepedAtDate`,`scheduleKey`,`inventoryNumber`,`containersValue`,`completedTimeString`,`refPreppedAdHocKey`,`countedDateString`,`userKey`,`countingUser`,`cambroSize`,`actualTotalLoose`,`actualTotalCase`,`configKey`,`storeNumber`,`updatedDateString`,`syncMetadata_syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingThawingItem entity) {
        if (entity.getCompletedTimeLong() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCompletedTimeLong());
        }
        if (entity.getCountedDateLong() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCountedDateLong());
        }
        final Integer _tmp_isAdded = entity.isAdded() == null ? null : (entity.isAdded() ? 1 : 0);
        if (_tmp_isAdded == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_isAdded);
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getUserContainersPercentage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getUserContainersPercentage());
        }
        if (entity.getPrintedValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPrintedValue());
        }
        if (entity.getReprintedValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getReprintedValue());
        }
        if (entity.getNumberOfPrintedLabels() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getNumberOfPrintedLabels());
        }
        if (entity.getCountValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getCountValue());
        }
        if (entity.getUserContainersValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getUserContainersValue());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getActiveDate());
        }
        if (entity.getScheduleKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getScheduleKey());
        }
        if (entity.getInventoryKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInventoryKey());
        }
        if (entity.getContainersValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getContainersValue());
        }
        if (entity.getCompletedTimeString() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompletedTimeString());
        }
        if (entity.getUnscheduledPreppingKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUnscheduledPreppingKey());
        }
        if (entity.getCountedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCountedDateString());
        }
        if (entity.getUserKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUserKey());
        }
        if (entity.getCountingUser() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountingUser());
        }
        if (entity.getCambroSize() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCambroSize());
        }
        if (entity.getActualTotalLoose() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getActualTotalLoose());
        }
        if (entity.getActualTotalCase() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getActualTotalCase());
        }
        if (entity.getConfigKey() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getConfigKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfPreppingThawingSchedule = new EntityInsertionAdapter<PreppingThawingSchedule>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PreppingThawingSchedule` (`key`,`revisionKey`,`scheduledStartDate`,`endTimeString`,`endTimeLong`,`day`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingThawingSchedule entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRevisionKey());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getScheduledStartDate());
        }
        if (entity.getEndTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndTimeString());
        }
        if (entity.getEndTimeLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEndTimeLong());
        }
        if (entity.getDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDay());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStoreNumber());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpdatedDateLong());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSyncStatus());
        }
      }
    };
    this.__insertionAdapterOfUnscheduledPrepping = new EntityInsertionAdapter<UnscheduledPrepping>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `unscheduled_prepping` (`activity`,`dateString`,`date`,`completion_time`,`endTimeLong`,`startTimeString`,`startTimeLong`,`endDateString`,`endDateLong`,`epochDate`,`revision_id`,`time`,`type`,`quantity`,`revisionKey`,`store_number`,`updatedDateString`,`need_sync`,`createdDateLong`,`last_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final UnscheduledPrepping entity) {
        if (entity.getActivity() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getActivity());
        }
        if (entity.getDateString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDateString());
        }
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getEndTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndTimeString());
        }
        if (entity.getEndTimeLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEndTimeLong());
        }
        if (entity.getStartTimeString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartTimeString());
        }
        if (entity.getStartTimeLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartTimeLong());
        }
        if (entity.getEndDateString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndDateString());
        }
        if (entity.getEndDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEndDateLong());
        }
        statement.bindDouble(10, entity.getEpochDate());
        if (entity.getKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getKey());
        }
        if (entity.getTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getType());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getQuantity());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRevisionKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfPreppingSettingsRevision = new EntityInsertionAdapter<PreppingSettingsRevision>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PreppingSettingsRevision` (`revisionKey`,`rawJson`,`eTag`,`storeNumber`,`updatedDateString`,`syncMetadata_syncStatus`,`createdAt`,`date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingSettingsRevision entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRawJson());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEtag());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfPreppingCalculationInfo = new EntityInsertionAdapter<PreppingCalculationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PreppingCalculationInfo` (`key`,`rawJson`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingCalculationInfo entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRawJson());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoreNumber());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUpdatedDateLong());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
      }
    };
    this.__insertionAdapterOfBakingRetardingSchedule = new EntityInsertionAdapter<BakingRetardingSchedule>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BakingRetardingSchedule` (`key`,`storeKey`,`revisionKey`,`groupId`,`scheduledStartDate`,`day`,`predictedCountsJson`,`name`,`time`,`typeRawValue`,`statusKey`,`bakingOvenKey`,`isFromRetarder`,`createdDateString`,`createdDateLong`,`syncStatus`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BakingRetardingSchedule entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getStoreKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoreKey());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRevisionKey());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getGroupId());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScheduledStartDate());
        }
        if (entity.getDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDay());
        }
        if (entity.getPredictedCountsJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPredictedCountsJson());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTime());
        }
        if (entity.getTypeRawValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTypeRawValue());
        }
        if (entity.getStatusKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStatusKey());
        }
        if (entity.getBakingOvenKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBakingOvenKey());
        }
        final Integer _tmp_isFromRetarder = entity.isFromRetarder() == null ? null : (entity.isFromRetarder() ? 1 : 0);
        if (_tmp_isFromRetarder == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_isFromRetarder);
        }
        if (entity.getCreatedDateString() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCreatedDateString());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCreatedDateLong());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSyncStatus());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteBakingRetardingSchedulesBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BakingRetardingSchedule WHERE scheduledStartDate < ?";
        return _query;
      }
    };
    this.__insertionAdapterOfBakingRetardingSettingsRevision = new EntityInsertionAdapter<BakingRetardingSettingsRevision>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BakingRetardingSettingsRevision` (`key`,`etag`,`rawJson`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BakingRetardingSettingsRevision entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEtag());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRawJson());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteBakingRetardingSettingsRevisionBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BakingRetardingSettingsRevision WHERE createdDateLong < ?";
        return _query;
      }
    };
    this.__insertionAdapterOfNewBakingCalculationInfoArray = new EntityInsertionAdapter<NewBakingCalculationInfoArray>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NewBakingCalculationInfoArray` (`key`,`rawJson`,`activeDate`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NewBakingCalculationInfoArray entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRawJson());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getActiveDate());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteNewBakingCalculationInfoArrayBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewBakingCalculationInfoArray WHERE createdDateLong < ?";
        return _query;
      }
    };
    this.__insertionAdapterOfNBakingArray = new EntityInsertionAdapter<NBakingArray>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NBakingArray` (`key`,`groupId`,`activeDate`,`time`,`breadSettingsType`,`activity`,`revisionKey`,`scheduledStartDate`,`predictionDate`,`totalBakingBreadCountJSONData`,`productPercentagesJSONData`,`requiresCounting`,`bakingRetardingScheduleKey`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NBakingArray entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getGroupId());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getActiveDate());
        }
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTime());
        }
        if (entity.getBreadSettingsType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBreadSettingsType());
        }
        if (entity.getActivity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActivity());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRevisionKey());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getScheduledStartDate());
        }
        if (entity.getPredictionDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPredictionDate());
        }
        if (entity.getTotalBakingBreadCountJSONData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTotalBakingBreadCountJSONData());
        }
        if (entity.getProductPercentagesJSONData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getProductPercentagesJSONData());
        }
        final Integer _tmp_requiresCounting = entity.getRequiresCounting() == null ? null : (entity.getRequiresCounting() ? 1 : 0);
        if (_tmp_requiresCounting == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_requiresCounting);
        }
        if (entity.getBakingRetardingScheduleKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBakingRetardingScheduleKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNBakingBatch = new EntityInsertionAdapter<NBakingBatch>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NBakingBatch` (`key`,`index`,`markedForSync`,`activeDate`,`bakingKey`,`bakingOvenKey`,`scheduledStartDate`,`breadCountJSONData`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NBakingBatch entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIndex());
        }
        if (entity.getMarkedForSync() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMarkedForSync());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActiveDate());
        }
        if (entity.getBakingKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBakingKey());
        }
        if (entity.getBakingOvenKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBakingOvenKey());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getScheduledStartDate());
        }
        if (entity.getBreadCountJSONData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBreadCountJSONData());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNBakingRetardingSchedule = new EntityInsertionAdapter<NBakingRetardingSchedule>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NBakingRetardingSchedule` (`revisionKey`,`calculationInfoKey`,`scheduledStartDate`,`key`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NBakingRetardingSchedule entity) {
        if (entity.getRevisionKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRevisionKey());
        }
        if (entity.getCalculationInfoKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCalculationInfoKey());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getScheduledStartDate());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpdatedDateLong());
        }
      }
    };
    this.__preparedStmtOfDeleteNBakingRetardingSchedulesBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NBakingRetardingSchedule WHERE scheduledStartDate < ?";
        return _query;
      }
    };
    this.__insertionAdapterOfNBakingSteps = new EntityInsertionAdapter<NBakingSteps>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NBakingSteps` (`position`,`endTime`,`nextStepKey`,`name`,`startTime`,`startingUsername`,`endingUsername`,`stepKeyRawValue`,`stepStatusRawValue`,`bakingRetardingScheduleItemKey`,`locationViewsUIJSONData`,`markedForSync`,`key`,`activeDate`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NBakingSteps entity) {
        if (entity.getPosition() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPosition());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEndTime());
        }
        if (entity.getNextStepKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNextStepKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartTime());
        }
        if (entity.getStartingUsername() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartingUsername());
        }
        if (entity.getEndingUsername() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEndingUsername());
        }
        if (entity.getStepKeyRawValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStepKeyRawValue());
        }
        if (entity.getStepStatusRawValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStepStatusRawValue());
        }
        if (entity.getBakingRetardingScheduleItemKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBakingRetardingScheduleItemKey());
        }
        if (entity.getLocationViewsUIJSONData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocationViewsUIJSONData());
        }
        if (entity.getMarkedForSync() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMarkedForSync());
        }
        if (entity.getKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKey());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getActiveDate());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNBakingOven = new EntityInsertionAdapter<NBakingOven>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NBakingOven` (`index`,`model`,`numberOfBreadPerShelf`,`numberOfShelves`,`name`,`isRemoved`,`key`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NBakingOven entity) {
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getModel());
        }
        if (entity.getNumberOfBreadPerShelf() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumberOfBreadPerShelf());
        }
        if (entity.getNumberOfShelves() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getNumberOfShelves());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_isRemoved);
        }
        if (entity.getKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNRetarder = new EntityInsertionAdapter<NRetarder>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NRetarder` (`index`,`numberOfBreadInShelf`,`name`,`isRemoved`,`key`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NRetarder entity) {
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getNumberOfBreadInShelf() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNumberOfBreadInShelf());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isRemoved);
        }
        if (entity.getKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNRetarderShelf = new EntityInsertionAdapter<NRetarderShelf>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NRetarderShelf` (`retarderKey`,`index`,`isRemoved`,`key`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NRetarderShelf entity) {
        if (entity.getRetarderKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRetarderKey());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIndex());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_isRemoved);
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNRetarderShelfContent = new EntityInsertionAdapter<NRetarderShelfContent>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NRetarderShelfContent` (`key`,`contentKey`,`numberOfBreads`,`retarderShelfKey`,`isRemoved`,`retardingKey`,`index`,`bakingBatchKey`,`activeDate`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NRetarderShelfContent entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getContentKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContentKey());
        }
        if (entity.getNumberOfBreads() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumberOfBreads());
        }
        if (entity.getRetarderShelfKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRetarderShelfKey());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_isRemoved);
        }
        if (entity.getRetardingKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRetardingKey());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getIndex());
        }
        if (entity.getBakingBatchKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBakingBatchKey());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getActiveDate());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfNRetarding = new EntityInsertionAdapter<NRetarding>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NRetarding` (`key`,`breadCountJSONData`,`bakingRetardingScheduleKey`,`scheduledStartDate`,`activity`,`breadSettingsType`,`predictionDate`,`revisionKey`,`time`,`typeRawValue`,`requiresCounting`,`groupId`,`statusRawValue`,`markedForSync`,`activeDate`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NRetarding entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getBreadCountJSONData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBreadCountJSONData());
        }
        if (entity.getBakingRetardingScheduleKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBakingRetardingScheduleKey());
        }
        if (entity.getScheduledStartDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScheduledStartDate());
        }
        if (entity.getActivity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getActivity());
        }
        if (entity.getBreadSettingsType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBreadSettingsType());
        }
        if (entity.getPredictionDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPredictionDate());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRevisionKey());
        }
        if (entity.getTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTime());
        }
        if (entity.getTypeRawValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTypeRawValue());
        }
        final Integer _tmp_requiresCounting = entity.getRequiresCounting() == null ? null : (entity.getRequiresCounting() ? 1 : 0);
        if (_tmp_requiresCounting == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_requiresCounting);
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getGroupId());
        }
        if (entity.getStatusRawValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStatusRawValue());
        }
        if (entity.getMarkedForSync() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMarkedForSync());
        }
        if (entity.getActiveDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getActiveDate());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfSupportedOvenArray = new EntityInsertionAdapter<SupportedOvenArray>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SupportedOvenArray` (`key`,`model`,`numberOfBreadPerShelves`,`numberOfProoferBreadPerShelves`,`numberOfProoferShelves`,`numberOfShelves`,`ovenTypeRawValue`,`isEnabled`,`createdDateString`,`createdDateLong`,`syncStatus`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SupportedOvenArray entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getModel());
        }
        if (entity.getNumberOfBreadPerShelves() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumberOfBreadPerShelves());
        }
        if (entity.getNumberOfProoferBreadPerShelves() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getNumberOfProoferBreadPerShelves());
        }
        if (entity.getNumberOfProoferShelves() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNumberOfProoferShelves());
        }
        if (entity.getNumberOfShelves() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getNumberOfShelves());
        }
        if (entity.getOvenTypeRawValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOvenTypeRawValue());
        }
        final Integer _tmp_isEnabled = entity.isEnabled() == null ? null : (entity.isEnabled() ? 1 : 0);
        if (_tmp_isEnabled == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_isEnabled);
        }
        if (entity.getCreatedDateString() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedDateString());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreatedDateLong());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSyncStatus());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfDeliveryOrder = new EntityInsertionAdapter<DeliveryOrder>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeliveryOrder` (`orderId`,`confirmationNumber`,`pickupDeliveryTime`,`receivedTime`,`receivedTimeString`,`shippingMethod`,`customerFirstName`,`customerLastName`,`totalPrice`,`orderNum`,`htmlPath`,`pdfPath`,`providerName`,`providerIcon`,`orderNotificationURL`,`storeNumber`,`updatedDateString`,`syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeliveryOrder entity) {
        if (entity.getOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOrderId());
        }
        if (entity.getConfirmationNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConfirmationNumber());
        }
        if (entity.getPickupDeliveryTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPickupDeliveryTime());
        }
        if (entity.getReceivedTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getReceivedTime());
        }
        if (entity.getReceivedTimeString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReceivedTimeString());
        }
        if (entity.getShippingMethod() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShippingMethod());
        }
        if (entity.getCustomerFirstName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCustomerFirstName());
        }
        if (entity.getCustomerLastName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCustomerLastName());
        }
        if (entity.getTotalPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTotalPrice());
        }
        if (entity.getOrderNum() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOrderNum());
        }
        if (entity.getHtmlPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getHtmlPath());
        }
        if (entity.getPdfPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPdfPath());
        }
        if (entity.getProviderName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProviderName());
        }
        if (entity.getProviderIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getProviderIcon());
        }
        if (entity.getOrderNotificationURL() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOrderNotificationURL());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUpdatedDateString());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getUpdatedDateLong());
        }
      }
    };
    this.__insertionAdapterOfDeliveryOrderStatus = new EntityInsertionAdapter<DeliveryOrderStatus>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeliveryOrderStatus` (`orderId`,`status`,`employeeName`,`updatedDateLong`,`updatedDateString`,`storeNumber`,`snoozeExpiryDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeliveryOrderStatus entity) {
        if (entity.getOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOrderId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getStatus());
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmployeeName());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getUpdatedDateLong());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStoreNumber());
        }
        if (entity.getSnoozeExpiryDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSnoozeExpiryDate());
        }
      }
    };
  }

  @Override
  public void insertTenants(final List<Tenant> tenants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTenant.insert(tenants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Tenant> getTenantsList() {
    final String _sql = "SELECT * FROM Tenant";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final List<Tenant> _result = new ArrayList<Tenant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tenant _item;
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        _item = new Tenant(_tmpTenantId, _tmpName, _tmpLoginType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tenant> getAllTenants() {
    final String _sql = "SELECT * FROM Tenant";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final List<Tenant> _result = new ArrayList<Tenant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tenant _item;
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLoginType;
        _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
        _item = new Tenant(_tmpTenantId, _tmpName, _tmpLoginType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllTenants() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTenants.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTenants.release(_stmt);
    }
  }

  @Override
  public void insertTempLogs(final List<TempLogFileModel> tempLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTempLogFileModel.insert(tempLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStores(final List<Store> stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStore.insert(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStore(final Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStore.insert(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Store> fetchStoresByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Store WHERE storeNumber IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDidLoadInventoryTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "didLoadInventoryTemplates");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Store _item;
        final Integer _tmpDidLoadInventoryTemplates_int;
        if (_cursor.isNull(_cursorIndexOfDidLoadInventoryTemplates)) {
          _tmpDidLoadInventoryTemplates_int = null;
        } else {
          _tmpDidLoadInventoryTemplates_int = _cursor.getInt(_cursorIndexOfDidLoadInventoryTemplates);
        }
        final Boolean _tmpDidLoadInventoryTemplates = _tmpDidLoadInventoryTemplates_int == null ? null : _tmpDidLoadInventoryTemplates_int != 0;
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Store();
        _item.setDidLoadInventoryTemplates(_tmpDidLoadInventoryTemplates);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Store getUpdatedLatestStore(final String storeNumber) {
    final String _sql = "SELECT * FROM Store WHERE storeNumber = ? ORDER BY updatedDateLong DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDidLoadInventoryTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "didLoadInventoryTemplates");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final Store _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmpDidLoadInventoryTemplates_int;
        if (_cursor.isNull(_cursorIndexOfDidLoadInventoryTemplates)) {
          _tmpDidLoadInventoryTemplates_int = null;
        } else {
          _tmpDidLoadInventoryTemplates_int = _cursor.getInt(_cursorIndexOfDidLoadInventoryTemplates);
        }
        final Boolean _tmpDidLoadInventoryTemplates = _tmpDidLoadInventoryTemplates_int == null ? null : _tmpDidLoadInventoryTemplates_int != 0;
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _result = new Store();
        _result.setDidLoadInventoryTemplates(_tmpDidLoadInventoryTemplates);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Store> fetchUnsyncStore(final int notSynced) {
    final String _sql = "SELECT * FROM Store WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDidLoadInventoryTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "didLoadInventoryTemplates");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Store _item;
        final Integer _tmpDidLoadInventoryTemplates_int;
        if (_cursor.isNull(_cursorIndexOfDidLoadInventoryTemplates)) {
          _tmpDidLoadInventoryTemplates_int = null;
        } else {
          _tmpDidLoadInventoryTemplates_int = _cursor.getInt(_cursorIndexOfDidLoadInventoryTemplates);
        }
        final Boolean _tmpDidLoadInventoryTemplates = _tmpDidLoadInventoryTemplates_int == null ? null : _tmpDidLoadInventoryTemplates_int != 0;
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Store();
        _item.setDidLoadInventoryTemplates(_tmpDidLoadInventoryTemplates);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStoreSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoreSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStoreSync.release(_stmt);
    }
  }

  @Override
  public void saveSettings(final List<SettingsEntity> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettingsEntity.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSetting(final SettingsEntity setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettingsEntity.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SettingsEntity> fetchSettingsByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM settings WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<SettingsEntity> _result = new ArrayList<SettingsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SettingsEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new SettingsEntity();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SettingsEntity fetchSettingByKey(final String key) {
    final String _sql = "SELECT * FROM settings WHERE `key` = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final SettingsEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _result = new SettingsEntity();
        _result.setKey(_tmpKey);
        _result.setName(_tmpName);
        _result.setValue(_tmpValue);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SettingsEntity> fetchUnsyncedSettings(final int notSynced) {
    final String _sql = "SELECT * FROM settings WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<SettingsEntity> _result = new ArrayList<SettingsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SettingsEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new SettingsEntity();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSettingSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettingSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSettingSync.release(_stmt);
    }
  }

  @Override
  public void saveStatuses(final List<Status> statuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatus.insert(statuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Status> fetchStatusesByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM statuses WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Status> _result = new ArrayList<Status>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Status _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpStatusDescription;
        if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
          _tmpStatusDescription = null;
        } else {
          _tmpStatusDescription = _cursor.getString(_cursorIndexOfStatusDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Status();
        _item.setKey(_tmpKey);
        _item.setStatusDescription(_tmpStatusDescription);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Status> fetchUnsyncedStatuses(final int notSynced) {
    final String _sql = "SELECT * FROM statuses WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Status> _result = new ArrayList<Status>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Status _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpStatusDescription;
        if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
          _tmpStatusDescription = null;
        } else {
          _tmpStatusDescription = _cursor.getString(_cursorIndexOfStatusDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Status();
        _item.setKey(_tmpKey);
        _item.setStatusDescription(_tmpStatusDescription);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatusSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatusSync.release(_stmt);
    }
  }

  @Override
  public void storeUsers(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<User> fetchUsersByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM User WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new User(_tmpKey, _tmpName);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> fetchUnsyncedUsers(final int notSynced) {
    final String _sql = "SELECT * FROM User WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new User(_tmpKey, _tmpName);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUserSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserSync.release(_stmt);
    }
  }

  @Override
  public void saveSteps(final List<Step> steps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStep.insert(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Step> fetchStepsByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Step WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfStartingUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "startingUsername");
      final int _cursorIndexOfEndingUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "endingUsername");
      final int _cursorIndexOfStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stepKey");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
      final int _cursorIndexOfStartDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateString");
      final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateString");
      final int _cursorIndexOfStartDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateLong");
      final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateLong");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Step> _result = new ArrayList<Step>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Step _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpStartingUsername;
        if (_cursor.isNull(_cursorIndexOfStartingUsername)) {
          _tmpStartingUsername = null;
        } else {
          _tmpStartingUsername = _cursor.getString(_cursorIndexOfStartingUsername);
        }
        final String _tmpEndingUsername;
        if (_cursor.isNull(_cursorIndexOfEndingUsername)) {
          _tmpEndingUsername = null;
        } else {
          _tmpEndingUsername = _cursor.getString(_cursorIndexOfEndingUsername);
        }
        final String _tmpStepKey;
        if (_cursor.isNull(_cursorIndexOfStepKey)) {
          _tmpStepKey = null;
        } else {
          _tmpStepKey = _cursor.getString(_cursorIndexOfStepKey);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpStartDateString;
        if (_cursor.isNull(_cursorIndexOfStartDateString)) {
          _tmpStartDateString = null;
        } else {
          _tmpStartDateString = _cursor.getString(_cursorIndexOfStartDateString);
        }
        final String _tmpEndDateString;
        if (_cursor.isNull(_cursorIndexOfEndDateString)) {
          _tmpEndDateString = null;
        } else {
          _tmpEndDateString = _cursor.getString(_cursorIndexOfEndDateString);
        }
        final Long _tmpStartDateLong;
        if (_cursor.isNull(_cursorIndexOfStartDateLong)) {
          _tmpStartDateLong = null;
        } else {
          _tmpStartDateLong = _cursor.getLong(_cursorIndexOfStartDateLong);
        }
        final Long _tmpEndDateLong;
        if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
          _tmpEndDateLong = null;
        } else {
          _tmpEndDateLong = _cursor.getLong(_cursorIndexOfEndDateLong);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Step();
        _item.setKey(_tmpKey);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setStartingUsername(_tmpStartingUsername);
        _item.setEndingUsername(_tmpEndingUsername);
        _item.setStepKey(_tmpStepKey);
        _item.setActiveDate(_tmpActiveDate);
        _item.setStartDateString(_tmpStartDateString);
        _item.setEndDateString(_tmpEndDateString);
        _item.setStartDateLong(_tmpStartDateLong);
        _item.setEndDateLong(_tmpEndDateLong);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Step> fetchUnsyncedSteps(final int notSynced) {
    final String _sql = "SELECT * FROM Step WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfStartingUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "startingUsername");
      final int _cursorIndexOfEndingUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "endingUsername");
      final int _cursorIndexOfStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stepKey");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
      final int _cursorIndexOfStartDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateString");
      final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateString");
      final int _cursorIndexOfStartDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateLong");
      final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateLong");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<Step> _result = new ArrayList<Step>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Step _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpStartingUsername;
        if (_cursor.isNull(_cursorIndexOfStartingUsername)) {
          _tmpStartingUsername = null;
        } else {
          _tmpStartingUsername = _cursor.getString(_cursorIndexOfStartingUsername);
        }
        final String _tmpEndingUsername;
        if (_cursor.isNull(_cursorIndexOfEndingUsername)) {
          _tmpEndingUsername = null;
        } else {
          _tmpEndingUsername = _cursor.getString(_cursorIndexOfEndingUsername);
        }
        final String _tmpStepKey;
        if (_cursor.isNull(_cursorIndexOfStepKey)) {
          _tmpStepKey = null;
        } else {
          _tmpStepKey = _cursor.getString(_cursorIndexOfStepKey);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpStartDateString;
        if (_cursor.isNull(_cursorIndexOfStartDateString)) {
          _tmpStartDateString = null;
        } else {
          _tmpStartDateString = _cursor.getString(_cursorIndexOfStartDateString);
        }
        final String _tmpEndDateString;
        if (_cursor.isNull(_cursorIndexOfEndDateString)) {
          _tmpEndDateString = null;
        } else {
          _tmpEndDateString = _cursor.getString(_cursorIndexOfEndDateString);
        }
        final Long _tmpStartDateLong;
        if (_cursor.isNull(_cursorIndexOfStartDateLong)) {
          _tmpStartDateLong = null;
        } else {
          _tmpStartDateLong = _cursor.getLong(_cursorIndexOfStartDateLong);
        }
        final Long _tmpEndDateLong;
        if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
          _tmpEndDateLong = null;
        } else {
          _tmpEndDateLong = _cursor.getLong(_cursorIndexOfEndDateLong);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new Step();
        _item.setKey(_tmpKey);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setStartingUsername(_tmpStartingUsername);
        _item.setEndingUsername(_tmpEndingUsername);
        _item.setStepKey(_tmpStepKey);
        _item.setActiveDate(_tmpActiveDate);
        _item.setStartDateString(_tmpStartDateString);
        _item.setEndDateString(_tmpEndDateString);
        _item.setStartDateLong(_tmpStartDateLong);
        _item.setEndDateLong(_tmpEndDateLong);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStepSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStepSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStepSync.release(_stmt);
    }
  }

  @Override
  public List<StoreHours> fetchUnsyncedStoreHours(final int notSynced) {
    final String _sql = "SELECT * FROM StoreHours WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNumber");
      final int _cursorIndexOfOpeningHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHour");
      final int _cursorIndexOfClosingHour = CursorUtil.getColumnIndexOrThrow(_cursor, "closingHour");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<StoreHours> _result = new ArrayList<StoreHours>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreHours _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Integer _tmpDayNumber;
        if (_cursor.isNull(_cursorIndexOfDayNumber)) {
          _tmpDayNumber = null;
        } else {
          _tmpDayNumber = _cursor.getInt(_cursorIndexOfDayNumber);
        }
        final String _tmpOpeningHour;
        if (_cursor.isNull(_cursorIndexOfOpeningHour)) {
          _tmpOpeningHour = null;
        } else {
          _tmpOpeningHour = _cursor.getString(_cursorIndexOfOpeningHour);
        }
        final String _tmpClosingHour;
        if (_cursor.isNull(_cursorIndexOfClosingHour)) {
          _tmpClosingHour = null;
        } else {
          _tmpClosingHour = _cursor.getString(_cursorIndexOfClosingHour);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new StoreHours();
        _item.setKey(_tmpKey);
        _item.setDayNumber(_tmpDayNumber);
        _item.setOpeningHour(_tmpOpeningHour);
        _item.setClosingHour(_tmpClosingHour);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStoreHoursSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoreHoursSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStoreHoursSync.release(_stmt);
    }
  }

  @Override
  public void storeProducts(final List<ProductEntity> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductEntity> fetchProductsByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM products WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIsPrintingDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintingDisabled");
      final int _cursorIndexOfPrintingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "printingTitle");
      final int _cursorIndexOfPrintingSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "printingSubtitle");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpItemKey;
        if (_cursor.isNull(_cursorIndexOfItemKey)) {
          _tmpItemKey = null;
        } else {
          _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        }
        final Integer _tmpEnabled_int;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled_int = null;
        } else {
          _tmpEnabled_int = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmpEnabled = _tmpEnabled_int == null ? null : _tmpEnabled_int != 0;
        final Integer _tmpIsPrintingDisabled_int;
        if (_cursor.isNull(_cursorIndexOfIsPrintingDisabled)) {
          _tmpIsPrintingDisabled_int = null;
        } else {
          _tmpIsPrintingDisabled_int = _cursor.getInt(_cursorIndexOfIsPrintingDisabled);
        }
        final Boolean _tmpIsPrintingDisabled = _tmpIsPrintingDisabled_int == null ? null : _tmpIsPrintingDisabled_int != 0;
        final String _tmpPrintingTitle;
        if (_cursor.isNull(_cursorIndexOfPrintingTitle)) {
          _tmpPrintingTitle = null;
        } else {
          _tmpPrintingTitle = _cursor.getString(_cursorIndexOfPrintingTitle);
        }
        final String _tmpPrintingSubtitle;
        if (_cursor.isNull(_cursorIndexOfPrintingSubtitle)) {
          _tmpPrintingSubtitle = null;
        } else {
          _tmpPrintingSubtitle = _cursor.getString(_cursorIndexOfPrintingSubtitle);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new ProductEntity();
        _item.setKey(_tmpKey);
        _item.setItemKey(_tmpItemKey);
        _item.setEnabled(_tmpEnabled);
        _item.setPrintingDisabled(_tmpIsPrintingDisabled);
        _item.setPrintingTitle(_tmpPrintingTitle);
        _item.setPrintingSubtitle(_tmpPrintingSubtitle);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductEntity> fetchUnsyncedProduct(final int notSynced) {
    final String _sql = "SELECT * FROM products WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfIsPrintingDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintingDisabled");
      final int _cursorIndexOfPrintingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "printingTitle");
      final int _cursorIndexOfPrintingSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "printingSubtitle");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpItemKey;
        if (_cursor.isNull(_cursorIndexOfItemKey)) {
          _tmpItemKey = null;
        } else {
          _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        }
        final Integer _tmpEnabled_int;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled_int = null;
        } else {
          _tmpEnabled_int = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmpEnabled = _tmpEnabled_int == null ? null : _tmpEnabled_int != 0;
        final Integer _tmpIsPrintingDisabled_int;
        if (_cursor.isNull(_cursorIndexOfIsPrintingDisabled)) {
          _tmpIsPrintingDisabled_int = null;
        } else {
          _tmpIsPrintingDisabled_int = _cursor.getInt(_cursorIndexOfIsPrintingDisabled);
        }
        final Boolean _tmpIsPrintingDisabled = _tmpIsPrintingDisabled_int == null ? null : _tmpIsPrintingDisabled_int != 0;
        final String _tmpPrintingTitle;
        if (_cursor.isNull(_cursorIndexOfPrintingTitle)) {
          _tmpPrintingTitle = null;
        } else {
          _tmpPrintingTitle = _cursor.getString(_cursorIndexOfPrintingTitle);
        }
        final String _tmpPrintingSubtitle;
        if (_cursor.isNull(_cursorIndexOfPrintingSubtitle)) {
          _tmpPrintingSubtitle = null;
        } else {
          _tmpPrintingSubtitle = _cursor.getString(_cursorIndexOfPrintingSubtitle);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new ProductEntity();
        _item.setKey(_tmpKey);
        _item.setItemKey(_tmpItemKey);
        _item.setEnabled(_tmpEnabled);
        _item.setPrintingDisabled(_tmpIsPrintingDisabled);
        _item.setPrintingTitle(_tmpPrintingTitle);
        _item.setPrintingSubtitle(_tmpPrintingSubtitle);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateProductSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateProductSync.release(_stmt);
    }
  }

  @Override
  public void storePrintingDates(final List<PrintingDates> printingDates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintingDates.insert(printingDates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrintingDates> fetchPrintingDatesByKey(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PrintingDates WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfHowToCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "how_to_custom_text");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<PrintingDates> _result = new ArrayList<PrintingDates>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrintingDates _item;
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpHowToCustomText;
        if (_cursor.isNull(_cursorIndexOfHowToCustomText)) {
          _tmpHowToCustomText = null;
        } else {
          _tmpHowToCustomText = _cursor.getString(_cursorIndexOfHowToCustomText);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new PrintingDates();
        _item.setActivity(_tmpActivity);
        _item.setHowToCustomText(_tmpHowToCustomText);
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintingDates> fetchUnsyncedPrintingDates(final int notSynced) {
    final String _sql = "SELECT * FROM PrintingDates WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfHowToCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "how_to_custom_text");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<PrintingDates> _result = new ArrayList<PrintingDates>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrintingDates _item;
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpHowToCustomText;
        if (_cursor.isNull(_cursorIndexOfHowToCustomText)) {
          _tmpHowToCustomText = null;
        } else {
          _tmpHowToCustomText = _cursor.getString(_cursorIndexOfHowToCustomText);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new PrintingDates();
        _item.setActivity(_tmpActivity);
        _item.setHowToCustomText(_tmpHowToCustomText);
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePrintingDatesSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrintingDatesSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePrintingDatesSync.release(_stmt);
    }
  }

  @Override
  public void saveBakingRetardingItems(final List<BakingRetardingItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBakingRetardingItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BakingRetardingItem> fetchBakingRetardingItems(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BakingRetardingItem WHERE `key` IN (");
    final int _inputSize0 = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize0);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryKey");
      final int _cursorIndexOfQuantityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityValue");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<BakingRetardingItem> _result = new ArrayList<BakingRetardingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BakingRetardingItem _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Integer _tmpQuantityValue;
        if (_cursor.isNull(_cursorIndexOfQuantityValue)) {
          _tmpQuantityValue = null;
        } else {
          _tmpQuantityValue = _cursor.getInt(_cursorIndexOfQuantityValue);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new BakingRetardingItem();
        _item.setKey(_tmpKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setQuantityValue(_tmpQuantityValue);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setUserKey(_tmpUserKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void storeBreadCount(final List<BreadCount> breadCounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBreadCount.insert(breadCounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BreadCount> fetchBreadCountByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BreadCount WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfIndividualBreads = CursorUtil.getColumnIndexOrThrow(_cursor, "individualBreads");
      final int _cursorIndexOfPans = CursorUtil.getColumnIndexOrThrow(_cursor, "pans");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activeDate");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBakingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bakingKey");
      final int _cursorIndexOfRetarderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "retarderKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<BreadCount> _result = new ArrayList<BreadCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BreadCount _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final Integer _tmpIndividualBreads;
        if (_cursor.isNull(_cursorIndexOfIndividualBreads)) {
          _tmpIndividualBreads = null;
        } else {
          _tmpIndividualBreads = _cursor.getInt(_cursorIndexOfIndividualBreads);
        }
        final Integer _tmpPans;
        if (_cursor.isNull(_cursorIndexOfPans)) {
          _tmpPans = null;
        } else {
          _tmpPans = _cursor.getInt(_cursorIndexOfPans);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpProductKey;
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final String _tmpBakingKey;
        if (_cursor.isNull(_cursorIndexOfBakingKey)) {
          _tmpBakingKey = null;
        } else {
          _tmpBakingKey = _cursor.getString(_cursorIndexOfBakingKey);
        }
        final String _tmpRetarderKey;
        if (_cursor.isNull(_cursorIndexOfRetarderKey)) {
          _tmpRetarderKey = null;
        } else {
          _tmpRetarderKey = _cursor.getString(_cursorIndexOfRetarderKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new BreadCount();
        _item.setKey(_tmpKey);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setIndividualBreads(_tmpIndividualBreads);
        _item.setPans(_tmpPans);
        _item.setActiveDate(_tmpActiveDate);
        _item.setProductKey(_tmpProductKey);
        _item.setTotal(_tmpTotal);
        _item.setBakingKey(_tmpBakingKey);
        _item.setRetarderKey(_tmpRetarderKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateBreadCountSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBreadCountSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBreadCountSync.release(_stmt);
    }
  }

  @Override
  public void storeInventoryFiles(final List<InventoryFile> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InventoryFile> fetchInventoryByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM InventoryFile WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfIsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoaded");
      final int _cursorIndexOfCreationgDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "creationgDateLong");
      final int _cursorIndexOfDeadlineDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDateLong");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<InventoryFile> _result = new ArrayList<InventoryFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryFile _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTemplateKey;
        if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
          _tmpTemplateKey = null;
        } else {
          _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final Integer _tmpIsLoaded_int;
        if (_cursor.isNull(_cursorIndexOfIsLoaded)) {
          _tmpIsLoaded_int = null;
        } else {
          _tmpIsLoaded_int = _cursor.getInt(_cursorIndexOfIsLoaded);
        }
        final Boolean _tmpIsLoaded = _tmpIsLoaded_int == null ? null : _tmpIsLoaded_int != 0;
        final Long _tmpCreationgDateLong;
        if (_cursor.isNull(_cursorIndexOfCreationgDateLong)) {
          _tmpCreationgDateLong = null;
        } else {
          _tmpCreationgDateLong = _cursor.getLong(_cursorIndexOfCreationgDateLong);
        }
        final Long _tmpDeadlineDateLong;
        if (_cursor.isNull(_cursorIndexOfDeadlineDateLong)) {
          _tmpDeadlineDateLong = null;
        } else {
          _tmpDeadlineDateLong = _cursor.getLong(_cursorIndexOfDeadlineDateLong);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new InventoryFile();
        _item.setKey(_tmpKey);
        _item.setTemplateKey(_tmpTemplateKey);
        _item.setRawJson(_tmpRawJson);
        _item.setLoaded(_tmpIsLoaded);
        _item.setCreationgDateLong(_tmpCreationgDateLong);
        _item.setDeadlineDateLong(_tmpDeadlineDateLong);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryFile> fetchUnsyncedInventoryFiles(final int notSynced) {
    final String _sql = "SELECT * FROM InventoryFile WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfIsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoaded");
      final int _cursorIndexOfCreationgDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "creationgDateLong");
      final int _cursorIndexOfDeadlineDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineDateLong");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<InventoryFile> _result = new ArrayList<InventoryFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryFile _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTemplateKey;
        if (_cursor.isNull(_cursorIndexOfTemplateKey)) {
          _tmpTemplateKey = null;
        } else {
          _tmpTemplateKey = _cursor.getString(_cursorIndexOfTemplateKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final Integer _tmpIsLoaded_int;
        if (_cursor.isNull(_cursorIndexOfIsLoaded)) {
          _tmpIsLoaded_int = null;
        } else {
          _tmpIsLoaded_int = _cursor.getInt(_cursorIndexOfIsLoaded);
        }
        final Boolean _tmpIsLoaded = _tmpIsLoaded_int == null ? null : _tmpIsLoaded_int != 0;
        final Long _tmpCreationgDateLong;
        if (_cursor.isNull(_cursorIndexOfCreationgDateLong)) {
          _tmpCreationgDateLong = null;
        } else {
          _tmpCreationgDateLong = _cursor.getLong(_cursorIndexOfCreationgDateLong);
        }
        final Long _tmpDeadlineDateLong;
        if (_cursor.isNull(_cursorIndexOfDeadlineDateLong)) {
          _tmpDeadlineDateLong = null;
        } else {
          _tmpDeadlineDateLong = _cursor.getLong(_cursorIndexOfDeadlineDateLong);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new InventoryFile();
        _item.setKey(_tmpKey);
        _item.setTemplateKey(_tmpTemplateKey);
        _item.setRawJson(_tmpRawJson);
        _item.setLoaded(_tmpIsLoaded);
        _item.setCreationgDateLong(_tmpCreationgDateLong);
        _item.setDeadlineDateLong(_tmpDeadlineDateLong);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateInventoryFileSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryFileSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInventoryFileSync.release(_stmt);
    }
  }

  @Override
  public void insertAndUpdateCustomLabel(final CustomLabelTemplate template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelTemplate.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndUpdateCustomLabels(final List<CustomLabelTemplate> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelTemplate.insert(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomLabelTemplate>> getAllCustomLabels(final String storeNumber, final int version) {
    final String _sql = "SELECT * FROM CustomLabelTemplate WHERE storeNumber = ? AND version = ? AND (removed IS NULL OR removed = 0)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, version);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomLabelTemplate"}, false, new Callable<List<CustomLabelTemplate>>() {
      @Override
      public List<CustomLabelTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final List<CustomLabelTemplate> _result = new ArrayList<CustomLabelTemplate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomLabelTemplate _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpRemoved_int;
            if (_cursor.isNull(_cursorIndexOfRemoved)) {
              _tmpRemoved_int = null;
            } else {
              _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
            }
            final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _item = new CustomLabelTemplate();
            _item.setKey(_tmpKey);
            _item.setName(_tmpName);
            _item.setRemoved(_tmpRemoved);
            _item.setVersion(_tmpVersion);
            _item.setJson(_tmpJson);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteCustomLabel(final String name, final String storeNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomLabel.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    if (storeNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCustomLabel.release(_stmt);
    }
  }

  @Override
  public int checkCustomLabelNameAlreadyUsed(final String name, final String storeNumber) {
    final String _sql = "SELECT COUNT(*) FROM CustomLabelTemplate WHERE name = ? AND storeNumber = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomLabelTemplate> fetchCustomLabelTemplateByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CustomLabelTemplate WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<CustomLabelTemplate> _result = new ArrayList<CustomLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomLabelTemplate _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpRemoved_int;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmpRemoved_int = null;
        } else {
          _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
        }
        final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new CustomLabelTemplate();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setRemoved(_tmpRemoved);
        _item.setVersion(_tmpVersion);
        _item.setJson(_tmpJson);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomLabelTemplate> fetchUnsyncedCustomLabelTemplate(final int notSynced) {
    final String _sql = "SELECT * FROM CustomLabelTemplate WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<CustomLabelTemplate> _result = new ArrayList<CustomLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomLabelTemplate _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpRemoved_int;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmpRemoved_int = null;
        } else {
          _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
        }
        final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new CustomLabelTemplate();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setRemoved(_tmpRemoved);
        _item.setVersion(_tmpVersion);
        _item.setJson(_tmpJson);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCustomLabelTemplateSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomLabelTemplateSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCustomLabelTemplateSync.release(_stmt);
    }
  }

  @Override
  public void insertCustomList(final CustomLabelList list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCustomLists(final List<CustomLabelList> lists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelList.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomLabelList>> getAllCustomLists(final String storeNumber) {
    final String _sql = "SELECT * FROM CustomLabelList WHERE storeNumber = ? AND (removed IS NULL OR removed = 0)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomLabelList"}, false, new Callable<List<CustomLabelList>>() {
      @Override
      public List<CustomLabelList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final List<CustomLabelList> _result = new ArrayList<CustomLabelList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomLabelList _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpRemoved_int;
            if (_cursor.isNull(_cursorIndexOfRemoved)) {
              _tmpRemoved_int = null;
            } else {
              _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
            }
            final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _item = new CustomLabelList();
            _item.setKey(_tmpKey);
            _item.setName(_tmpName);
            _item.setRemoved(_tmpRemoved);
            _item.setValue(_tmpValue);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteCustomList(final String name, final String storeNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomList.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    if (storeNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCustomList.release(_stmt);
    }
  }

  @Override
  public List<CustomLabelList> fetchCustomLabelListByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CustomLabelList WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<CustomLabelList> _result = new ArrayList<CustomLabelList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomLabelList _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpRemoved_int;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmpRemoved_int = null;
        } else {
          _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
        }
        final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new CustomLabelList();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setRemoved(_tmpRemoved);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomLabelList> fetchUnsyncedLabelEntity(final int notSynced) {
    final String _sql = "SELECT * FROM CustomLabelList WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<CustomLabelList> _result = new ArrayList<CustomLabelList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomLabelList _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpRemoved_int;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmpRemoved_int = null;
        } else {
          _tmpRemoved_int = _cursor.getInt(_cursorIndexOfRemoved);
        }
        final Boolean _tmpRemoved = _tmpRemoved_int == null ? null : _tmpRemoved_int != 0;
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new CustomLabelList();
        _item.setKey(_tmpKey);
        _item.setName(_tmpName);
        _item.setRemoved(_tmpRemoved);
        _item.setValue(_tmpValue);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLabelEntitySync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLabelEntitySync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLabelEntitySync.release(_stmt);
    }
  }

  @Override
  public void insertAndUpdateCustomLabelSize(final CustomLabelSize size) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelSize.insert(size);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomLabelSize>> getAllCustomLabelSizes(final String storeNumber) {
    final String _sql = "SELECT * FROM CustomLabelSize WHERE storeNumber = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomLabelSize"}, false, new Callable<List<CustomLabelSize>>() {
      @Override
      public List<CustomLabelSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final List<CustomLabelSize> _result = new ArrayList<CustomLabelSize>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomLabelSize _item;
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _item = new CustomLabelSize();
            _item.setWidth(_tmpWidth);
            _item.setHeight(_tmpHeight);
            _item.setUnit(_tmpUnit);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAndUpdateCustomLabelPrintReport(final CustomLabelPrintReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomLabelPrintReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CustomLabelPrintReport fetchCustomLabelPrintReportByKey(final String key) {
    final String _sql = "SELECT * FROM CustomLabelPrintReport WHERE `key` = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final CustomLabelPrintReport _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _result = new CustomLabelPrintReport();
        _result.setKey(_tmpKey);
        _result.setTemplateName(_tmpTemplateName);
        _result.setType(_tmpType);
        _result.setUser(_tmpUser);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomLabelPrintReport> fetchUnsyncedCustomLabelPrintReport(final int notSynced) {
    final String _sql = "SELECT * FROM CustomLabelPrintReport WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notSynced);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<CustomLabelPrintReport> _result = new ArrayList<CustomLabelPrintReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomLabelPrintReport _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new CustomLabelPrintReport();
        _item.setKey(_tmpKey);
        _item.setTemplateName(_tmpTemplateName);
        _item.setType(_tmpType);
        _item.setUser(_tmpUser);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCustomLabelPrintReportSync(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomLabelPrintReportSync.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex++;
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCustomLabelPrintReportSync.release(_stmt);
    }
  }

  @Override
  public void insertPreppingThawingItems(final List<PreppingThawingItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingThawingItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingThawingItem> getPreppingItemsByKeys() {
    final String _sql = "SELECT * FROM PreppingThawingItem";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPreppingThawingSchedules(final List<PreppingThawingSchedule> schedules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingThawingSchedule.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingThawingSchedule> fetchPreppingThawingSchedulesByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingSchedule WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
      final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
      final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<PreppingThawingSchedule> _result = new ArrayList<PreppingThawingSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingSchedule _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRevisionKey;
        if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
          _tmpRevisionKey = null;
        } else {
          _tmpRevisionKey = _cursor.getString(_cursorIndexOfRevisionKey);
        }
        final String _tmpScheduledStartDate;
        if (_cursor.isNull(_cursorIndexOfScheduledStartDate)) {
          _tmpScheduledStartDate = null;
        } else {
          _tmpScheduledStartDate = _cursor.getString(_cursorIndexOfScheduledStartDate);
        }
        final String _tmpEndTimeString;
        if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
          _tmpEndTimeString = null;
        } else {
          _tmpEndTimeString = _cursor.getString(_cursorIndexOfEndTimeString);
        }
        final Long _tmpEndTimeLong;
        if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
          _tmpEndTimeLong = null;
        } else {
          _tmpEndTimeLong = _cursor.getLong(_cursorIndexOfEndTimeLong);
        }
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item = new PreppingThawingSchedule();
        _item.setKey(_tmpKey);
        _item.setRevisionKey(_tmpRevisionKey);
        _item.setScheduledStartDate(_tmpScheduledStartDate);
        _item.setEndTimeString(_tmpEndTimeString);
        _item.setEndTimeLong(_tmpEndTimeLong);
        _item.setDay(_tmpDay);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveUnscheduledInStorage(final List<UnscheduledPrepping> unscheduled) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnscheduledPrepping.insert(unscheduled);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UnscheduledPrepping> getUnscheduledPreppingsByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM unscheduled_prepping WHERE revision_id IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_time");
      final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
      final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeString");
      final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
      final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateString");
      final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateLong");
      final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndexOrThrow(_cursor, "epochDate");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "store_number");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "need_sync");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final List<UnscheduledPrepping> _result = new ArrayList<UnscheduledPrepping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnscheduledPrepping _item;
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        final String _tmpDateString;
        if (_cursor.isNull(_cursorIndexOfDateString)) {
          _tmpDateString = null;
        } else {
          _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpEndTimeString;
        if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
          _tmpEndTimeString = null;
        } else {
          _tmpEndTimeString = _cursor.getString(_cursorIndexOfEndTimeString);
        }
        final Long _tmpEndTimeLong;
        if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
          _tmpEndTimeLong = null;
        } else {
          _tmpEndTimeLong = _cursor.getLong(_cursorIndexOfEndTimeLong);
        }
        final String _tmpStartTimeString;
        if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
          _tmpStartTimeString = null;
        } else {
          _tmpStartTimeString = _cursor.getString(_cursorIndexOfStartTimeString);
        }
        final Long _tmpStartTimeLong;
        if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
          _tmpStartTimeLong = null;
        } else {
          _tmpStartTimeLong = _cursor.getLong(_cursorIndexOfStartTimeLong);
        }
        final String _tmpEndDateString;
        if (_cursor.isNull(_cursorIndexOfEndDateString)) {
          _tmpEndDateString = null;
        } else {
          _tmpEndDateString = _cursor.getString(_cursorIndexOfEndDateString);
        }
        final Long _tmpEndDateLong;
        if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
          _tmpEndDateLong = null;
        } else {
          _tmpEndDateLong = _cursor.getLong(_cursorIndexOfEndDateLong);
        }
        final double _tmpEpochDate;
        _tmpEpochDate = _cursor.getDouble(_cursorIndexOfEpochDate);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpRevisionKey;
        if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
          _tmpRevisionKey = null;
        } else {
          _tmpRevisionKey = _cursor.getString(_cursorIndexOfRevisionKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new UnscheduledPrepping();
        _item.setActivity(_tmpActivity);
        _item.setDateString(_tmpDateString);
        _item.setDate(_tmpDate);
        _item.setEndTimeString(_tmpEndTimeString);
        _item.setEndTimeLong(_tmpEndTimeLong);
        _item.setStartTimeString(_tmpStartTimeString);
        _item.setStartTimeLong(_tmpStartTimeLong);
        _item.setEndDateString(_tmpEndDateString);
        _item.setEndDateLong(_tmpEndDateLong);
        _item.setEpochDate(_tmpEpochDate);
        _item.setKey(_tmpKey);
        _item.setTime(_tmpTime);
        _item.setType(_tmpType);
        _item.setQuantity(_tmpQuantity);
        _item.setRevisionKey(_tmpRevisionKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveRevisions(final List<PreppingSettingsRevision> revisions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingSettingsRevision.insert(revisions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingSettingsRevision> fetchPreppingSettingsRevisions(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PreppingSettingsRevision getLatestPreppingSettingsRevision(final String storeNumber) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE storeNumber = ? ORDER BY createdAt DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final PreppingSettingsRevision _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _result = new PreppingSettingsRevision();
        _result.setKey(_tmpKey);
        _result.setRawJson(_tmpRawJson);
        _result.setEtag(_tmpEtag);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPreppingCalculationInfos(final List<PreppingCalculationInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingCalculationInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingCalculationInfo> fetchPreppingCalculationInfoByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingCalculationInfo WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<PreppingCalculationInfo> _result = new ArrayList<PreppingCalculationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingCalculationInfo _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item = new PreppingCalculationInfo();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveBakingRetardingSchedules(final List<BakingRetardingSchedule> schedules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBakingRetardingSchedule.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BakingRetardingSchedule> fetchBakingRetardingSchedulesByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BakingRetardingSchedule WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfStoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storeKey");
      final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfPredictedCountsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "predictedCountsJson");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTypeRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "typeRawValue");
      final int _cursorIndexOfStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "statusKey");
      final int _cursorIndexOfBakingOvenKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bakingOvenKey");
      final int _cursorIndexOfIsFromRetarder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromRetarder");
      final int _cursorIndexOfCreatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateString");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<BakingRetardingSchedule> _result = new ArrayList<BakingRetardingSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BakingRetardingSchedule _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpStoreKey;
        if (_cursor.isNull(_cursorIndexOfStoreKey)) {
          _tmpStoreKey = null;
        } else {
          _tmpStoreKey = _cursor.getString(_cursorIndexOfStoreKey);
        }
        final String _tmpRevisionKey;
        if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
          _tmpRevisionKey = null;
        } else {
          _tmpRevisionKey = _cursor.getString(_cursorIndexOfRevisionKey);
        }
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final String _tmpScheduledStartDate;
        if (_cursor.isNull(_cursorIndexOfScheduledStartDate)) {
          _tmpScheduledStartDate = null;
        } else {
          _tmpScheduledStartDate = _cursor.getString(_cursorIndexOfScheduledStartDate);
        }
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpPredictedCountsJson;
        if (_cursor.isNull(_cursorIndexOfPredictedCountsJson)) {
          _tmpPredictedCountsJson = null;
        } else {
          _tmpPredictedCountsJson = _cursor.getString(_cursorIndexOfPredictedCountsJson);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpTypeRawValue;
        if (_cursor.isNull(_cursorIndexOfTypeRawValue)) {
          _tmpTypeRawValue = null;
        } else {
          _tmpTypeRawValue = _cursor.getString(_cursorIndexOfTypeRawValue);
        }
        final String _tmpStatusKey;
        if (_cursor.isNull(_cursorIndexOfStatusKey)) {
          _tmpStatusKey = null;
        } else {
          _tmpStatusKey = _cursor.getString(_cursorIndexOfStatusKey);
        }
        final String _tmpBakingOvenKey;
        if (_cursor.isNull(_cursorIndexOfBakingOvenKey)) {
          _tmpBakingOvenKey = null;
        } else {
          _tmpBakingOvenKey = _cursor.getString(_cursorIndexOfBakingOvenKey);
        }
        final Integer _tmpIsFromRetarder_int;
        if (_cursor.isNull(_cursorIndexOfIsFromRetarder)) {
          _tmpIsFromRetarder_int = null;
        } else {
          _tmpIsFromRetarder_int = _cursor.getInt(_cursorIndexOfIsFromRetarder);
        }
        final Boolean _tmpIsFromRetarder = _tmpIsFromRetarder_int == null ? null : _tmpIsFromRetarder_int != 0;
        final String _tmpCreatedDateString;
        if (_cursor.isNull(_cursorIndexOfCreatedDateString)) {
          _tmpCreatedDateString = null;
        } else {
          _tmpCreatedDateString = _cursor.getString(_cursorIndexOfCreatedDateString);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new BakingRetardingSchedule();
        _item.setKey(_tmpKey);
        _item.setStoreKey(_tmpStoreKey);
        _item.setRevisionKey(_tmpRevisionKey);
        _item.setGroupId(_tmpGroupId);
        _item.setScheduledStartDate(_tmpScheduledStartDate);
        _item.setDay(_tmpDay);
        _item.setPredictedCountsJson(_tmpPredictedCountsJson);
        _item.setName(_tmpName);
        _item.setTime(_tmpTime);
        _item.setTypeRawValue(_tmpTypeRawValue);
        _item.setStatusKey(_tmpStatusKey);
        _item.setBakingOvenKey(_tmpBakingOvenKey);
        _item.setFromRetarder(_tmpIsFromRetarder);
        _item.setCreatedDateString(_tmpCreatedDateString);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteBakingRetardingSchedulesBeforeDate(final String date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBakingRetardingSchedulesBeforeDate.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBakingRetardingSchedulesBeforeDate.release(_stmt);
    }
  }

  @Override
  public void storeBakingRetardingSettingsRevisions(final List<BakingRetardingSettingsRevision> revisions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBakingRetardingSettingsRevision.insert(revisions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BakingRetardingSettingsRevision> fetchBakingRevisionsByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BakingRetardingSettingsRevision WHERE `key` IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final List<BakingRetardingSettingsRevision> _result = new ArrayList<BakingRetardingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BakingRetardingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item = new BakingRetardingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setEtag(_tmpEtag);
        _item.setRawJson(_tmpRawJson);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteBakingRetardingSettingsRevisionBeforeDate(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBakingRetardingSettingsRevisionBeforeDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBakingRetardingSettingsRevisionBeforeDate.release(_stmt);
    }
  }

  @Override
  public void storeBakingCalculationInfo(final List<NewBakingCalculationInfoArray> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewBakingCalculationInfoArray.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNewBakingCalculationInfoArrayBeforeDate(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewBakingCalculationInfoArrayBeforeDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNewBakingCalculationInfoArrayBeforeDate.release(_stmt);
    }
  }

  @Override
  public void storeNewBakingArray(final List<NBakingArray> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNBakingArray.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewBakingBatchArray(final List<NBakingBatch> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNBakingBatch.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewBakingRetardingScheduleArray(final List<NBakingRetardingSchedule> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNBakingRetardingSchedule.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNBakingRetardingSchedulesBeforeDate(final String date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNBakingRetardingSchedulesBeforeDate.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNBakingRetardingSchedulesBeforeDate.release(_stmt);
    }
  }

  @Override
  public void storeNewBakingStepArrayArray(final List<NBakingSteps> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNBakingSteps.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewOvenArray(final List<NBakingOven> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNBakingOven.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewRetarderArray(final List<NRetarder> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNRetarder.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewRetarderShelfArray(final List<NRetarderShelf> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNRetarderShelf.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewRetarderShelfContentArray(final List<NRetarderShelfContent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNRetarderShelfContent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeNewRetardingArray(final List<NRetarding> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNRetarding.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeSupportedOvenArray(final List<SupportedOvenArray> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportedOvenArray.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndUpdateDeliveryOrders(final List<DeliveryOrder> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeliveryOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateDeliveryOrderStatus(final DeliveryOrderStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeliveryOrderStatus.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DeliveryOrder> getDeliveryOrderById(final String storeNumber, final String orderId) {
    final String _sql = "SELECT * FROM DeliveryOrder WHERE storeNumber = ? AND orderId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrder"}, false, new Callable<DeliveryOrder>() {
      @Override
      public DeliveryOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
          final int _cursorIndexOfPickupDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryTime");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
          final int _cursorIndexOfReceivedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimeString");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final int _cursorIndexOfCustomerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerLastName");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
          final int _cursorIndexOfHtmlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPath");
          final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "providerIcon");
          final int _cursorIndexOfOrderNotificationURL = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNotificationURL");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final DeliveryOrder _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpConfirmationNumber;
            if (_cursor.isNull(_cursorIndexOfConfirmationNumber)) {
              _tmpConfirmationNumber = null;
            } else {
              _tmpConfirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
            }
            final Long _tmpPickupDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfPickupDeliveryTime)) {
              _tmpPickupDeliveryTime = null;
            } else {
              _tmpPickupDeliveryTime = _cursor.getLong(_cursorIndexOfPickupDeliveryTime);
            }
            final Long _tmpReceivedTime;
            if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
              _tmpReceivedTime = null;
            } else {
              _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
            }
            final String _tmpReceivedTimeString;
            if (_cursor.isNull(_cursorIndexOfReceivedTimeString)) {
              _tmpReceivedTimeString = null;
            } else {
              _tmpReceivedTimeString = _cursor.getString(_cursorIndexOfReceivedTimeString);
            }
            final String _tmpShippingMethod;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmpShippingMethod = null;
            } else {
              _tmpShippingMethod = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            final String _tmpCustomerLastName;
            if (_cursor.isNull(_cursorIndexOfCustomerLastName)) {
              _tmpCustomerLastName = null;
            } else {
              _tmpCustomerLastName = _cursor.getString(_cursorIndexOfCustomerLastName);
            }
            final String _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
            }
            final String _tmpOrderNum;
            if (_cursor.isNull(_cursorIndexOfOrderNum)) {
              _tmpOrderNum = null;
            } else {
              _tmpOrderNum = _cursor.getString(_cursorIndexOfOrderNum);
            }
            final String _tmpHtmlPath;
            if (_cursor.isNull(_cursorIndexOfHtmlPath)) {
              _tmpHtmlPath = null;
            } else {
              _tmpHtmlPath = _cursor.getString(_cursorIndexOfHtmlPath);
            }
            final String _tmpPdfPath;
            if (_cursor.isNull(_cursorIndexOfPdfPath)) {
              _tmpPdfPath = null;
            } else {
              _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpProviderIcon;
            if (_cursor.isNull(_cursorIndexOfProviderIcon)) {
              _tmpProviderIcon = null;
            } else {
              _tmpProviderIcon = _cursor.getString(_cursorIndexOfProviderIcon);
            }
            final String _tmpOrderNotificationURL;
            if (_cursor.isNull(_cursorIndexOfOrderNotificationURL)) {
              _tmpOrderNotificationURL = null;
            } else {
              _tmpOrderNotificationURL = _cursor.getString(_cursorIndexOfOrderNotificationURL);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _result = new DeliveryOrder();
            _result.setOrderId(_tmpOrderId);
            _result.setConfirmationNumber(_tmpConfirmationNumber);
            _result.setPickupDeliveryTime(_tmpPickupDeliveryTime);
            _result.setReceivedTime(_tmpReceivedTime);
            _result.setReceivedTimeString(_tmpReceivedTimeString);
            _result.setShippingMethod(_tmpShippingMethod);
            _result.setCustomerFirstName(_tmpCustomerFirstName);
            _result.setCustomerLastName(_tmpCustomerLastName);
            _result.setTotalPrice(_tmpTotalPrice);
            _result.setOrderNum(_tmpOrderNum);
            _result.setHtmlPath(_tmpHtmlPath);
            _result.setPdfPath(_tmpPdfPath);
            _result.setProviderName(_tmpProviderName);
            _result.setProviderIcon(_tmpProviderIcon);
            _result.setOrderNotificationURL(_tmpOrderNotificationURL);
            _result.setStoreNumber(_tmpStoreNumber);
            _result.setUpdatedDateString(_tmpUpdatedDateString);
            _result.setSyncStatus(_tmpSyncStatus);
            _result.setCreatedDateLong(_tmpCreatedDateLong);
            _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DeliveryOrderStatus> getDeliveryOrderStatusById(final String storeNumber, final String orderId) {
    final String _sql = "SELECT * FROM DeliveryOrderStatus WHERE storeNumber = ? AND orderId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrderStatus"}, false, new Callable<DeliveryOrderStatus>() {
      @Override
      public DeliveryOrderStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfSnoozeExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeExpiryDate");
          final DeliveryOrderStatus _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEmployeeName;
            if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
              _tmpEmployeeName = null;
            } else {
              _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final Long _tmpSnoozeExpiryDate;
            if (_cursor.isNull(_cursorIndexOfSnoozeExpiryDate)) {
              _tmpSnoozeExpiryDate = null;
            } else {
              _tmpSnoozeExpiryDate = _cursor.getLong(_cursorIndexOfSnoozeExpiryDate);
            }
            _result = new DeliveryOrderStatus();
            _result.setOrderId(_tmpOrderId);
            _result.setStatus(_tmpStatus);
            _result.setEmployeeName(_tmpEmployeeName);
            _result.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.setUpdatedDateString(_tmpUpdatedDateString);
            _result.setStoreNumber(_tmpStoreNumber);
            _result.setSnoozeExpiryDate(_tmpSnoozeExpiryDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeliveryOrder>> getAllDeliveryOrders(final String storeNumber) {
    final String _sql = "SELECT * FROM DeliveryOrder WHERE storeNumber = ? ORDER BY receivedTime DESC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrder"}, false, new Callable<List<DeliveryOrder>>() {
      @Override
      public List<DeliveryOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
          final int _cursorIndexOfPickupDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryTime");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
          final int _cursorIndexOfReceivedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimeString");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final int _cursorIndexOfCustomerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerLastName");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
          final int _cursorIndexOfHtmlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPath");
          final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "providerIcon");
          final int _cursorIndexOfOrderNotificationURL = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNotificationURL");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final List<DeliveryOrder> _result = new ArrayList<DeliveryOrder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryOrder _item;
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpConfirmationNumber;
            if (_cursor.isNull(_cursorIndexOfConfirmationNumber)) {
              _tmpConfirmationNumber = null;
            } else {
              _tmpConfirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
            }
            final Long _tmpPickupDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfPickupDeliveryTime)) {
              _tmpPickupDeliveryTime = null;
            } else {
              _tmpPickupDeliveryTime = _cursor.getLong(_cursorIndexOfPickupDeliveryTime);
            }
            final Long _tmpReceivedTime;
            if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
              _tmpReceivedTime = null;
            } else {
              _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
            }
            final String _tmpReceivedTimeString;
            if (_cursor.isNull(_cursorIndexOfReceivedTimeString)) {
              _tmpReceivedTimeString = null;
            } else {
              _tmpReceivedTimeString = _cursor.getString(_cursorIndexOfReceivedTimeString);
            }
            final String _tmpShippingMethod;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmpShippingMethod = null;
            } else {
              _tmpShippingMethod = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            final String _tmpCustomerLastName;
            if (_cursor.isNull(_cursorIndexOfCustomerLastName)) {
              _tmpCustomerLastName = null;
            } else {
              _tmpCustomerLastName = _cursor.getString(_cursorIndexOfCustomerLastName);
            }
            final String _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
            }
            final String _tmpOrderNum;
            if (_cursor.isNull(_cursorIndexOfOrderNum)) {
              _tmpOrderNum = null;
            } else {
              _tmpOrderNum = _cursor.getString(_cursorIndexOfOrderNum);
            }
            final String _tmpHtmlPath;
            if (_cursor.isNull(_cursorIndexOfHtmlPath)) {
              _tmpHtmlPath = null;
            } else {
              _tmpHtmlPath = _cursor.getString(_cursorIndexOfHtmlPath);
            }
            final String _tmpPdfPath;
            if (_cursor.isNull(_cursorIndexOfPdfPath)) {
              _tmpPdfPath = null;
            } else {
              _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpProviderIcon;
            if (_cursor.isNull(_cursorIndexOfProviderIcon)) {
              _tmpProviderIcon = null;
            } else {
              _tmpProviderIcon = _cursor.getString(_cursorIndexOfProviderIcon);
            }
            final String _tmpOrderNotificationURL;
            if (_cursor.isNull(_cursorIndexOfOrderNotificationURL)) {
              _tmpOrderNotificationURL = null;
            } else {
              _tmpOrderNotificationURL = _cursor.getString(_cursorIndexOfOrderNotificationURL);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _item = new DeliveryOrder();
            _item.setOrderId(_tmpOrderId);
            _item.setConfirmationNumber(_tmpConfirmationNumber);
            _item.setPickupDeliveryTime(_tmpPickupDeliveryTime);
            _item.setReceivedTime(_tmpReceivedTime);
            _item.setReceivedTimeString(_tmpReceivedTimeString);
            _item.setShippingMethod(_tmpShippingMethod);
            _item.setCustomerFirstName(_tmpCustomerFirstName);
            _item.setCustomerLastName(_tmpCustomerLastName);
            _item.setTotalPrice(_tmpTotalPrice);
            _item.setOrderNum(_tmpOrderNum);
            _item.setHtmlPath(_tmpHtmlPath);
            _item.setPdfPath(_tmpPdfPath);
            _item.setProviderName(_tmpProviderName);
            _item.setProviderIcon(_tmpProviderIcon);
            _item.setOrderNotificationURL(_tmpOrderNotificationURL);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeliveryOrderStatus>> getDeliveryOrderStatuses(final String storeNumber) {
    final String _sql = "SELECT * FROM DeliveryOrderStatus WHERE storeNumber = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrderStatus"}, false, new Callable<List<DeliveryOrderStatus>>() {
      @Override
      public List<DeliveryOrderStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfSnoozeExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeExpiryDate");
          final List<DeliveryOrderStatus> _result = new ArrayList<DeliveryOrderStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryOrderStatus _item;
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpEmployeeName;
            if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
              _tmpEmployeeName = null;
            } else {
              _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final Long _tmpSnoozeExpiryDate;
            if (_cursor.isNull(_cursorIndexOfSnoozeExpiryDate)) {
              _tmpSnoozeExpiryDate = null;
            } else {
              _tmpSnoozeExpiryDate = _cursor.getLong(_cursorIndexOfSnoozeExpiryDate);
            }
            _item = new DeliveryOrderStatus();
            _item.setOrderId(_tmpOrderId);
            _item.setStatus(_tmpStatus);
            _item.setEmployeeName(_tmpEmployeeName);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setSnoozeExpiryDate(_tmpSnoozeExpiryDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void removeSnoozedDeliveryOrderStatus(final String storeNumber, final long currentTime, final int snoozedStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM DeliveryOrderStatus WHERE storeNumber = ? AND status = ? AND snoozeExpiryDate <= ?");
    try {
      if (storeNumber == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, storeNumber);
      }
      _stmt.bindLong(2, snoozedStatus);
      _stmt.bindLong(3, currentTime);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public LiveData<Integer> getNumberOfPendingOrders(final String storeNumber, final int pendingStatus) {
    final String _sql = "SELECT COUNT(*) FROM DeliveryOrderStatus WHERE storeNumber = ? AND status = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, pendingStatus);
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrderStatus"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DeliveryOrder> getLatestOrder(final String storeNumber) {
    final String _sql = "SELECT * FROM DeliveryOrder WHERE storeNumber = ? ORDER BY receivedTime DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"DeliveryOrder"}, false, new Callable<DeliveryOrder>() {
      @Override
      public DeliveryOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
          final int _cursorIndexOfPickupDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryTime");
          final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
          final int _cursorIndexOfReceivedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimeString");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
          final int _cursorIndexOfCustomerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerLastName");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
          final int _cursorIndexOfHtmlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPath");
          final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "providerIcon");
          final int _cursorIndexOfOrderNotificationURL = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNotificationURL");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final DeliveryOrder _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpConfirmationNumber;
            if (_cursor.isNull(_cursorIndexOfConfirmationNumber)) {
              _tmpConfirmationNumber = null;
            } else {
              _tmpConfirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
            }
            final Long _tmpPickupDeliveryTime;
            if (_cursor.isNull(_cursorIndexOfPickupDeliveryTime)) {
              _tmpPickupDeliveryTime = null;
            } else {
              _tmpPickupDeliveryTime = _cursor.getLong(_cursorIndexOfPickupDeliveryTime);
            }
            final Long _tmpReceivedTime;
            if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
              _tmpReceivedTime = null;
            } else {
              _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
            }
            final String _tmpReceivedTimeString;
            if (_cursor.isNull(_cursorIndexOfReceivedTimeString)) {
              _tmpReceivedTimeString = null;
            } else {
              _tmpReceivedTimeString = _cursor.getString(_cursorIndexOfReceivedTimeString);
            }
            final String _tmpShippingMethod;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmpShippingMethod = null;
            } else {
              _tmpShippingMethod = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final String _tmpCustomerFirstName;
            if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null;
            } else {
              _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
            }
            final String _tmpCustomerLastName;
            if (_cursor.isNull(_cursorIndexOfCustomerLastName)) {
              _tmpCustomerLastName = null;
            } else {
              _tmpCustomerLastName = _cursor.getString(_cursorIndexOfCustomerLastName);
            }
            final String _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
            }
            final String _tmpOrderNum;
            if (_cursor.isNull(_cursorIndexOfOrderNum)) {
              _tmpOrderNum = null;
            } else {
              _tmpOrderNum = _cursor.getString(_cursorIndexOfOrderNum);
            }
            final String _tmpHtmlPath;
            if (_cursor.isNull(_cursorIndexOfHtmlPath)) {
              _tmpHtmlPath = null;
            } else {
              _tmpHtmlPath = _cursor.getString(_cursorIndexOfHtmlPath);
            }
            final String _tmpPdfPath;
            if (_cursor.isNull(_cursorIndexOfPdfPath)) {
              _tmpPdfPath = null;
            } else {
              _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
            }
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final String _tmpProviderIcon;
            if (_cursor.isNull(_cursorIndexOfProviderIcon)) {
              _tmpProviderIcon = null;
            } else {
              _tmpProviderIcon = _cursor.getString(_cursorIndexOfProviderIcon);
            }
            final String _tmpOrderNotificationURL;
            if (_cursor.isNull(_cursorIndexOfOrderNotificationURL)) {
              _tmpOrderNotificationURL = null;
            } else {
              _tmpOrderNotificationURL = _cursor.getString(_cursorIndexOfOrderNotificationURL);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _result = new DeliveryOrder();
            _result.setOrderId(_tmpOrderId);
            _result.setConfirmationNumber(_tmpConfirmationNumber);
            _result.setPickupDeliveryTime(_tmpPickupDeliveryTime);
            _result.setReceivedTime(_tmpReceivedTime);
            _result.setReceivedTimeString(_tmpReceivedTimeString);
            _result.setShippingMethod(_tmpShippingMethod);
            _result.setCustomerFirstName(_tmpCustomerFirstName);
            _result.setCustomerLastName(_tmpCustomerLastName);
            _result.setTotalPrice(_tmpTotalPrice);
            _result.setOrderNum(_tmpOrderNum);
            _result.setHtmlPath(_tmpHtmlPath);
            _result.setPdfPath(_tmpPdfPath);
            _result.setProviderName(_tmpProviderName);
            _result.setProviderIcon(_tmpProviderIcon);
            _result.setOrderNotificationURL(_tmpOrderNotificationURL);
            _result.setStoreNumber(_tmpStoreNumber);
            _result.setUpdatedDateString(_tmpUpdatedDateString);
            _result.setSyncStatus(_tmpSyncStatus);
            _result.setCreatedDateLong(_tmpCreatedDateLong);
            _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DeliveryOrder getLatestOrderSync(final String storeNumber) {
    final String _sql = "SELECT * FROM DeliveryOrder WHERE storeNumber = ? ORDER BY receivedTime DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
      final int _cursorIndexOfPickupDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryTime");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfReceivedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimeString");
      final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
      final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerFirstName");
      final int _cursorIndexOfCustomerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerLastName");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
      final int _cursorIndexOfHtmlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPath");
      final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfProviderIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "providerIcon");
      final int _cursorIndexOfOrderNotificationURL = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNotificationURL");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final DeliveryOrder _result;
      if (_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpConfirmationNumber;
        if (_cursor.isNull(_cursorIndexOfConfirmationNumber)) {
          _tmpConfirmationNumber = null;
        } else {
          _tmpConfirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
        }
        final Long _tmpPickupDeliveryTime;
        if (_cursor.isNull(_cursorIndexOfPickupDeliveryTime)) {
          _tmpPickupDeliveryTime = null;
        } else {
          _tmpPickupDeliveryTime = _cursor.getLong(_cursorIndexOfPickupDeliveryTime);
        }
        final Long _tmpReceivedTime;
        if (_cursor.isNull(_cursorIndexOfReceivedTime)) {
          _tmpReceivedTime = null;
        } else {
          _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        }
        final String _tmpReceivedTimeString;
        if (_cursor.isNull(_cursorIndexOfReceivedTimeString)) {
          _tmpReceivedTimeString = null;
        } else {
          _tmpReceivedTimeString = _cursor.getString(_cursorIndexOfReceivedTimeString);
        }
        final String _tmpShippingMethod;
        if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
          _tmpShippingMethod = null;
        } else {
          _tmpShippingMethod = _cursor.getString(_cursorIndexOfShippingMethod);
        }
        final String _tmpCustomerFirstName;
        if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
          _tmpCustomerFirstName = null;
        } else {
          _tmpCustomerFirstName = _cursor.getString(_cursorIndexOfCustomerFirstName);
        }
        final String _tmpCustomerLastName;
        if (_cursor.isNull(_cursorIndexOfCustomerLastName)) {
          _tmpCustomerLastName = null;
        } else {
          _tmpCustomerLastName = _cursor.getString(_cursorIndexOfCustomerLastName);
        }
        final String _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        final String _tmpOrderNum;
        if (_cursor.isNull(_cursorIndexOfOrderNum)) {
          _tmpOrderNum = null;
        } else {
          _tmpOrderNum = _cursor.getString(_cursorIndexOfOrderNum);
        }
        final String _tmpHtmlPath;
        if (_cursor.isNull(_cursorIndexOfHtmlPath)) {
          _tmpHtmlPath = null;
        } else {
          _tmpHtmlPath = _cursor.getString(_cursorIndexOfHtmlPath);
        }
        final String _tmpPdfPath;
        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
          _tmpPdfPath = null;
        } else {
          _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
        }
        final String _tmpProviderName;
        if (_cursor.isNull(_cursorIndexOfProviderName)) {
          _tmpProviderName = null;
        } else {
          _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        }
        final String _tmpProviderIcon;
        if (_cursor.isNull(_cursorIndexOfProviderIcon)) {
          _tmpProviderIcon = null;
        } else {
          _tmpProviderIcon = _cursor.getString(_cursorIndexOfProviderIcon);
        }
        final String _tmpOrderNotificationURL;
        if (_cursor.isNull(_cursorIndexOfOrderNotificationURL)) {
          _tmpOrderNotificationURL = null;
        } else {
          _tmpOrderNotificationURL = _cursor.getString(_cursorIndexOfOrderNotificationURL);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _result = new DeliveryOrder();
        _result.setOrderId(_tmpOrderId);
        _result.setConfirmationNumber(_tmpConfirmationNumber);
        _result.setPickupDeliveryTime(_tmpPickupDeliveryTime);
        _result.setReceivedTime(_tmpReceivedTime);
        _result.setReceivedTimeString(_tmpReceivedTimeString);
        _result.setShippingMethod(_tmpShippingMethod);
        _result.setCustomerFirstName(_tmpCustomerFirstName);
        _result.setCustomerLastName(_tmpCustomerLastName);
        _result.setTotalPrice(_tmpTotalPrice);
        _result.setOrderNum(_tmpOrderNum);
        _result.setHtmlPath(_tmpHtmlPath);
        _result.setPdfPath(_tmpPdfPath);
        _result.setProviderName(_tmpProviderName);
        _result.setProviderIcon(_tmpProviderIcon);
        _result.setOrderNotificationURL(_tmpOrderNotificationURL);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
