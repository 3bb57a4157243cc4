/*
 * Stores PricingLabelTemplate objects through ObjectBox in two native collect calls: the first
 * opens the object with flag 1 and writes key, name, url and imageUrl, and the second writes the
 * other nine properties with the entity's id and flag 2, returning the stored id that put writes
 * back onto the entity. Null values are skipped by giving them property id 0, and rfidSettings
 * passes through this cursor's RfidSettingConverter.
 */
package com.bridabex.pricing.database.entities.labeling;

import com.bridabex.pricing.database.converters.RfidSettingConverter;
import com.bridabex.pricing.models.PricingRfidSetting;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingLabelTemplateCursor extends Cursor<PricingLabelTemplate> {
  /**
   * One converter per cursor, called in put only when getRfidSettings() returned a non-null value.
   */
  private final RfidSettingConverter rfidSettingConverter = new RfidSettingConverter();

  /**
   * Given to ObjectBox so it can make a cursor of this type for a transaction and a native cursor
   * handle.
   */
  static final class PricingLabelTemplateCursorFactory implements CursorFactory<PricingLabelTemplate> {
    @Override
    public Cursor<PricingLabelTemplate> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new PricingLabelTemplateCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final PricingLabelTemplateInfo.PricingLabelTemplateIdGetter ID_GETTER = PricingLabelTemplateInfo.__ID_GETTER;

  /**
   * Property ids from the PricingLabelTemplateInfo model, read once when the class loads.
   */
  private static final int __ID_key = PricingLabelTemplateInfo.key.id;
  private static final int __ID_name = PricingLabelTemplateInfo.name.id;
  private static final int __ID_url = PricingLabelTemplateInfo.url.id;
  private static final int __ID_imageUrl = PricingLabelTemplateInfo.imageUrl.id;
  private static final int __ID_labelSizeKey = PricingLabelTemplateInfo.labelSizeKey.id;
  private static final int __ID_isContinuous = PricingLabelTemplateInfo.isContinuous.id;
  private static final int __ID_isAvailableForRemotePrinting = PricingLabelTemplateInfo.isAvailableForRemotePrinting.id;
  private static final int __ID_commissionRFID = PricingLabelTemplateInfo.commissionRFID.id;
  private static final int __ID_isRemoved = PricingLabelTemplateInfo.isRemoved.id;
  private static final int __ID_rfidSettings = PricingLabelTemplateInfo.rfidSettings.id;
  private static final int __ID_numberOfAttempts = PricingLabelTemplateInfo.numberOfAttempts.id;
  private static final int __ID_isLabelDownloaded = PricingLabelTemplateInfo.isLabelDownloaded.id;
  private static final int __ID_json = PricingLabelTemplateInfo.json.id;

  public PricingLabelTemplateCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
    super(tx, cursorHandle, PricingLabelTemplateInfo.__INSTANCE, boxStoreForEntities);
  }

    @Override
    protected long getId(PricingLabelTemplate entity) {
        return ID_GETTER.getId(entity);
    }

  @Override
  public long put(PricingLabelTemplate entity) {
    String key = entity.getKey();
    int __id1 = key != null ? __ID_key : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String url = entity.getUrl();
    int __id3 = url != null ? __ID_url : 0;
    String imageUrl = entity.getImageUrl();
    int __id4 = imageUrl != null ? __ID_imageUrl : 0;

    collect400000(this.cursor, 0, 1,
                __id1, key, __id2, name, __id3, url, __id4, imageUrl
        );

    String labelSizeKey = entity.getLabelSizeKey();
    int __id5 = labelSizeKey != null ? __ID_labelSizeKey : 0;
    // The settings object is held here so the null check and the conversion in the second call use
    // the same value.
    PricingRfidSetting rfidSettingsCrit = entity.getRfidSettings();
    int __id6 = rfidSettingsCrit != null ? __ID_rfidSettings : 0;
    String jsonStr = entity.getJson();
    int __id7 = jsonStr != null ? __ID_json : 0;
    Integer numberOfAttemptsEnt = entity.getNumberOfAttempts();
    int __id8 = numberOfAttemptsEnt != null ? __ID_numberOfAttempts : 0;
    Boolean isContinuousEnt = entity.isContinuous();
    int __id9 = isContinuousEnt != null ? __ID_isContinuous : 0;

    Boolean isAvailableForRemotePrintingEnt = entity.isAvailableForRemotePrinting();
    int __id10 = isAvailableForRemotePrintingEnt != null ? __ID_isAvailableForRemotePrinting : 0;
    Boolean commissionRFIDEnt = entity.getCommissionRFID();
    int __id11 = commissionRFIDEnt != null ? __ID_commissionRFID : 0;
    Boolean isRemovedEnt = entity.isRemoved();
    int __id12 = isRemovedEnt != null ? __ID_isRemoved : 0;
    Boolean isLabelDownloadedEnt = entity.isLabelDownloaded();
    int __id13 = isLabelDownloadedEnt != null ? __ID_isLabelDownloaded : 0;

    // Slot layout: strings hold labelSizeKey, the converted rfidSettings and json; the byte array
    // is empty; the long slots hold numberOfAttempts, isContinuous and
    // isAvailableForRemotePrinting; the int slots hold commissionRFID, isRemoved and
    // isLabelDownloaded as 1 or 0; float and double are unused. E.g. json null and isContinuous
    // true give id 0 for the json slot and 1 in the second long slot.
    long __assignedId = collect313311(this.cursor, entity.getObId(), 2,
            __id5, labelSizeKey,
            __id6, __id6 != 0 ? rfidSettingConverter.convertToDatabaseValue(rfidSettingsCrit) : null,
            __id7, jsonStr,
            0, null,
            __id8, __id8 != 0 ? numberOfAttemptsEnt : 0L,
            __id9, __id9 == 0 ? 0 : (isContinuousEnt ? 1 : 0),
            __id10, __id10 == 0 ? 0 : (isAvailableForRemotePrintingEnt ? 1 : 0),
            __id11, __id11 == 0 ? 0 : (commissionRFIDEnt ? 1 : 0),
            __id12, __id12 == 0 ? 0 : (isRemovedEnt ? 1 : 0),
            __id13, __id13 == 0 ? 0 : (isLabelDownloadedEnt ? 1 : 0),
            0, 0F, 0,0.0
    );

    // Stores the assigned id so a later put of this entity targets the same object.
    entity.setObId(__assignedId);
    return __assignedId;
  }
}
