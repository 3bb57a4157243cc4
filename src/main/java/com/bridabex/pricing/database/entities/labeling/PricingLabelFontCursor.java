/*
 * Writes PricingLabelFont objects into an ObjectBox store one property group at a time. The
 * factory builds a cursor for a transaction and native handle; put reads each getter, turns a null
 * value into property id 0 so its slot is skipped, and feeds the values through four native
 * collect calls in a fixed order. The first call opens the object, the last passes the object id
 * and closes it, and the returned id is written back onto the entity.
 */
package com.bridabex.pricing.database.entities.labeling;

import com.bridabex.pricing.database.converters.FontSettingsConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingLabelFontCursor extends Cursor<PricingLabelFont> {
    /**
     * One converter per cursor; put calls it only after getAndroidSettings() has been checked for
     * null.
     */
    private final FontSettingsConverter fontSettingsConverter = new FontSettingsConverter();

    /**
     * Given to ObjectBox so it can make a cursor of this type for a transaction and a native
     * cursor handle.
     */
    static final class PricingLabelFontCursorFactory implements CursorFactory<PricingLabelFont> {
        @Override
        public Cursor<PricingLabelFont> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PricingLabelFontCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final PricingLabelFontInfo.PricingLabelFontIdGetter ID_GETTER = PricingLabelFontInfo.__ID_GETTER;

    /**
     * Property ids from the PricingLabelFontInfo model, read once when the class loads; put passes
     * them to say which property each slot fills.
     */
    private static final int __ID_key = PricingLabelFontInfo.key.id;
    private static final int __ID_displayName = PricingLabelFontInfo.displayName.id;
    private static final int __ID_regularFontName = PricingLabelFontInfo.regularFontName.id;
    private static final int __ID_regularFontURL = PricingLabelFontInfo.regularFontURL.id;
    private static final int __ID_boldFontName = PricingLabelFontInfo.boldFontName.id;
    private static final int __ID_boldFontURL = PricingLabelFontInfo.boldFontURL.id;
    private static final int __ID_italicFontName = PricingLabelFontInfo.italicFontName.id;
    private static final int __ID_italicFontURL = PricingLabelFontInfo.italicFontURL.id;
    private static final int __ID_boldItalicFontName = PricingLabelFontInfo.boldItalicFontName.id;
    private static final int __ID_boldItalicFontURL = PricingLabelFontInfo.boldItalicFontURL.id;
    private static final int __ID_androidSettings = PricingLabelFontInfo.androidSettings.id;
    private static final int __ID_regularNumberOfAttempts = PricingLabelFontInfo.regularNumberOfAttempts.id;
    private static final int __ID_italicNumberOfAttempts = PricingLabelFontInfo.italicNumberOfAttempts.id;
    private static final int __ID_boldItalicNumberOfAttempts = PricingLabelFontInfo.boldItalicNumberOfAttempts.id;
    private static final int __ID_boldNumberOfAttempts = PricingLabelFontInfo.boldNumberOfAttempts.id;
    private static final int __ID_isRegularDownloaded = PricingLabelFontInfo.isRegularDownloaded.id;
    private static final int __ID_isItalicDownloaded = PricingLabelFontInfo.isItalicDownloaded.id;
    private static final int __ID_isBoldItalicDownloaded = PricingLabelFontInfo.isBoldItalicDownloaded.id;
    private static final int __ID_isBoldDownloaded = PricingLabelFontInfo.isBoldDownloaded.id;

    public PricingLabelFontCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, PricingLabelFontInfo.__INSTANCE, boxStoreForEntities);
    }

    @Override
    protected long getId(PricingLabelFont entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The collect calls must stay in this order: the flag 1 call starts the object with id 0, the
     * middle calls pass flag 0, and only the last passes the entity's id with flag 2 and returns
     * the stored id. The six digits in each method name count its string, byte array, long, int,
     * float and double slots, which is why the nineteen properties are spread over four calls.
     */
    @Override
    public long put(PricingLabelFont entity) {
        String key = entity.getKey();
        // A null value gives property id 0, which tells the collect call to skip that slot; e.g.
        // with displayName null, __id2 is 0 and the second string pair is ignored.
        int __id1 = key != null ? __ID_key : 0;
        String displayName = entity.getDisplayName();
        int __id2 = displayName != null ? __ID_displayName : 0;
        String regularFontName = entity.getRegularFontName();
        int __id3 = regularFontName != null ? __ID_regularFontName : 0;
        String regularFontURL = entity.getRegularFontURL();
        int __id4 = regularFontURL != null ? __ID_regularFontURL : 0;

        collect400000(this.cursor, 0, 1,
                __id1, key, __id2, displayName, __id3, regularFontName, __id4, regularFontURL
        );

        String boldFontName = entity.getBoldFontName();
        int __id5 = boldFontName != null ? __ID_boldFontName : 0;
        String boldFontURL = entity.getBoldFontURL();
        int __id6 = boldFontURL != null ? __ID_boldFontURL : 0;
        String italicFontName = entity.getItalicFontName();
        int __id7 = italicFontName != null ? __ID_italicFontName : 0;
        String italicFontURL = entity.getItalicFontURL();
        int __id8 = italicFontURL != null ? __ID_italicFontURL : 0;

        // Middle batch: flag 0 neither starts nor finishes the object, and the id argument stays
        // 0.
        collect400000(this.cursor, 0, 0,
                __id5, boldFontName, __id6, boldFontURL,
                __id7, italicFontName, __id8, italicFontURL
        );

        String boldItalicFontName = entity.getBoldItalicFontName();
        int __id9 = boldItalicFontName != null ? __ID_boldItalicFontName : 0;
        String boldItalicFontURL = entity.getBoldItalicFontURL();
        int __id10 = boldItalicFontURL != null ? __ID_boldItalicFontURL : 0;
        // Only presence is checked here; the conversion happens inside the next call and only when
        // __id11 is non-zero.
        int __id11 = entity.getAndroidSettings() != null ? __ID_androidSettings : 0;
        Integer regularNumberOfAttemptsEnt = entity.getRegularNumberOfAttempts();
        // The id check also guards unboxing: the Integer is read only when it is non-null,
        // otherwise the slot gets 0.
        int __id12 = regularNumberOfAttemptsEnt != null ? __ID_regularNumberOfAttempts : 0;
        Integer italicNumberOfAttemptsEnt = entity.getItalicNumberOfAttempts();
        int __id13 = italicNumberOfAttemptsEnt != null ? __ID_italicNumberOfAttempts : 0;
        Integer boldItalicNumberOfAttemptsEnt = entity.getBoldItalicNumberOfAttempts();
        int __id14 = boldItalicNumberOfAttemptsEnt != null ? __ID_boldItalicNumberOfAttempts : 0;
        Integer boldNumberOfAttemptsEnt = entity.getBoldNumberOfAttempts();
        int __id15 = boldNumberOfAttemptsEnt != null ? __ID_boldNumberOfAttempts : 0;
        Boolean isRegularDownloadedEnt = entity.isRegularDownloaded();
        int __id16 = isRegularDownloadedEnt != null ? __ID_isRegularDownloaded : 0;
        Boolean isItalicDownloadedEnt = entity.isItalicDownloaded();
        int __id17 = isItalicDownloadedEnt != null ? __ID_isItalicDownloaded : 0;

        // Slots: three strings, one byte array, three longs, three ints, one float and one double.
        // The third string holds the Android settings and the byte array is left empty. The attempt counts go into the three
        // long slots and the first int slot, and the booleans go in as 1 or 0.
        collect313311(this.cursor, 0, 0,
                __id9, boldItalicFontName, __id10, boldItalicFontURL,
                __id11, __id11 != 0 ? fontSettingsConverter.convertToDatabaseValue(entity.getAndroidSettings()) : null, 0, null,
                __id12, __id12 != 0 ? regularNumberOfAttemptsEnt : 0L,
                __id13, __id13 != 0 ? italicNumberOfAttemptsEnt : 0L,
                __id14, __id14 != 0 ? boldItalicNumberOfAttemptsEnt : 0L,
                __id15, __id15 != 0 ? boldNumberOfAttemptsEnt : 0,
                __id16, __id16 == 0 ? 0 : (isRegularDownloadedEnt ? 1 : 0),
                __id17, __id17 == 0 ? 0 : (isItalicDownloadedEnt ? 1 : 0),
                0,0F, 0,0.0);

        Boolean isBoldItalicDownloadedEnt = entity.isBoldItalicDownloaded();
        int __id18 = isBoldItalicDownloadedEnt != null ? __ID_isBoldItalicDownloaded : 0;
        Boolean isBoldDownloadedEnt = entity.isBoldDownloaded();
        int __id19 = isBoldDownloadedEnt != null ? __ID_isBoldDownloaded : 0;

        // Final batch: passes the entity's current id (0 for a new object) with flag 2; the two
        // downloaded flags fill the first two long slots as 1 or 0 and the last two slots are
        // empty.
        long __assignedId = collect004000(this.cursor, entity.getObId(), 2,
                __id18, __id18 == 0 ? 0 : (isBoldItalicDownloadedEnt ? 1 : 0),
                __id19, __id19 == 0 ? 0 : (isBoldDownloadedEnt ? 1 : 0),
                0, 0,
                0, 0
        );

        // Writing the id back makes a later put of this entity update the same object; e.g. a new
        // entity goes in with id 0, the store returns 7, and obId becomes 7.
        entity.setObId(__assignedId);

        return __assignedId;
    }
}
