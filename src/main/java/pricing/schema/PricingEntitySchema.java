/*
 * Builds the ObjectBox model for seven pricing entities and returns a store builder set up for
 * them. createModel first calls buildModelBytes, which sets the model-wide last entity, index and
 * relation pairs on one ModelBuilder. It then passes that same builder to seven private define
 * methods in turn. Each method opens one entity, gives it an id pair and its properties with id
 * pairs, flags and index pairs, and closes it. The serialized bytes seed a BoxStoreBuilder, and
 * createModel then registers each entity's info instance on it.
 */
package pricing.schema;

import com.bridabex.pricing.database.entities.labeling.PricingLabelFontInfo;
import com.bridabex.pricing.database.entities.labeling.PricingLabelSizeInfo;
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplateInfo;
import com.bridabex.pricing.database.entities.products.PricingCustomFieldEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingPriceEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingProductCustomFieldEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingProductEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Declared abstract and holding only static members; createModel is the one public entry, and
 * every define method writes into the ModelBuilder it is handed.
 */
public abstract class PricingEntitySchema {
    private static void defineCustomFieldEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder customFieldEntity = modelBuilder.entity("PricingCustomField");
        // In every entity the pair given to .lastPropertyId repeats the .id pair of its highest-numbered
        // property. Here that is metadata, number 8. A new higher-numbered property leaves .lastPropertyId out
        // of step with this rule.
        customFieldEntity
                .id(8, 276164248999025217L)
                .lastPropertyId(8, 5729213140951424270L);
        // Every entity starts its properties with obId carrying .flags(1), but its number differs
        // per entity: 5 here, then 14, 14, 10, 13, 10 and 5 across the seven.
        customFieldEntity
                .property("obId", 6).id(5, 6942113962414572783L).flags(1);
        // Property numbers are local to each entity, so key is number 2 in five entities. Index
        // numbers are model-wide, and the key indexes use 10, 11, 12, 13 and 15 in entity order.
        customFieldEntity
                .property("key", 9).id(2, 288263898732092625L).flags(34848)
                .indexId(10, 8581337333034580412L);
        customFieldEntity
                .property("name", 9).id(3, 8800335351146369037L);
        // typeId, isRemoved and metadata carry .flags(2), while name carries no flags.
        customFieldEntity
                .property("typeId", 5).id(4, 1200094258601513113L).flags(2);
        customFieldEntity
                .property("isRemoved", 1).id(6, 2085752406650768548L).flags(2);
        // The numbers used here are 2 to 6 and 8, with 1 and 7 unused. So .lastPropertyId takes
        // the highest number, 8, and not the count of six properties.
        customFieldEntity
                .property("metadata", 9).id(8, 5729213140951424270L).flags(2);
        // Each entity block ends with .entityDone() on its own builder before the next modelBuilder.entity(name)
        // starts another, so blocks never nest.
        customFieldEntity.entityDone();
    }

    /**
     * The largest entity, with twenty properties numbered 2, 4 to 11 and 13 to 23; 1, 3 and 12 are
     * not used.
     */
    private static void defineLabelFontEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelFontEntity = modelBuilder.entity("PricingLabelFont");
        // The .lastPropertyId pair matches displayName, which has the highest number (23) although it is listed
        // third.
        labelFontEntity
                .id(9, 6459329782054099247L)
                .lastPropertyId(23, 3439549879218893925L);
        // The entity .flags(1) appears only on PricingLabelFont, PricingLabelSize and
        // PricingProduct.
        labelFontEntity
                .flags(1);
        labelFontEntity
                .property("obId", 6).id(14, 1125036827630907339L).flags(1);
        labelFontEntity
                .property("key", 9).id(2, 7880559336347475398L).flags(34848)
                .indexId(11, 4724318045007180988L);
        // This pair is repeated in .lastPropertyId above. Changing the number or literal in one place alone
        // breaks the match every entity keeps.
        labelFontEntity
                .property("displayName", 9).id(23, 3439549879218893925L);
        // Font names and URLs come in four pairs, numbered 4 to 11 in the order regular, bold,
        // italic, boldItalic, with the name always one below its URL.
        labelFontEntity
                .property("regularFontName", 9).id(4, 8932735364491990543L);
        labelFontEntity
                .property("regularFontURL", 9).id(5, 1023399697844237901L);
        labelFontEntity
                .property("boldFontName", 9).id(6, 3943650243919100100L);
        labelFontEntity
                .property("boldFontURL", 9).id(7, 3632028764187062288L);
        labelFontEntity
                .property("italicFontName", 9).id(8, 2111659489494734338L);
        labelFontEntity
                .property("italicFontURL", 9).id(9, 1819889110353129791L);
        labelFontEntity
                .property("boldItalicFontName", 9).id(10, 7428426066744489919L);
        labelFontEntity
                .property("boldItalicFontURL", 9).id(11, 4044592229658336454L);
        // In this entity obId alone carries .flags(1). The settings, count and boolean fields carry
        // .flags(2), and the other strings carry none.
        labelFontEntity
                .property("androidSettings", 9).id(13, 8380572962018895682L).flags(2);
        // The attempt counts (15 to 18) and downloaded flags (19 to 22) list styles as regular,
        // italic, boldItalic, bold, which differs from the name and URL order. A count pairs with
        // its flag by adding 4: regularNumberOfAttempts 15 goes with isRegularDownloaded 19.
        labelFontEntity
                .property("regularNumberOfAttempts", 5).id(15, 6241092190956359788L).flags(2);
        labelFontEntity
                .property("italicNumberOfAttempts", 5).id(16, 3593240649787760805L).flags(2);
        labelFontEntity
                .property("boldItalicNumberOfAttempts", 5).id(17, 2113815681980426325L).flags(2);
        labelFontEntity
                .property("boldNumberOfAttempts", 5).id(18, 1760930418782119400L).flags(2);
        labelFontEntity
                .property("isRegularDownloaded", 1).id(19, 312488060747681122L).flags(2);
        labelFontEntity
                .property("isItalicDownloaded", 1).id(20, 600075478064668055L).flags(2);
        labelFontEntity
                .property("isBoldItalicDownloaded", 1).id(21, 9032136970643049460L).flags(2);
        labelFontEntity
                .property("isBoldDownloaded", 1).id(22, 2748967712700735388L).flags(2);
        labelFontEntity.entityDone();
    }

    /**
     * Uses every property number from 2 to 16, fifteen in all, with obId taking 14 and only 1
     * unused.
     */
    private static void defineLabelSizeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelSizeEntity = modelBuilder.entity("PricingLabelSize");
        // The .lastPropertyId pair repeats tenantId's pair (16), the last property listed.
        labelSizeEntity
                .id(10, 5162485381693101061L)
                .lastPropertyId(16, 7649173484569507800L);
        labelSizeEntity
                .flags(1);
        labelSizeEntity
                .property("obId", 6).id(14, 1555400353133331775L).flags(1);
        labelSizeEntity
                .property("key", 9).id(2, 56956956180102361L).flags(34848)
                .indexId(12, 7111437232682840952L);
        labelSizeEntity
                .property("name", 9).id(3, 1118952356036610622L);
        labelSizeEntity
                .property("displayNameMm", 9).id(4, 5139196938017919387L);
        // The six dimension properties, numbered 5 to 10, share the second argument 7 and
        // .flags(2): the mm pair first, then width and height, then the display pair.
        labelSizeEntity
                .property("displayWidthMm", 7).id(5, 8613473708394514894L).flags(2);
        labelSizeEntity
                .property("displayHeightMm", 7).id(6, 7238000464652359448L).flags(2);
        labelSizeEntity
                .property("width", 7).id(7, 570534636400548883L).flags(2);
        labelSizeEntity
                .property("height", 7).id(8, 8697501688527563417L).flags(2);
        labelSizeEntity
                .property("displayWidth", 7).id(9, 1537356938174699129L).flags(2);
        labelSizeEntity
                .property("displayHeight", 7).id(10, 8803407299259071958L).flags(2);
        // type, isRfid and isRemoved likewise carry .flags(2). type's second argument 5 matches
        // typeId and the attempt counts elsewhere, and 1 matches every boolean-named property.
        labelSizeEntity
                .property("type", 5).id(11, 8342219503742466708L).flags(2);
        labelSizeEntity
                .property("isRfid", 1).id(12, 7419309106948614695L).flags(2);
        labelSizeEntity
                .property("isRemoved", 1).id(13, 1447315314579305408L).flags(2);
        // storeNumber and tenantId come after obId's 14 and carry no flags, like name and
        // displayNameMm, which share the second argument 9.
        labelSizeEntity
                .property("storeNumber", 9).id(15, 5792485422715917600L);
        labelSizeEntity
                .property("tenantId", 9).id(16, 7649173484569507800L);
        labelSizeEntity.entityDone();
    }

    /**
     * This entity has no entity-level .flags. Its .lastPropertyId repeats imageUrl's pair (16),
     * although imageUrl is listed fifth.
     */
    private static void defineLabelTemplateEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelTemplateEntity = modelBuilder.entity("PricingLabelTemplate");
        labelTemplateEntity
                .id(11, 1195460396992186339L)
                .lastPropertyId(16, 7073951987645650148L);
        // obId is number 10 here, which falls in the middle of the range 2 to 16 used by this
        // entity.
        labelTemplateEntity
                .property("obId", 6).id(10, 2737358380232251469L).flags(1);
        labelTemplateEntity
                .property("key", 9).id(2, 2066851691153759096L).flags(34848)
                .indexId(13, 7133455801892786105L);
        labelTemplateEntity
                .property("name", 9).id(3, 4719933337813061596L);
        // url (14) and imageUrl (16) are listed right after name but carry higher numbers than the
        // later properties 5 to 13, so listing order does not follow number order.
        labelTemplateEntity
                .property("url", 9).id(14, 7199606476096472754L);
        labelTemplateEntity
                .property("imageUrl", 9).id(16, 7073951987645650148L);
        labelTemplateEntity
                .property("labelSizeKey", 9).id(5, 1405437347228789732L);
        // The four booleans isContinuous, isAvailableForRemotePrinting, commissionRFID and
        // isRemoved, like rfidSettings and numberOfAttempts, carry .flags(2).
        labelTemplateEntity
                .property("isContinuous", 1).id(6, 6864209334977319827L).flags(2);
        labelTemplateEntity
                .property("isAvailableForRemotePrinting", 1).id(7, 6127802069968453147L).flags(2);
        labelTemplateEntity
                .property("commissionRFID", 1).id(8, 3892631422167926296L).flags(2);
        labelTemplateEntity
                .property("isRemoved", 1).id(15, 6265897454946322878L).flags(2);
        labelTemplateEntity
                .property("rfidSettings", 9).id(9, 5118779861137519785L).flags(2);
        labelTemplateEntity
                .property("numberOfAttempts", 5).id(11, 9132606975582651019L).flags(2);
        labelTemplateEntity
                .property("isLabelDownloaded", 1).id(12, 4897930820107226108L).flags(2);
        // json, like name, url, imageUrl and labelSizeKey, carries no flags.
        labelTemplateEntity
                .property("json", 9).id(13, 8749176379087443099L);
        labelTemplateEntity.entityDone();
    }

    /**
     * The one entity here with neither key nor entity flags; it points to a product through
     * productKey, and .lastPropertyId repeats outletPrice's pair (17).
     */
    private static void definePriceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder priceEntity = modelBuilder.entity("PricingPrice");
        priceEntity
                .id(12, 2153897876776774299L)
                .lastPropertyId(17, 5816619313787846958L);
        priceEntity
                .property("obId", 6).id(13, 8053774798028722863L).flags(1);
        // productKey carries .flags(2048) rather than key's 34848, as productKey also does in
        // PricingProductCustomField. Index number 17 is set here, before Product's 15, so index
        // numbers need not rise with call order.
        priceEntity
                .property("productKey", 9).id(14, 4276403766961603748L).flags(2048)
                .indexId(17, 3222529394408811429L);
        // The five amount properties, originalPrice 3, currentPrice 5, discountRate 7, bestPrice
        // 16 and outletPrice 17, share the second argument 7 and .flags(2). Numbers 1, 2, 4 and 6
        // are unused.
        priceEntity
                .property("originalPrice", 7).id(3, 6944907870215089262L).flags(2);
        priceEntity
                .property("currentPrice", 7).id(5, 7713542112176644676L).flags(2);
        priceEntity
                .property("currencyId", 9).id(15, 7697371843126550010L);
        priceEntity
                .property("discountRate", 7).id(7, 1835189942167989685L).flags(2);
        // startDate, endDate, currencyId and labelTemplateKey share the second argument 9 and
        // carry no flags.
        priceEntity
                .property("startDate", 9).id(8, 3298067208119044047L);
        priceEntity
                .property("endDate", 9).id(9, 5148521861409078768L);
        // order and printLabel carry .flags(2), as every property does here whose second argument
        // is 5, 7 or 1.
        priceEntity
                .property("order", 5).id(10, 3599398585230970898L).flags(2);
        priceEntity
                .property("printLabel", 1).id(11, 6432870785504621965L).flags(2);
        priceEntity
                .property("labelTemplateKey", 9).id(12, 8890139588063280778L);
        priceEntity
                .property("bestPrice", 7).id(16, 4415569070791343739L).flags(2);
        priceEntity
                .property("outletPrice", 7).id(17, 5816619313787846958L).flags(2);
        priceEntity.entityDone();
    }

    /**
     * isRemoved, numbered 11, is listed third yet holds the highest number, so it alone sets the
     * .lastPropertyId pair.
     */
    private static void defineProductEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder productEntity = modelBuilder.entity("PricingProduct");
        productEntity
                .id(13, 8514873484905531912L)
                .lastPropertyId(11, 6826274118636197116L);
        productEntity
                .flags(1);
        productEntity
                .property("obId", 6).id(10, 675913933556009436L).flags(1);
        productEntity
                .property("key", 9).id(2, 4101901378544620341L).flags(34848)
                .indexId(15, 8732667036834071175L);
        productEntity
                .property("isRemoved", 1).id(11, 6826274118636197116L).flags(2);
        // The seven descriptive fields, caption through color, are numbered 3 to 9 in listing
        // order and carry no flags.
        productEntity
                .property("caption", 9).id(3, 1539475807609998237L);
        productEntity
                .property("description", 9).id(4, 3640066615309274551L);
        productEntity
                .property("department", 9).id(5, 2367154584545488313L);
        productEntity
                .property("barcode", 9).id(6, 2248583098853760905L);
        productEntity
                .property("sku", 9).id(7, 8068388810013960971L);
        productEntity
                .property("size", 9).id(8, 245519245493951345L);
        productEntity
                .property("color", 9).id(9, 1602395445481913638L);
        productEntity.entityDone();
    }

    /**
     * Links a product through productKey, and its key is number 3 with no flags or index, unlike
     * the key of the five entities that index it.
     */
    private static void defineProductCustomFieldEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder productCustomFieldEntity = modelBuilder.entity("PricingProductCustomField");
        productCustomFieldEntity
                .id(14, 7957797899902964117L)
                .lastPropertyId(7, 949316780588472703L);
        productCustomFieldEntity
                .property("obId", 6).id(5, 2215667815193400444L).flags(1);
        // Index number 18 is the highest any entity uses, one below the model-wide lastIndexId of
        // 19.
        productCustomFieldEntity
                .property("productKey", 9).id(6, 6161143681677952738L).flags(2048)
                .indexId(18, 5522523445575383460L);
        productCustomFieldEntity
                .property("key", 9).id(3, 5301026661967457082L);
        productCustomFieldEntity
                .property("value", 9).id(4, 2378910946190814541L);
        // name holds number 7, the highest here, so .lastPropertyId repeats its pair although name
        // is listed last of five.
        productCustomFieldEntity
                .property("name", 9).id(7, 949316780588472703L);
        productCustomFieldEntity.entityDone();
    }

    /**
     * Each call makes a new BoxStoreBuilder from freshly built model bytes, so callers do not
     * share a builder.
     */
    public static BoxStoreBuilder createModel() {
        // The model bytes are built first and passed to the constructor. The seven .entity
        // registrations then follow the same entity order as buildModelBytes.
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        // Seven info instances are registered, one for each entity that buildModelBytes defines,
        // in the same order.
        model.entity(PricingCustomFieldEntityInfo.__INSTANCE);
        model.entity(PricingLabelFontInfo.__INSTANCE);
        model.entity(PricingLabelSizeInfo.__INSTANCE);
        model.entity(PricingLabelTemplateInfo.__INSTANCE);
        model.entity(PricingPriceEntityInfo.__INSTANCE);
        model.entity(PricingProductEntityInfo.__INSTANCE);
        model.entity(PricingProductCustomFieldEntityInfo.__INSTANCE);
        return model;
    }

    /**
     * A single ModelBuilder holds all model state here: first the model-wide last pairs, then the
     * seven entities appended in turn.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These three pairs are set before any entity is defined. Their numbers (15, 19, 1) do not
        // equal the top entity .id number (14) or the top .indexId number (18).
        modelBuilder.lastEntityId(15, 3166868938303268611L);
        modelBuilder.lastIndexId(19, 5154670772140576714L);
        modelBuilder.lastRelationId(1, 5015709855603617045L);
        // Entities are defined in ascending entity .id number, 8 through 14, matching the order in which
        // createModel registers their info classes.
        defineCustomFieldEntity(modelBuilder);
        defineLabelFontEntity(modelBuilder);
        defineLabelSizeEntity(modelBuilder);
        defineLabelTemplateEntity(modelBuilder);
        // definePriceEntity runs before defineProductEntity, yet it uses entity number 12 against
        // Product's 13, so both call order and entity numbers rise together.
        definePriceEntity(modelBuilder);
        defineProductEntity(modelBuilder);
        defineProductCustomFieldEntity(modelBuilder);
        // .build() yields the byte[] that createModel passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
