/*
 * Stores PricingLabelSize objects through ObjectBox: a factory makes the cursor for a transaction,
 * and put spreads fourteen properties over four native collect calls, skipping each null one by
 * giving it property id 0. The first call opens the object with flag 1, the last passes the
 * entity's id with flag 2, and the returned id is written back to the entity.
 */
package com.bridabex.pricing.database.entities.labeling;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingLabelSizeCursor extends Cursor<PricingLabelSize> {
    static final class PricingLabelSizeCursorFactory implements CursorFactory<PricingLabelSize> {
        @Override
        public Cursor<PricingLabelSize> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PricingLabelSizeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PricingLabelSizeInfo.PricingLabelSizeIdGetter ID_GETTER = PricingLabelSizeInfo.__ID_GETTER;

    /**
     * Property ids from the PricingLabelSizeInfo model, read once when the class loads.
     */
    private static final int __ID_key = PricingLabelSizeInfo.key.id;
    private static final int __ID_name = PricingLabelSizeInfo.name.id;
    private static final int __ID_displayNameMm = PricingLabelSizeInfo.displayNameMm.id;
    private static final int __ID_displayWidthMm = PricingLabelSizeInfo.displayWidthMm.id;
    private static final int __ID_displayHeightMm = PricingLabelSizeInfo.displayHeightMm.id;
    private static final int __ID_width = PricingLabelSizeInfo.width.id;
    private static final int __ID_height = PricingLabelSizeInfo.height.id;
    private static final int __ID_displayWidth = PricingLabelSizeInfo.displayWidth.id;
    private static final int __ID_displayHeight = PricingLabelSizeInfo.displayHeight.id;
    private static final int __ID_type = PricingLabelSizeInfo.type.id;
    private static final int __ID_isRfid = PricingLabelSizeInfo.isRfid.id;
    private static final int __ID_isRemoved = PricingLabelSizeInfo.isRemoved.id;
    private static final int __ID_storeNumber = PricingLabelSizeInfo.storeNumber.id;
    private static final int __ID_tenantId = PricingLabelSizeInfo.tenantId.id;

    public PricingLabelSizeCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, PricingLabelSizeInfo.__INSTANCE, boxStoreForEntities);
    }

    @Override
    protected long getId(PricingLabelSize entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PricingLabelSize entity) {
        String key = entity.getKey();
        int __id1 = key != null ? __ID_key : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String displayNameMm = entity.getDisplayNameMm();
        int __id3 = displayNameMm != null ? __ID_displayNameMm : 0;
        String storeNumber = entity.getStoreNumber();
        int __id4 = storeNumber != null ? __ID_storeNumber : 0;

        // storeNumber shares the first batch with the name fields although its id constant is
        // declared later; slot order follows the calls, not the declarations.
        collect400000(this.cursor, 0, 1,
                __id1, key, __id2, name, __id3, displayNameMm, __id4, storeNumber
        );

        String tenantId = entity.getTenantId();
        int __id5 = tenantId != null ? __ID_tenantId : 0;
        Integer typeEnt = entity.getType();
        int __id6 = typeEnt != null ? __ID_type : 0;
        Boolean isRfidEnt = entity.isRfid();
        int __id7 = isRfidEnt != null ? __ID_isRfid : 0;
        Boolean isRemovedEnt = entity.isRemoved();
        int __id8 = isRemovedEnt != null ? __ID_isRemoved : 0;
        Float displayWidthMmEnt = entity.getDisplayWidthMm();
        int __id9 = displayWidthMmEnt != null ? __ID_displayWidthMm : 0;

        // Only the first string slot (tenantId) is used; type takes the first long slot and isRfid
        // and isRemoved the next two as 1 or 0, the int slots stay empty, and displayWidthMm goes
        // into the single float slot. The null checks also keep the Integer and Float from being
        // unboxed when null.
        collect313311(this.cursor, 0, 0,
                __id5, tenantId, 0, null, 0, null, 0, null,
                __id6, __id6 != 0 ? typeEnt : 0L,
                __id7, __id7 == 0 ? 0 : (isRfidEnt ? 1 : 0),
                __id8, __id8 == 0 ? 0 : (isRemovedEnt ? 1 : 0),
                0, 0, 0,
                0, 0, 0, __id9, __id9 != 0 ? displayWidthMmEnt : 0F, 0,0.0);

        Float displayHeightMmEnt = entity.getDisplayHeightMm();
        int __id10 = displayHeightMmEnt != null ? __ID_displayHeightMm : 0;
        Float widthEnt = entity.getWidth();
        int __id11 = widthEnt != null ? __ID_width : 0;
        Float heightEnt = entity.getHeight();
        int __id12 = heightEnt != null ? __ID_height : 0;

        // Floats only: displayHeightMm, width and height fill the three float slots; long and
        // double slots are passed with id 0.
        collect002033(this.cursor, 0, 0,
                0, 0, 0, 0,
                __id10, __id10 != 0 ? displayHeightMmEnt : 0F,
                __id11, __id11 != 0 ? widthEnt : 0F,
                __id12, __id12 != 0 ? heightEnt : 0F,
                0,0,
                0,0,
                0,0);

        Float displayWidthEnt = entity.getDisplayWidth();
        int __id13 = displayWidthEnt != null ? __ID_displayWidth : 0;
        Float displayHeightEnt = entity.getDisplayHeight();
        int __id14 = displayHeightEnt != null ? __ID_displayHeight : 0;

        // Last call: the entity id with flag 2; displayWidth and displayHeight use two float slots
        // and the third is empty. E.g. a new size with width 50 and displayWidth null stores width
        // in the third call and skips displayWidth here.
        long __assignedId = collect002033(this.cursor, entity.getObId(), 2,
                0, 0, 0, 0,
                __id13, __id13 != 0 ? displayWidthEnt : 0F,
                __id14, __id14 != 0 ? displayHeightEnt : 0F,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );

        // Saves the returned id on the entity so later puts address the same object.
        entity.setObId(__assignedId);

        return __assignedId;
    }
}
